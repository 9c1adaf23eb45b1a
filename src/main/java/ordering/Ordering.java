package ordering;

import java.util.Comparator;

/**
 * Comparison helpers that NaturalOrder passes on.
 */
class Ordering {
    /**
     * Nulls sort first; two nulls are equal.
     */
    @SuppressWarnings("unchecked")
    public static int compare(Comparable left, Comparable right) {
        if (left == right) return 0;
        if (left == null) return -1;
        if (right == null) return 1;
        return left.compareTo(right);
    }

    public static Comparator comparator() {
        return Comparator.reverseOrder();
    }
}
