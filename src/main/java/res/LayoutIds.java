/*
 * Holds the ids of three survey layouts from the app's R class, each under its resource name.
 */
package res;

import com.adfone.timfun.R;

/**
 * Layouts of the survey screen's fragments and dialogs.
 */
public final class LayoutIds {

    public static final int fragment_survey_error_dialog = R.layout.fragment_survey_error_dialog;
    public static final int fragment_survey_question_2 = R.layout.fragment_survey_question_2;
    public static final int fragment_survey_welcome = R.layout.fragment_survey_welcome;

    /**
     * The class cannot be instantiated; it only holds constants.
     */
    private LayoutIds() {
    }
}
