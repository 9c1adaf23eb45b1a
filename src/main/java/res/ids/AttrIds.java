package res.ids;

/**
 * Class that represents collection of IDRes
 */

public final class AttrIds {

    // Attribute Ids
    public static final int attrIdOne = 0x7f01003b;
    /**
     * These are compile-time constants, so callers inline them; changed values need callers
     * recompiled.
     */
    public static final int attrIdTwo = 0x7f01003c;
    public static final int attrIdThree = 0x7f01003d;
    public static final int attrIdFour = 0x7f01003e;
}
