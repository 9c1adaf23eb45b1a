package res.ids;

/**
 * Class that represents collection of IDRes
 */

public final class DrawableIds {

    // Drawable Ids
    public static final int drawableIdOne = 0x7f020021;
    /**
     * These are compile-time constants, so callers inline them; changed values need callers
     * recompiled.
     */
    public static final int drawableIdTwo = 0x7f020022;
    public static final int drawableIdThree = 0x7f020023;
    public static final int drawableIdFour = 0x7f020024;
}
