/*
 * Static factory that pairs two values into a new kotlin.Pair.
 */
package ud;

import kotlin.Pair;

public final class h_2 {
    public static final <A, B> Pair<A, B> a(A first, B second) {
        return new Pair<>(first, second);
    }
}
