/*
 * Each constant copies the id of the same-named string in com.adfone.timfun.R, so code refers to a
 * text by an int and gets the text from the app's resources when it shows it. Names keep the
 * resource names as they stand, mixing camelCase, snake_case and upper case, so a constant leads
 * straight to its resource.
 */
package res;

import com.adfone.timfun.R;

/**
 * Texts of the ad library.
 */
public final class StringRes {

    /**
     * TOAST_MESSAGE is upper case only because its resource is; the constants here keep each
     * resource's own spelling.
     */
    public static final int TOAST_MESSAGE = R.string.TOAST_MESSAGE;
    public static final int accept_label = R.string.accept_label;
    public static final int app_disclosure_heading = R.string.app_disclosure_heading;
    /**
     * The four backDialog ids and the four back_dialog ids below are eight separate string
     * resources with different ids; editing the text of one set leaves the other set unchanged.
     */
    public static final int backDialogMessage = R.string.backDialogMessage;
    public static final int backDialogNegative = R.string.backDialogNegative;
    public static final int backDialogPositive = R.string.backDialogPositive;
    public static final int backDialogTitle = R.string.backDialogTitle;
    public static final int back_dialog_message = R.string.back_dialog_message;
    public static final int back_dialog_negative = R.string.back_dialog_negative;
    public static final int back_dialog_positive = R.string.back_dialog_positive;
    public static final int back_dialog_title = R.string.back_dialog_title;
    public static final int callPhone = R.string.callPhone;
    /**
     * colorBg, defaultBackgroundColor, defaultButtonColor and largeIconBackgroundColor are string
     * resources, not colour resources, so the colour comes back as text from getString and not
     * from a colour lookup.
     */
    public static final int colorBg = R.string.colorBg;
    public static final int defaultBackgroundColor = R.string.defaultBackgroundColor;
    public static final int defaultButtonColor = R.string.defaultButtonColor;
    public static final int disclosure_text = R.string.disclosure_text;
    public static final int doNothing = R.string.doNothing;
    /**
     * The exitDialog, optOutDialog and settingsDialog groups each have a title, a message and
     * button labels; settingsDialog also has a neutral label beside its positive and negative
     * ones.
     */
    public static final int exitDialogCancel = R.string.exitDialogCancel;
    public static final int exitDialogConfirm = R.string.exitDialogConfirm;
    public static final int exitDialogMessage = R.string.exitDialogMessage;
    public static final int exitDialogTitle = R.string.exitDialogTitle;
    public static final int finishSetupText = R.string.finishSetupText;
    public static final int finishSetupTitle = R.string.finishSetupTitle;
    /**
     * The three numbered link texts and in_modal_privacy_text are four separate resources; nothing
     * here ties them together or puts them in order.
     */
    public static final int in_modal_privacy_link_text_1 = R.string.in_modal_privacy_link_text_1;
    public static final int in_modal_privacy_link_text_2 = R.string.in_modal_privacy_link_text_2;
    public static final int in_modal_privacy_link_text_3 = R.string.in_modal_privacy_link_text_3;
    public static final int in_modal_privacy_text = R.string.in_modal_privacy_text;
    public static final int install = R.string.install;
    public static final int installApp = R.string.installApp;
    public static final int largeIconBackgroundColor = R.string.largeIconBackgroundColor;
    public static final int no_network_message = R.string.no_network_message;
    public static final int notificationRationale = R.string.notificationRationale;
    public static final int notificationSettingsMessage = R.string.notificationSettingsMessage;
    public static final int notificationSettingsTitle = R.string.notificationSettingsTitle;
    public static final int ok = R.string.ok;
    public static final int onboarding_desc_text = R.string.onboarding_desc_text;
    public static final int open = R.string.open;
    public static final int openSettings = R.string.openSettings;
    public static final int optOutDialogMessage = R.string.optOutDialogMessage;
    public static final int optOutDialogNegative = R.string.optOutDialogNegative;
    public static final int optOutDialogPositive = R.string.optOutDialogPositive;
    public static final int optOutDialogTitle = R.string.optOutDialogTitle;
    /**
     * opt_in_button_text and opt_out_button_text are separate texts; the opt-in dialog has a title
     * and a message here but no button labels of its own.
     */
    public static final int opt_in_button_text = R.string.opt_in_button_text;
    public static final int opt_in_dialog_message = R.string.opt_in_dialog_message;
    public static final int opt_in_dialog_title = R.string.opt_in_dialog_title;
    public static final int opt_in_header_text = R.string.opt_in_header_text;
    public static final int opt_out_button_text = R.string.opt_out_button_text;
    public static final int permission_screen_audience_link = R.string.permission_screen_audience_link;
    public static final int primary_button_label = R.string.primary_button_label;
    public static final int rationale_dialog_message = R.string.rationale_dialog_message;
    public static final int rationale_message = R.string.rationale_message;
    public static final int reject_label = R.string.reject_label;
    public static final int secondary_button_label = R.string.secondary_button_label;
    public static final int settingsDialogMessage = R.string.settingsDialogMessage;
    public static final int settingsDialogNegative = R.string.settingsDialogNegative;
    public static final int settingsDialogNeutral = R.string.settingsDialogNeutral;
    public static final int settingsDialogPositive = R.string.settingsDialogPositive;
    public static final int settingsDialogTitle = R.string.settingsDialogTitle;
    /**
     * The survey texts here are other resources than the survey texts in StringIds, though both
     * classes read the same R.
     */
    public static final int survey = R.string.survey;
    public static final int survey_close_message = R.string.survey_close_message;
    public static final int survey_close_no = R.string.survey_close_no;
    public static final int survey_close_title = R.string.survey_close_title;
    public static final int survey_close_yes = R.string.survey_close_yes;
    public static final int survey_next = R.string.survey_next;
    public static final int survey_submit = R.string.survey_submit;
    public static final int survey_terms_link = R.string.survey_terms_link;
    public static final int survey_terms_notice = R.string.survey_terms_notice;
    public static final int videoMuted = R.string.videoMuted;
    public static final int view = R.string.view;

    /**
     * Private, so the class cannot be instantiated from outside; it only carries ids.
     */
    private StringRes() {
    }
}
