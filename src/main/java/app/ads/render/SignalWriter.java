/*
 * Writes one value into a target object, with behaviour chosen by kind. Kind 0 treats payload as
 * an Integer count and the target as a Bundle; every other kind treats payload as
 * SdkEnvironmentInfo and the target as a JSONObject.
 */
package app.ads.render;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.internal.AdsLog;

public final class SignalWriter implements SignalSink {
    public final int kind;
    public final Object payload;

    public SignalWriter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void write(Object o) {
        switch (kind) {
            case 0: {
                Integer count = (Integer) payload;
                BaseBundle bundle = (Bundle) o;
                if (count != null) {
                    // Caps the count at 20: a count of 35 is stored as 20 and a count of 7 as 7; a
                    // null count leaves the bundle untouched.
                    bundle.putInt("dspct", Math.min(count.intValue(), 20));
                }
                break;
            }
            default: {
                SdkEnvironmentInfo info = (SdkEnvironmentInfo) payload;
                JSONObject object = (JSONObject) o;
                Objects.requireNonNull(info);
                try {
                    object.put("gms_sdk_env", info.sdkEnvironment);
                } catch (JSONException e) {
                    AdsLog.error("Failed putting version constants.");
                }
                break;
            }
        }
    }
}
