package lib.iu.com.host;

import android.widget.ImageView;

/**
 * An ad screen that holds the video player: the player reports to it, and asks it for the room
 * its video may take.
 */
public interface VideoContainerHost {

    /** The content is loaded; the screen shows its overlays. */
    void showOverlays(int playerState);

    void onCloseRequested();

    ImageView getAdImageView();

    int getAdImageHeight();

    /** Height available to the ad's content (and video). */
    int getImageContentHeight();

    /** Width available to the ad's content (and video). */
    int getScreenWidth();

    /** True when the video may be resized within its container. */
    boolean isPartialImageLayout();
}
