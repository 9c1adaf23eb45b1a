/*
 * Exposes the survey indicator and button colours of the app's R class as constants, each under
 * its resource name.
 */
package res;

import com.adfone.timfun.R;

/**
 * Colours of the survey progress indicator and buttons.
 */
public final class IndicatorColors {

    public static final int background = R.color.background;
    public static final int progress = R.color.progress;
    /**
     * The enabled and disabled text colours come in pairs, once for survey buttons and once for
     * other text.
     */
    public static final int survey_button_text_disabled = R.color.survey_button_text_disabled;
    public static final int survey_button_text_enabled = R.color.survey_button_text_enabled;
    public static final int text_disabled = R.color.text_disabled;
    public static final int text_enabled = R.color.text_enabled;

    private IndicatorColors() {
    }
}
