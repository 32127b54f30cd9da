// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentInformation (not served here).
package com.google.android.ump;

/**
 * The user's consent state as the consent SDK keeps it. Here ads may always be requested.
 */
public final class ConsentInformation {

    ConsentInformation() {
    }

    /** Always true: ads may be requested. */
    public boolean canRequestAds() {
        return true;
    }
}
