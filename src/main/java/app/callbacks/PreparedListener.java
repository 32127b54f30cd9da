/*
 * Once the video is prepared, sets the seek bar's maximum to the video duration in milliseconds.
 * It then schedules the VideoPlayer's progressUpdater to run one second later.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.download.whatstatus.Activity.VideoPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayer videoPlayer;

    public PreparedListener(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The duration is read here because VideoView reports -1 until playback is prepared.
        this.videoPlayer.seekBar.setMax(this.videoPlayer.videoView.getDuration());
        this.videoPlayer.seekBar.postDelayed(this.videoPlayer.progressUpdater, 1000L);
    }
}
