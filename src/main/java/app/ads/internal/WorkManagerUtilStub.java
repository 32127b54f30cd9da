/*
 * Decodes incoming binder transactions into calls on the abstract WorkManagerUtil methods that a
 * subclass supplies. Each handled code reads its arguments in a fixed order, checks that nothing
 * is left in the parcel, calls the method, and writes the no-exception header before any result.
 */
package app.ads.internal;

import android.os.Parcel;

import app.ads.render.BaseBinder;
import app.ads.render.ParcelHelper;
import app.ads.work.WorkParams;
import app.ads.wrapper.WrappedObject;

public abstract class WorkManagerUtilStub extends BaseBinder implements WorkManagerUtil {

    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    // Transaction codes: 1 enqueues work, 2 sets the app context, 3 schedules work.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code == 2) {
                WrappedObject contextObject = WrappedObject.Converter.fromBinder(data.readStrongBinder());
                ParcelHelper.enforceNoRemaining(data);
                setAppContext(contextObject);
                // Code 2 writes nothing after the header, because setAppContext returns no value.
                reply.writeNoException();
            } else if (code != 3) {
                // Codes other than 1, 2 and 3 return false without reading any data.
                return false;
            } else {
                WrappedObject contextObject = WrappedObject.Converter.fromBinder(data.readStrongBinder());
                WorkParams params = (WorkParams) ParcelHelper.readParcelable(data, WorkParams.CREATOR);
                ParcelHelper.enforceNoRemaining(data);
                boolean scheduleWorkResult = scheduleWork(contextObject, params);
                reply.writeNoException();
                // The boolean is sent as an int, 1 for true and 0 for false.
                reply.writeInt(scheduleWorkResult ? 1 : 0);
            }
        } else {
            WrappedObject contextObject = WrappedObject.Converter.fromBinder(data.readStrongBinder());
            // The two strings must be read in the order the sender wrote them; swapping these
            // reads would swap the enqueueWork arguments.
            String first = data.readString();
            String second = data.readString();
            ParcelHelper.enforceNoRemaining(data);
            boolean enqueueWorkResult = enqueueWork(contextObject, first, second);
            reply.writeNoException();
            reply.writeInt(enqueueWorkResult ? 1 : 0);
        }
        return true;
    }
}
