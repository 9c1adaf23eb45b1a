/*
 * Drives the play/pause and mute buttons that sit over a video: taps toggle the MediaPlayer and
 * update the icons, the isPlaying and isMuted flags, the playback listener and the timer listener
 * together. The constructor looks up the buttons and overlay in the given root view, hides them
 * and binds the click handlers. play, mute and the button handlers call mediaPlayer directly, so
 * it must be set before they run.
 */
package survey.ui2;

import res.DrawableIds;
import res.ViewIds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

public class VideoController {

    public ImageView muteButton;
    public ImageView playButton;
    public View overlayView;
    public VideoPlaybackListener listener;
    public VideoTimerListener timerListener;
    public MediaPlayer mediaPlayer;
    public boolean isMuted = false;
    public boolean isPlaying = false;

    public VideoController(Context context,
                           View root,
                           VideoView videoView,
                           VideoPlaybackListener playbackListener,
                           VideoTimerListener timerListener){
        this.muteButton = root.findViewById(ViewIds.muteButton);
        this.playButton = root.findViewById(ViewIds.playButton);
        this.overlayView = root.findViewById(ViewIds.overlayView);
        this.listener = playbackListener;
        this.timerListener = timerListener;

        // INVISIBLE rather than GONE keeps the controls' layout space while hiding them.
        overlayView.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.INVISIBLE);
        muteButton.setVisibility(View.INVISIBLE);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        bindListeners();
    }

    public void mute() {
        mediaPlayer.setVolume(0, 0);
        muteButton.setImageResource(DrawableIds.sv_mute);
        isMuted = true;
    }

    /**
     * The player is only paused when present and playing, and any error from it is printed, but
     * the icon, listener, flag and timer are updated in every case.
     */
    public void pause(){
        if(mediaPlayer!=null) {
            try {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        playButton.setImageResource(DrawableIds.sv_play);
        listener.onVideoPause();
        isPlaying = false;
        timerListener.pauseTimerOnVideoPlay();
    }

    public void play(){
        mediaPlayer.start();
        playButton.setImageResource(DrawableIds.sv_pause);
        listener.onVideoResume();
        isPlaying = true;
        timerListener.startTimerOnVideoPlay();
    }

    public final void bindListeners(){

        overlayView.setOnClickListener(new View.OnClickListener() {
            // The empty handler still makes the overlay clickable, so taps on it are consumed
            // instead of reaching the views beneath.
            @Override
            public void onClick(View v) {

            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggles on the player's actual state rather than isPlaying; starting fires
                    // onVideoResume from play and then onVideoPlay, so a listener sees both.
                    if (mediaPlayer.isPlaying()) {
                        pause();
                    } else {
                        play();
                        listener.onVideoPlay();
                    }

                } catch (Exception ex) {
                    Log.e(VideoController.class.getSimpleName(), "Exception occurred " + ex.getMessage());
                }
            }
        });

        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volume 0 silences both channels and 1 restores full player volume; the icon
                // shows sv_mute while muted and sv_unmute otherwise.
                if (!isMuted) {
                    mute();
                    listener.onVideoMute();
                } else {
                    mediaPlayer.setVolume(1, 1);
                    muteButton.setImageResource(DrawableIds.sv_unmute);
                    isMuted = false;
                    listener.onVideoUnMute();
                }
            }
        });

    }

    public interface VideoPlaybackListener{
        void onVideoPlay();
        void onVideoPause();
        void onVideoResume();
        void onVideoUnMute();
        void onVideoMute();
    }

    public interface VideoTimerListener{
        void startTimerOnVideoPlay();
        void pauseTimerOnVideoPlay();
    }

}
