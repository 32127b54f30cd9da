/*
 * Holds one static helper; the subtitle is a plain concatenation, so the extension must carry its
 * own dot, for example "img" and ".jpg" give "img.jpg".
 */
package app.media;

import androidx.appcompat.app.ActionBar;

/**
 * Shows a renamed saved image's new file name in the viewer's action bar subtitle.
 */
public final class MediaRegistrar {

    private MediaRegistrar() {
    }

    /** Sets {@code name + extension} as the subtitle of {@code actionBar}. */
    public static void register(String name, String extension, ActionBar actionBar) {
        actionBar.setSubtitle(name + extension);
    }
}
