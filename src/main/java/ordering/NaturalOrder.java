/*
 * Static helpers delegating to Ordering: compare forwards both arguments, reverse returns
 * Ordering.comparator() as is.
 */
package ordering;

import java.util.Comparator;

public final class NaturalOrder extends OrderingBridge {

    public static int compare(Comparable left, Comparable right) {
        return Ordering.compare(left, right);
    }

    public static Comparator reverse() {
        return Ordering.comparator();
    }
}
