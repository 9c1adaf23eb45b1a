/*
 * Build-time constants of two kinds, small int index values and final int arrays of large id
 * numbers, with no code tying an index to an array. Any index at or past an array's length throws
 * ArrayIndexOutOfBoundsException, so pairings must fit the sizes noted below.
 */
package resources;

public final class StyleableResources {

    /**
     * Compile-time ints, copied into using code when it is built; several names share a value, for
     * example indexA0, indexB, indexF0 and indexH are all 3.
     */
    public static final int indexA = 2;
    public static final int indexA0 = 3;
    public static final int indexB = 3;
    public static final int indexC = 4;
    public static final int indexD0 = 1;
    public static final int indexE = 0;
    public static final int indexE0 = 2;
    public static final int indexF = 1;
    public static final int indexF0 = 3;
    public static final int indexG = 2;
    public static final int indexG0 = 4;
    public static final int indexH = 3;
    public static final int indexH0 = 5;
    public static final int indexI0 = 6;
    /**
     * indexJ through indexLowerS0, interleaved with the other names, count 0 to 35 with no gap or
     * repeat, the same number as attrSetI's 36 entries.
     */
    public static final int indexJ = 0;
    public static final int indexK = 1;
    /**
     * indexK0 to indexT0 count 0 to 9, as do indexV0 to indexLowerE1; ten positions each, equal to
     * the lengths of attrSetJ0 and attrSetU0.
     */
    public static final int indexK0 = 0;
    public static final int indexL = 2;
    public static final int indexL0 = 1;
    public static final int indexM = 3;
    public static final int indexM0 = 2;
    public static final int indexN = 4;
    public static final int indexN0 = 3;
    public static final int indexO = 5;
    public static final int indexO0 = 4;
    public static final int indexP = 6;
    public static final int indexP0 = 5;
    public static final int indexQ = 7;
    public static final int indexQ0 = 6;
    public static final int indexR = 8;
    public static final int indexR0 = 7;
    public static final int indexS = 9;
    public static final int indexS0 = 8;
    public static final int indexT = 10;
    public static final int indexT0 = 9;
    public static final int indexU = 11;
    public static final int indexV = 12;
    public static final int indexV0 = 0;
    public static final int indexW = 13;
    public static final int indexW0 = 1;
    public static final int indexX = 14;
    public static final int indexX0 = 2;
    public static final int indexY = 15;
    public static final int indexY0 = 3;
    public static final int indexZ = 16;
    public static final int indexZ0 = 4;
    public static final int indexLowerA0 = 17;
    public static final int indexLowerA1 = 5;
    public static final int indexLowerB0 = 18;
    public static final int indexLowerB1 = 6;
    /**
     * indexLowerC to indexLowerU count 0 to 11, twelve positions, as many as attrSetLowerI holds.
     */
    public static final int indexLowerC = 0;
    public static final int indexLowerC0 = 19;
    public static final int indexLowerC1 = 7;
    public static final int indexLowerD = 1;
    public static final int indexLowerD0 = 20;
    public static final int indexLowerD1 = 8;
    public static final int indexLowerE = 2;
    public static final int indexLowerE0 = 21;
    public static final int indexLowerE1 = 9;
    public static final int indexLowerF = 3;
    public static final int indexLowerF0 = 22;
    public static final int indexLowerG = 4;
    public static final int indexLowerG0 = 23;
    public static final int indexLowerH = 5;
    public static final int indexLowerH0 = 24;
    public static final int indexLowerI0 = 25;
    public static final int indexLowerJ = 0;
    public static final int indexLowerJ0 = 26;
    public static final int indexLowerK = 1;
    public static final int indexLowerK0 = 27;
    public static final int indexLowerL = 2;
    public static final int indexLowerL0 = 28;
    public static final int indexLowerM = 3;
    public static final int indexLowerM0 = 29;
    public static final int indexLowerN = 4;
    public static final int indexLowerN0 = 30;
    public static final int indexLowerO = 5;
    public static final int indexLowerO0 = 31;
    public static final int indexLowerP = 6;
    public static final int indexLowerP0 = 32;
    public static final int indexLowerQ = 7;
    public static final int indexLowerQ0 = 33;
    public static final int indexLowerR = 8;
    public static final int indexLowerR0 = 34;
    public static final int indexLowerS = 9;
    /**
     * 35 is the largest index here; only attrSetI has a position 35, and it is out of bounds for
     * every other array.
     */
    public static final int indexLowerS0 = 35;
    public static final int indexLowerT = 10;
    public static final int indexLowerU = 11;
    /**
     * These three and indexLowerY to indexLowerZ0 count 0 to 2, in range for every array except
     * attrSetLowerA, with two entries, and attrSetLowerV, with one.
     */
    public static final int indexLowerW = 0;
    public static final int indexLowerW0 = 1;
    public static final int indexLowerX0 = 2;
    public static final int indexLowerY = 0;
    public static final int indexLowerZ = 1;
    public static final int indexLowerZ0 = 2;

    /**
     * Each array lists its values in ascending order; inserting a value shifts every later entry
     * up one place, so indexes used with that array past the insertion point would read different
     * values.
     */
    public static final int[] attrSetLowerA = { 16843534, 2130969656 };

    /**
     * Equals attrSetJ0 with its entries at positions 3, 4, 8 and 9 removed, so indexes above 2
     * give different values in the two arrays.
     */
    public static final int[] attrSetLowerB = { 16843247, 16843248, 16843249, 2130968996, 2130969777, 2130969778 };

    public static final int[] attrSetLowerI = { 16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968989, 2130968990, 2130968991, 2130968995, 2130969525, 2130969586 };

    /**
     * One entry, so only index 0 is valid; the value is also the last entry of attrSetLowerX.
     */
    public static final int[] attrSetLowerV = { 2130969969 };

    public static final int[] attrSetLowerX = { 16842930, 16843256, 2130969051, 2130969052, 2130969969 };

    /**
     * Same as the first four entries of attrSetLowerX, so positions 0 to 3 read equal values in
     * both.
     */
    public static final int[] attrSetD = { 16842930, 16843256, 2130969051, 2130969052 };

    public static final int[] attrSetI = { 16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968668, 2130968670, 2130968981, 2130968985, 2130969036, 2130969038, 2130969149, 2130969181, 2130969186, 2130969214, 2130969245, 2130969256, 2130969539, 2130969566, 2130969655, 2130969684, 2130969715, 2130969776, 2130969911, 2130969989 };

    public static final int[] attrSetLowerT0 = { 16842994, 16843049, 16843050, 2130968669 };

    /**
     * Same values as attrSetLowerT0 but a separate array: Arrays.equals is true, == is false.
     */
    public static final int[] attrSetLowerU0 = { 16842994, 16843049, 16843050, 2130968669 };

    public static final int[] attrSetLowerV0 = { 16843239, 2130969208, 2130969540 };

    public static final int[] attrSetLowerY0 = { 16843039, 16843040, 2130969427, 2130969432 };

    /**
     * 17 entries, so indexZ, at 16, is its last valid position.
     */
    public static final int[] attrSetB0 = { 2130968795, 2130968992, 2130969024, 2130969029, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969653, 2130969782, 2130969783 };

    public static final int[] attrSetC0 = { 16842994, 16843062, 2130968624, 2130969459, 2130969652, 2130969692, 2130969964 };

    public static final int[] attrSetJ0 = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130968996, 2130969777, 2130969778, 2130969786, 2130969787 };

    /**
     * Same ten values as attrSetJ0, again a separate array.
     */
    public static final int[] attrSetU0 = { 16843247, 16843248, 16843249, 16843627, 16843628, 2130968996, 2130969777, 2130969778, 2130969786, 2130969787 };
}
