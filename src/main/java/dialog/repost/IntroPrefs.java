/*
 * Opens the private "intro" preferences and keeps one editor from them; edits through it persist
 * only after apply or commit.
 */
package dialog.repost;

import android.content.Context;
import android.content.SharedPreferences;

public final class IntroPrefs {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public IntroPrefs(Context context){
        this.prefs = context.getSharedPreferences("intro", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
