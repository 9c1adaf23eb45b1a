package res;

import com.adfone.timfun.R;

/**
 * Colours of the ad library.
 */
public final class ColorRes {

    public static final int spinnerText = R.color.spinnerText;

    private ColorRes() {
    }
}
