/*
 * Static helpers that wrap boolean, int and long primitives in their wrapper objects.
 */
package util.boxing;

public final class Boxing {
    public static final Boolean boxBoolean(boolean value) {
        return value;
    }

    public static final Integer boxInt(int value) {
        return new Integer(value);
    }

    public static final Long boxLong(long value) {
        return new Long(value);
    }
}
