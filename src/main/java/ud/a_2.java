/*
 * Forwards two static throwable helpers to the same-named methods of b.
 */
package ud;

public final class a_2 extends b {
    public static void a(Throwable e, Throwable suppressed) {
        b.a(e, suppressed);
    }

    public static String b(Throwable e) {
        return b.b(e);
    }
}
