/*
 * Groups five integer attribute arrays with named indices into them. Each INDEX constant is a
 * position in the array that its prefix names, so FIRST_ATTRS_INDEX_3 selects the fourth entry of
 * FIRST_ATTRS.
 */
package app.styleable;

/** Styleable attribute arrays and the indices of entries within them. */
public final class StyleableIds {
    public static final int FIFTH_ATTRS_INDEX_2 = 2;
    public static final int FIRST_ATTRS_INDEX_0 = 0;
    public static final int FIRST_ATTRS_INDEX_1 = 1;
    public static final int FIRST_ATTRS_INDEX_2 = 2;
    public static final int FIRST_ATTRS_INDEX_3 = 3;
    public static final int FIRST_ATTRS_INDEX_4 = 4;
    public static final int FIRST_ATTRS_INDEX_5 = 5;
    public static final int FIRST_ATTRS_INDEX_6 = 6;
    public static final int FIRST_ATTRS_INDEX_7 = 7;
    public static final int FIRST_ATTRS_INDEX_8 = 8;
    public static final int FIRST_ATTRS_INDEX_9 = 9;
    public static final int FIRST_ATTRS_INDEX_10 = 10;
    public static final int SECOND_ATTRS_INDEX_0 = 0;
    public static final int SECOND_ATTRS_INDEX_1 = 1;
    public static final int SECOND_ATTRS_INDEX_2 = 2;
    public static final int SECOND_ATTRS_INDEX_3 = 3;
    public static final int THIRD_ATTRS_INDEX_1 = 1;
    public static final int THIRD_ATTRS_INDEX_2 = 2;
    public static final int THIRD_ATTRS_INDEX_3 = 3;
    public static final int FOURTH_ATTRS_INDEX_0 = 0;
    public static final int FIFTH_ATTRS_INDEX_0 = 0;
    public static final int FIFTH_ATTRS_INDEX_1 = 1;

    /**
     * Eleven entries, matched one to one by FIRST_ATTRS_INDEX_0 through FIRST_ATTRS_INDEX_10.
     * Inserting or reordering entries changes what each index selects.
     */
    public static final int[] FIRST_ATTRS = {
            16842960, 2130968987, 2130969050, 2130969063, 2130969255, 2130969577, 2130969578, 2130969579,
            2130969580, 2130969581, 2130969628, };

    /**
     * Four entries, matched by SECOND_ATTRS_INDEX_0 through SECOND_ATTRS_INDEX_3.
     */
    public static final int[] SECOND_ATTRS = {
            16842755, 16843245, 2130968685, 2130969529, };

    /**
     * Position 0 has no named index; only positions 1 to 3 do.
     */
    public static final int[] THIRD_ATTRS = {
            16844014, 2130968578, 2130969458, 2130969965, };

    public static final int[] FOURTH_ATTRS = {
            2130969739, };

    /**
     * Three entries, matched by FIFTH_ATTRS_INDEX_0, FIFTH_ATTRS_INDEX_1 and FIFTH_ATTRS_INDEX_2.
     */
    public static final int[] FIFTH_ATTRS = {
            16842753, 16842960, 2130969634, };
}
