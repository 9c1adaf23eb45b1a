/*
 * Each constant copies the id of the same-named style in com.adfone.timfun.R, an int that is
 * passed where a theme id is expected.
 */
package res;

import com.adfone.timfun.R;

/**
 * Themes of the ad library's screens and dialogs.
 */
public final class ThemeRes {

    public static final int LanderMainBG = R.style.LanderMainBG;
    public static final int close_dialog_theme = R.style.close_dialog_theme;
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int terms_dialog_theme = R.style.terms_dialog_theme;

    private ThemeRes() {
    }
}
