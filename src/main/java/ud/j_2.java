/*
 * Single-instance marker object whose toString returns "kotlin.Unit".
 */
package ud;

public final class j_2 {
    public static final j_2 a = new j_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }

    private j_2() {}
}
