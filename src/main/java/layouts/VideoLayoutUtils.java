/*
 * Scales a video's width and height by one shared factor so it fills as much of its container as
 * it can without overflowing either side, writing the size into the given layout params.
 */
package layouts;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Sizes a video view to fit its container while keeping the video's proportions.
 */
public final class VideoLayoutUtils {

    private VideoLayoutUtils() {
    }

    public static void resizeVideo(Context context, ViewGroup.MarginLayoutParams params, int containerWidth, int containerHeight,
                                   int videoHeight, int videoWidth) {
        // Any zero or negative size leaves the params untouched and avoids dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return;
        }
        // Example: a 1080x1920 container and a 1920x1080 video give min(0.5625, 1.78) = 0.5625, so
        // the video becomes 1080x608 (607.5 rounded).
        float scale = Math.min((float) containerWidth / videoWidth, (float) containerHeight / videoHeight);
        params.width = Math.round(videoWidth * scale);
        params.height = Math.round(videoHeight * scale);
    }
}
