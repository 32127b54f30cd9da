/*
 * Switches the VideoPlayer's play button back to the play icon when the MediaPlayer reports that
 * playback reached its end.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.download.whatstatus.Activity.VideoPlayer;
import com.download.whatstatus.R;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayer videoPlayer;

    public CompletionListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.videoPlayer.btnplay.setImageResource(R.drawable.ic_play_circle);
    }
}
