/*
 * Binder interface for three work operations, each taking a wrapped object; the two work calls
 * return a boolean to the caller.
 */
package app.ads.internal;

import android.os.IInterface;

import app.ads.work.WorkParams;
import app.ads.wrapper.WrappedObject;

public interface WorkManagerUtil extends IInterface {

    boolean enqueueWork(WrappedObject binder, String str, String str1);

    boolean scheduleWork(WrappedObject binder, WorkParams params);

    void setAppContext(WrappedObject binder);
}
