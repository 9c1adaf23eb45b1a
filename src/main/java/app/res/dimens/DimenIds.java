/*
 * Three public static final int constants, inlined wherever they are referenced.
 */
package app.res.dimens;

public final class DimenIds {
    public static final int smallSize = 2131165420;
    public static final int mediumSize = 2131165421;
    public static final int largeSize = 2131165422;
}
