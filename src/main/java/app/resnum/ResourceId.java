/*
 * Holds one fixed integer resource ID as a public constant.
 */
package app.resnum;

/** Resource ID. */
public final class ResourceId {
    public static final int value = 2131100424;
}
