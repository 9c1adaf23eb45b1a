/*
 * Copies drawable resource ids from the app's R class into constants, so ad library code can refer
 * to them through one class. The names differ from the resource names in places, as with
 * collapseIcon for collapse_icon. To trace a drawable, read the right-hand side.
 */
package res;

import com.adfone.timfun.R;

/**
 * Drawables of the ad library: notification icons, buttons, backgrounds, player icons.
 */
public final class DrawableIds {

    public static final int alert_icon = R.drawable.alert_icon;
    public static final int bg_app_logo = R.drawable.bg_app_logo;
    /**
     * The enabled and disabled button backgrounds form a pair, as do the two survey button
     * backgrounds below.
     */
    public static final int button_disabled = R.drawable.button_disabled;
    public static final int button_enabled = R.drawable.button_enabled;
    public static final int close_buttom = R.drawable.close_buttom;
    public static final int collapseIcon = R.drawable.collapse_icon;
    public static final int disclosure_icon = R.drawable.disclosure_icon;
    public static final int expandIcon = R.drawable.expand_icon;
    public static final int finishSetupIcon = R.drawable.finish_setup_icon;
    /**
     * DefaultNotificationBuilder chooses between these two small icons by whether the ad is first
     * party.
     */
    public static final int firstPartyNotificationIcon = R.drawable.first_party_notification_icon;
    public static final int ic_circle_explore = R.drawable.ic_circle_explore;
    public static final int ic_warning_icon_2 = R.drawable.ic_warning_icon_2;
    public static final int notificationIcon = R.drawable.notification_icon;
    /**
     * Two sets of player icons exist: the camelCase play, pause and volume icons, and the sv_
     * play, pause, mute and unmute icons.
     */
    public static final int pauseIcon = R.drawable.pause_icon;
    public static final int playIcon = R.drawable.play_icon;
    public static final int round_corner_others = R.drawable.round_corner_others;
    public static final int roundedBackground = R.drawable.rounded_background;
    public static final int survey_button_background = R.drawable.survey_button_background;
    public static final int survey_disabled_button_background = R.drawable.survey_disabled_button_background;
    public static final int sv_mute = R.drawable.sv_mute;
    public static final int sv_pause = R.drawable.sv_pause;
    public static final int sv_play = R.drawable.sv_play;
    public static final int sv_unmute = R.drawable.sv_unmute;
    public static final int volumeOnIcon = R.drawable.volume_on_icon;
    /**
     * The light and dark variants of one notification background; nothing in this class picks
     * between them.
     */
    public static final int notification_light_background = R.drawable.notification_light_background;
    public static final int notification_dark_background = R.drawable.notification_dark_background;

    /**
     * The class cannot be instantiated; it only holds constants.
     */
    private DrawableIds() {
    }
}
