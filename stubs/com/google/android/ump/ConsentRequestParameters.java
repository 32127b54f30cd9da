// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentRequestParameters (not served here).
package com.google.android.ump;

/**
 * The parameters of a consent information request. The stand-in takes none.
 */
public final class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    /** Builds the parameters. */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
