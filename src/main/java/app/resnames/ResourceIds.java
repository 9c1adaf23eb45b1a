/*
 * Holds two fixed integer resource IDs as public constants.
 */
package app.resnames;

/** Resource IDs. */
public final class ResourceIds {

    public static final int first = 2131099728;
    public static final int second = 2131099729;
}
