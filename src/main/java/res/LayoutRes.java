/*
 * Copies layout resource ids from the app's R class into constants for the ad library. Most keep
 * their resource name, but some are renamed to camelCase, and activity_browser points at
 * iu_activity_browser. When tracing a layout file, search by the right-hand side.
 */
package res;

import com.adfone.timfun.R;

/**
 * Layouts of the ad library's screens, dialogs, notifications and survey items.
 */
public final class LayoutRes {

    public static final int activity_browser = R.layout.iu_activity_browser;
    public static final int activity_dr_compliance = R.layout.activity_dr_compliance;
    public static final int activity_interstitial_ad_progress = R.layout.activity_interstitial_ad_progress;
    public static final int activity_survey = R.layout.activity_survey;
    /**
     * The ad container has a full and a partial layout, matching the full and partial image types
     * that AdContentLoader tells apart.
     */
    public static final int adContainer = R.layout.ad_container;
    public static final int adContainerPartial = R.layout.ad_container_partial;
    public static final int alert_dialog = R.layout.alert_dialog;
    /**
     * There are two custom notification layouts, one prefixed big. DefaultNotificationBuilder uses
     * neither, since it builds a standard notification.
     */
    public static final int bigCustomNotification = R.layout.big_custom_notification;
    public static final int carouselItem = R.layout.carousel_item;
    public static final int content_carousel = R.layout.content_carousel;
    public static final int customNotification = R.layout.custom_notification;
    public static final int custom_alert_dialog = R.layout.custom_alert_dialog;
    public static final int engagement_html = R.layout.engagement_html;
    public static final int engagement_image = R.layout.engagement_image;
    public static final int fullImage = R.layout.full_image;
    public static final int fullTransparent = R.layout.full_transparent;
    public static final int fullVideo = R.layout.full_video;
    /**
     * Checkbox and radio have both an item_ and a question_ layout. Dropdown, free text, header
     * and slider have only a question_ layout.
     */
    public static final int item_checkbox = R.layout.item_checkbox;
    public static final int item_radio = R.layout.item_radio;
    public static final int opt_in_lander = R.layout.opt_in_lander;
    public static final int partial = R.layout.partial;
    public static final int question_checkbox = R.layout.question_checkbox;
    public static final int question_dropdown = R.layout.question_dropdown;
    public static final int question_free_text = R.layout.question_free_text;
    public static final int question_header = R.layout.question_header;
    public static final int question_radio = R.layout.question_radio;
    public static final int question_slider = R.layout.question_slider;
    public static final int settingsDialog = R.layout.settings_dialog;
    public static final int spinner_item = R.layout.spinner_item;
    public static final int terms_dialog = R.layout.terms_dialog;
    public static final int videoExpandedView = R.layout.video_expanded_view;
    public static final int videoFragment = R.layout.video_fragment;

    /**
     * The class cannot be instantiated; it only holds constants.
     */
    private LayoutRes() {
    }
}
