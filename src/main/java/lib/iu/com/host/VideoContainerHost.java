package lib.iu.com.host;

/**
 * An activity that holds the video player and tells the room its video may take.
 */
public interface VideoContainerHost {

    int getContainerWidth();

    int getContainerHeight();

    /** True when the video may be resized within the container. */
    boolean isFlexibleLayout();
}
