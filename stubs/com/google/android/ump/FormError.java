// Stand-in for Google's User Messaging Platform com.google.android.ump.FormError (not served here).
package com.google.android.ump;

/**
 * An error of a consent form. The stand-in forms never fail, so none is made.
 */
public final class FormError {

    private FormError() {
    }
}
