/*
 * Each constant copies the id of the same-named view in com.adfone.timfun.R; a lookup by one of
 * these ids finds a view only in a layout that declares it, and gives null otherwise.
 */
package res;

import com.adfone.timfun.R;

/**
 * View ids of the survey fragments' layouts.
 */
public final class ViewIds {

    public static final int bannerImage = R.id.bannerImage;
    public static final int button_retry = R.id.button_retry;
    public static final int button_start = R.id.button_start;
    public static final int button_try_later = R.id.button_try_later;
    /**
     * checkBox_terms, termsLayout and textView_terms are three separate views, each looked up by
     * its own id.
     */
    public static final int checkBox_terms = R.id.checkBox_terms;
    public static final int dialog_message = R.id.dialog_message;
    public static final int dialog_title = R.id.dialog_title;
    public static final int iv_close = R.id.iv_close;
    public static final int iv_icon = R.id.iv_icon;
    public static final int muteButton = R.id.muteButton;
    public static final int overlayView = R.id.overlayView;
    public static final int playButton = R.id.playButton;
    public static final int recyclerView = R.id.recyclerView;
    public static final int termsLayout = R.id.termsLayout;
    public static final int textView_description = R.id.textView_description;
    public static final int textView_terms = R.id.textView_terms;
    public static final int textView_welcome_title = R.id.textView_welcome_title;

    /**
     * Private: the class only carries ids.
     */
    private ViewIds() {
    }
}
