package app.media;

import androidx.appcompat.app.ActionBar;

/**
 * Shows a renamed saved image's new file name in the viewer's action bar subtitle.
 */
public final class MediaRegistrar {

    private MediaRegistrar() {
    }

    /** Sets {@code name + extension} as the subtitle of {@code actionBar}, if there is one. */
    public static void register(String name, String extension, ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setSubtitle(name + extension);
        }
    }
}
