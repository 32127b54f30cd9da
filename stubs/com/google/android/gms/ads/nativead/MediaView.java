// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView (the SDK is not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The media slot of a native ad layout; an empty frame here.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
