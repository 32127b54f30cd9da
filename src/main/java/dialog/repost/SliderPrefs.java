/*
 * Opens the "snow-intro-slider" preferences in mode 0, which is MODE_PRIVATE, and keeps one editor
 * from them for writes.
 */
package dialog.repost;

import android.content.Context;
import android.content.SharedPreferences;

public final class SliderPrefs {

    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public SliderPrefs(Context context){
        this.prefs = context.getSharedPreferences("snow-intro-slider", 0);
        this.editor = prefs.edit();
    }
}
