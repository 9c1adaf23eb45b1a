/*
 * Each constant copies the id of the same-named string in com.adfone.timfun.R, an int id that
 * resources must resolve to text.
 */
package res;

import com.adfone.timfun.R;

/**
 * Texts of the survey fragments.
 */
public final class StringIds {

    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    public static final int startSurvey = R.string.startSurvey;
    public static final int terms = R.string.terms;
    public static final int termsLinkText = R.string.termsLinkText;

    private StringIds() {
    }
}
