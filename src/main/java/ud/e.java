/*
 * Singleton class whose static a() returns a new d_2 built from 1, 8, 10.
 */
package ud;

final class e {
    public static final e a = new e();

    public static final d_2 a() {
        return new d_2(1, 8, 10);
    }

    private e() {}
}
