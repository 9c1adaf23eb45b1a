/*
 * Defines a static table of int id arrays and int position constants, with no methods and no state
 * that changes after class initialization. Each STYLEABLE_N array is a fixed, ordered list of ids,
 * and each STYLEABLE_N_INDEX_k constant equals k, naming one position inside its own array
 * STYLEABLE_N. A reader pairs an array with its own constants, so
 * STYLEABLE_11[STYLEABLE_11_INDEX_3] yields 2130969031. The arrays and constants are coupled only
 * by position: a constant stays correct only while its array keeps the same entries in the same
 * order.
 */
package app.resources;

/**
 * Attribute sets of the styleable resources, each followed by the indices of
 * its entries that are read.
 */
@SuppressWarnings("all")
public final class ResourceIds {
    /**
     * The final modifier fixes only which array object the field points to. The 29 elements can
     * still be written, and every reader shares the one object, so a write through any reference
     * changes what all later reads see. The entries run in ascending order from 2130968699 to
     * 2130969925, and this class declares no index constants for this array, so its positions 0
     * through 28 have no named offsets here.
     */
    public static final int[] STYLEABLE_1 = {
      2130968699, 2130968706, 2130968707, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924,
      2130968925, 2130968965, 2130968997, 2130968998, 2130969031, 2130969160, 2130969168, 2130969176,
      2130969177, 2130969181, 2130969201, 2130969225, 2130969351, 2130969522, 2130969584, 2130969603,
      2130969604, 2130969767, 2130969771, 2130969911, 2130969925
    };
    /**
     * A one-element set: its id sits at position 0, and any other index throws
     * ArrayIndexOutOfBoundsException. The value 16842931 also opens STYLEABLE_43, STYLEABLE_68 and
     * STYLEABLE_101, where it is likewise at position 0. Because these are separate array objects,
     * changing one of them leaves the others as they are.
     */
    public static final int[] STYLEABLE_2 = {
      16842931
    };
    /**
     * The single id 16843071 recurs elsewhere at different offsets. It is at position 0 in
     * STYLEABLE_27 but at position 11 in STYLEABLE_38. A position found in one set therefore says
     * nothing about where the same id sits in another.
     */
    public static final int[] STYLEABLE_3 = {
      16843071
    };
    /**
     * A zero-length array: a loop over it runs no iterations, and indexing it at 0 or any other
     * value throws ArrayIndexOutOfBoundsException. Its length is 0, not null, so code that reads
     * length needs no null check for this field.
     */
    public static final int[] STYLEABLE_4 = {};
    /**
     * Shares ids with STYLEABLE_1, but only the first two land on the same offsets. 2130968699 and
     * 2130968706 are at positions 0 and 1 in both arrays. 2130969160, however, is at position 3
     * here and at position 13 in STYLEABLE_1.
     */
    public static final int[] STYLEABLE_5 = {
      2130968699, 2130968706, 2130968854, 2130969160, 2130969771, 2130969925
    };
    public static final int[] STYLEABLE_6 = {
      2130969064, 2130969207
    };
    /**
     * The id 16842994 heads this eight-entry set. It sits at position 1 in both STYLEABLE_128 and
     * STYLEABLE_142, and in STYLEABLE_128 that position is named by STYLEABLE_128_INDEX_1.
     */
    public static final int[] STYLEABLE_7 = {
      16842994, 2130968766, 2130968769, 2130969340, 2130969341, 2130969517, 2130969695, 2130969713
    };
    /**
     * Holds exactly the same six values, in the same order, as STYLEABLE_123, yet the two fields
     * refer to two distinct arrays. Arrays.equals on the pair returns true, while a == comparison
     * between them is false.
     */
    public static final int[] STYLEABLE_8 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * STYLEABLE_124 holds 16843161 alone, and STYLEABLE_10 starts with it. Here it follows
     * 16842960, so it is at position 1 in this array but at position 0 in those two.
     */
    public static final int[] STYLEABLE_9 = {
      16842960, 16843161
    };
    public static final int[] STYLEABLE_10 = {
      16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine entries in ascending order. The constants declared right after it cover every position
     * from 0 to 8, so the last one, STYLEABLE_11_INDEX_8, selects 2130969757.
     */
    public static final int[] STYLEABLE_11 = {
      16842964, 16843919, 16844096, 2130969031, 2130969065, 2130969329, 2130969330, 2130969331,
      2130969757
    };
    /**
     * As static final int fields set from literals, these are compile-time constants, so javac
     * copies their values into the classes that use them. After changing a value here, those
     * classes must be recompiled before they see it.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_11_INDEX_8 = 8;
    /**
     * Four ascending entries. This class declares no index constants for this array.
     */
    public static final int[] STYLEABLE_12 = {
      2130969748, 2130969749, 2130969753, 2130969754
    };
    public static final int[] STYLEABLE_13 = {
      2130969325, 2130969326, 2130969327
    };
    /**
     * The three constants for STYLEABLE_13 cover its whole length of 3, so
     * STYLEABLE_13[STYLEABLE_13_INDEX_2] returns 2130969327. An index of 3 would be one past the
     * end.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    /**
     * A second zero-length array, separate from STYLEABLE_4. The two have equal contents, but they
     * are not the same reference.
     */
    public static final int[] STYLEABLE_14 = {};
    public static final int[] STYLEABLE_15 = {
      16843033, 2130969736, 2130969908, 2130969909
    };
    public static final int[] STYLEABLE_16 = {
      16843074, 2130969903, 2130969904, 2130969905
    };
    public static final int[] STYLEABLE_17 = {
      16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Its 22 entries end with 2130969135, 2130969144, 2130969822 and 2130969877, which also end
     * STYLEABLE_130. The offsets differ, though: 2130969135 is at position 16 here and at position
     * 12 in STYLEABLE_130, so the index constants of one array must not be used with the other.
     */
    public static final int[] STYLEABLE_18 = {
      16842804, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969010, 2130969011,
      2130969012, 2130969013, 2130969015, 2130969016, 2130969017, 2130969018, 2130969035, 2130969099,
      2130969135, 2130969144, 2130969253, 2130969333, 2130969822, 2130969877
    };
    /**
     * The entries are kept in ascending order, from 16842839 up to 2130969999. This class declares
     * no index constants for this array.
     */
    public static final int[] STYLEABLE_19 = {
      16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
      2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
      2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
      2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
      2130968610, 2130968611, 2130968616, 2130968664, 2130968665, 2130968666, 2130968667, 2130968690,
      2130968738, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968771, 2130968772,
      2130968799, 2130968810, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
      2130968874, 2130968893, 2130968895, 2130968906, 2130968935, 2130968988, 2130968993, 2130968994,
      2130969000, 2130969005, 2130969022, 2130969023, 2130969027, 2130969028, 2130969030, 2130969176,
      2130969195, 2130969336, 2130969337, 2130969338, 2130969339, 2130969342, 2130969343, 2130969344,
      2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969551, 2130969552,
      2130969553, 2130969583, 2130969585, 2130969611, 2130969613, 2130969614, 2130969615, 2130969649,
      2130969654, 2130969656, 2130969657, 2130969724, 2130969725, 2130969784, 2130969845, 2130969847,
      2130969848, 2130969849, 2130969851, 2130969852, 2130969853, 2130969854, 2130969865, 2130969866,
      2130969928, 2130969929, 2130969931, 2130969932, 2130969975, 2130969990, 2130969991, 2130969992,
      2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999
    };
    /**
     * Twelve entries. The constants that follow name every position from 0 to 11, with no gaps.
     */
    public static final int[] STYLEABLE_20 = {
      2130968700, 2130968710, 2130968711, 2130968713, 2130968714, 2130968715, 2130969178, 2130969179,
      2130969426, 2130969530, 2130969973, 2130969974
    };
    /**
     * For example, STYLEABLE_20[STYLEABLE_20_INDEX_6] yields 2130969178. STYLEABLE_20_INDEX_11 is
     * the highest valid offset and selects 2130969974.
     */
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_20_INDEX_9 = 9;
    public static final int STYLEABLE_20_INDEX_10 = 10;
    public static final int STYLEABLE_20_INDEX_11 = 11;
    /**
     * Nine entries. The constants that follow start at 1, not 0, so position 0, which holds
     * 16843065, has no named constant.
     */
    public static final int[] STYLEABLE_21 = {
      16843065, 2130969165, 2130969202, 2130969461, 2130969686, 2130969688, 2130969941, 2130969944,
      2130969949
    };
    /**
     * STYLEABLE_21_INDEX_1 selects 2130969165. The unnamed entry at position 0 still counts toward
     * every offset. If it were removed, each named position would shift down by one, and
     * STYLEABLE_21_INDEX_8 would fall one past the new end.
     */
    public static final int STYLEABLE_21_INDEX_1 = 1;
    public static final int STYLEABLE_21_INDEX_2 = 2;
    public static final int STYLEABLE_21_INDEX_3 = 3;
    public static final int STYLEABLE_21_INDEX_4 = 4;
    public static final int STYLEABLE_21_INDEX_5 = 5;
    public static final int STYLEABLE_21_INDEX_6 = 6;
    public static final int STYLEABLE_21_INDEX_7 = 7;
    public static final int STYLEABLE_21_INDEX_8 = 8;
    /**
     * Seventeen entries. The id 2130969031 sits at position 2 here; other sets place it at
     * positions 3, 4, 6, 8 and 9.
     */
    public static final int[] STYLEABLE_22 = {
      2130968623, 2130968708, 2130969031, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087,
      2130969088, 2130969089, 2130969169, 2130969453, 2130969521, 2130969544, 2130969546, 2130969547,
      2130969625
    };
    public static final int[] STYLEABLE_23 = {
      16843072, 2130968910, 2130969219
    };
    /**
     * Twenty-four entries, in ascending order from 16843039 to 2130969685.
     */
    public static final int[] STYLEABLE_24 = {
      16843039, 16843040, 16843840, 2130968708, 2130968724, 2130968725, 2130968726, 2130968727,
      2130968728, 2130968730, 2130968731, 2130968732, 2130968733, 2130969152, 2130969373, 2130969374,
      2130969375, 2130969544, 2130969546, 2130969547, 2130969550, 2130969661, 2130969669, 2130969685
    };
    /**
     * The constants for STYLEABLE_24 cover positions 0 through 21 and position 23. Position 22,
     * which holds 2130969669, has no constant, but that slot still counts toward the offsets that
     * follow it.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_24_INDEX_10 = 10;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    public static final int STYLEABLE_24_INDEX_20 = 20;
    public static final int STYLEABLE_24_INDEX_21 = 21;
    /**
     * STYLEABLE_24[STYLEABLE_24_INDEX_23] is 2130969685, the last entry. If 2130969669 were
     * removed from position 22, 2130969685 would move down to 22, and this constant would point
     * one past the end of a 23-element array.
     */
    public static final int STYLEABLE_24_INDEX_23 = 23;
    public static final int[] STYLEABLE_25 = {
      2130968671
    };
    public static final int[] STYLEABLE_26 = {
      2130969610, 2130969683
    };
    public static final int[] STYLEABLE_27 = {
      16843071, 16843072, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
      2130968926, 2130968927, 2130968929, 2130968930, 2130968932
    };
    /**
     * STYLEABLE_27 has 13 entries, but this is its only index constant. It names position 3, which
     * holds 2130968776.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;
    public static final int[] STYLEABLE_28 = {
      16843016, 2130968796, 2130968797, 2130968798
    };
    /**
     * Forty-two entries in ascending order. Index constants follow for every position except 2 and
     * 38.
     */
    public static final int[] STYLEABLE_29 = {
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968802, 2130968803,
      2130968807, 2130968808, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
      2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
      2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130969049,
      2130969166, 2130969182, 2130969187, 2130969630, 2130969661, 2130969669, 2130969690, 2130969867,
      2130969882
    };
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    /**
     * The constants jump from STYLEABLE_29_INDEX_1 to STYLEABLE_29_INDEX_3. Position 2, which
     * holds 16842904, has no name, yet it keeps 16842923 at offset 3.
     */
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_14 = 14;
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    public static final int STYLEABLE_29_INDEX_33 = 33;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    public static final int STYLEABLE_29_INDEX_37 = 37;
    /**
     * Position 38, which holds 2130969669, has no constant, so the numbering resumes at 39.
     * STYLEABLE_29_INDEX_39 selects 2130969690, and STYLEABLE_29_INDEX_41 selects the final entry,
     * 2130969882.
     */
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    public static final int STYLEABLE_29_INDEX_41 = 41;
    public static final int[] STYLEABLE_30 = {
      2130968801, 2130968822, 2130968823, 2130968824, 2130969658, 2130969714, 2130969716
    };
    public static final int[] STYLEABLE_31 = {
      2130969203, 2130969205, 2130969206
    };
    /**
     * All three positions of STYLEABLE_31 are named, so STYLEABLE_31_INDEX_2 selects 2130969206.
     */
    public static final int STYLEABLE_31_INDEX_0 = 0;
    public static final int STYLEABLE_31_INDEX_1 = 1;
    public static final int STYLEABLE_31_INDEX_2 = 2;
    public static final int[] STYLEABLE_32 = {
      2130968843, 2130968846
    };
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    /**
     * The id 2130969406 is at position 1 here, named by STYLEABLE_33_INDEX_1. It is at position 0
     * in STYLEABLE_107, where STYLEABLE_107_INDEX_0 names it.
     */
    public static final int[] STYLEABLE_33 = {
      2130968844, 2130969406, 2130969659
    };
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    /**
     * Twenty-four entries in ascending order. This class declares no index constants for this
     * array.
     */
    public static final int[] STYLEABLE_34 = {
      2130968858, 2130968859, 2130968860, 2130968933, 2130969067, 2130969068, 2130969069, 2130969070,
      2130969071, 2130969072, 2130969073, 2130969074, 2130969082, 2130969146, 2130969430, 2130969638,
      2130969640, 2130969758, 2130969911, 2130969913, 2130969914, 2130969921, 2130969924, 2130969927
    };
    public static final int[] STYLEABLE_35 = {
      2130969263, 2130969264
    };
    public static final int[] STYLEABLE_36 = {
      16843173, 16843551, 16844359, 2130968672, 2130969249
    };
    public static final int[] STYLEABLE_37 = {
      16843015, 2130968763, 2130968773, 2130968774
    };
    /**
     * Sorted ascending, and its long run of entries resembles STYLEABLE_39 and STYLEABLE_41
     * without matching them. For example, 2130969283 and 2130969306 appear here but not in
     * STYLEABLE_41. Past the first difference, the same id therefore sits at different offsets in
     * these arrays.
     */
    public static final int[] STYLEABLE_38 = {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
      16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968676, 2130968679,
      2130968719, 2130968720, 2130968721, 2130968794, 2130968915, 2130968916, 2130969009, 2130969115,
      2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
      2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132,
      2130969133, 2130969156, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
      2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
      2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
      2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
      2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
      2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
      2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
      2130969320, 2130969323, 2130969328, 2130969511, 2130969512, 2130969559, 2130969567, 2130969576,
      2130969605, 2130969606, 2130969607, 2130969952, 2130969954, 2130969956, 2130969980
    };
    /**
     * Shares much of its contents with STYLEABLE_38 but opens with a different run of values, such
     * as 16842965 through 16842969. Its offsets cannot be carried over to that array.
     */
    public static final int[] STYLEABLE_39 = {
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
      16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
      16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968719, 2130968720, 2130968721,
      2130968794, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968912, 2130968915,
      2130968916, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
      2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130,
      2130969131, 2130969132, 2130969133, 2130969156, 2130969257, 2130969265, 2130969266, 2130969267,
      2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
      2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
      2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
      2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
      2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
      2130969308, 2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
      2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969324, 2130969328
    };
    public static final int[] STYLEABLE_40 = {
      2130968918, 2130969572
    };
    /**
     * Compared with STYLEABLE_38, this array lacks 2130969283 and 2130969306 and adds values such
     * as 16843189 and 16843190. Equal-looking stretches therefore still sit at shifted positions.
     */
    public static final int[] STYLEABLE_41 = {
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
      16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
      16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
      2130968676, 2130968679, 2130968719, 2130968720, 2130968721, 2130968794, 2130968911, 2130968915,
      2130968916, 2130968986, 2130969009, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
      2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
      2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969156, 2130969265, 2130969266,
      2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
      2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
      2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
      2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
      2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969307, 2130969308,
      2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
      2130969318, 2130969319, 2130969320, 2130969323, 2130969328, 2130969511, 2130969512, 2130969559,
      2130969567, 2130969576, 2130969607, 2130969954, 2130969956
    };
    public static final int[] STYLEABLE_42 = {
      2130969248, 2130969756
    };
    public static final int[] STYLEABLE_43 = {
      16842931, 2130969260, 2130969261, 2130969262, 2130969311, 2130969321, 2130969322
    };
    public static final int[] STYLEABLE_44 = {
      2130968688, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968966,
      2130968967, 2130968968, 2130969457
    };
    public static final int[] STYLEABLE_45 = {
      2130968686, 2130968687, 2130968716, 2130968866, 2130969014, 2130969151, 2130969723, 2130969888
    };
    /**
     * A one-element set holding 2130969031. Its only valid offset is 0, even though the same id is
     * at position 3 in STYLEABLE_11.
     */
    public static final int[] STYLEABLE_46 = {
      2130969031
    };
    public static final int[] STYLEABLE_47 = {
      2130968857, 2130969031, 2130969075, 2130969076, 2130969166, 2130969690, 2130969705
    };
    public static final int[] STYLEABLE_48 = {
      2130968722, 2130968723
    };
    /**
     * STYLEABLE_48_INDEX_0 selects 2130968722 and STYLEABLE_48_INDEX_1 selects 2130968723. The
     * second offset is valid for this two-element array only.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    /**
     * Seventeen entries. Constants follow for positions 0 through 12, 15 and 16; none are declared
     * for positions 13 and 14, which hold 2130969661 and 2130969669.
     */
    public static final int[] STYLEABLE_49 = {
      16842766, 2130968708, 2130968709, 2130968737, 2130969031, 2130969049, 2130969090, 2130969091,
      2130969166, 2130969180, 2130969429, 2130969601, 2130969630, 2130969661, 2130969669, 2130969690,
      2130969966
    };
    public static final int STYLEABLE_49_INDEX_0 = 0;
    public static final int STYLEABLE_49_INDEX_1 = 1;
    public static final int STYLEABLE_49_INDEX_2 = 2;
    public static final int STYLEABLE_49_INDEX_3 = 3;
    public static final int STYLEABLE_49_INDEX_4 = 4;
    public static final int STYLEABLE_49_INDEX_5 = 5;
    public static final int STYLEABLE_49_INDEX_6 = 6;
    public static final int STYLEABLE_49_INDEX_7 = 7;
    public static final int STYLEABLE_49_INDEX_8 = 8;
    public static final int STYLEABLE_49_INDEX_9 = 9;
    public static final int STYLEABLE_49_INDEX_10 = 10;
    public static final int STYLEABLE_49_INDEX_11 = 11;
    public static final int STYLEABLE_49_INDEX_12 = 12;
    /**
     * Numbering resumes after the unnamed positions 13 and 14, which still occupy their slots.
     * STYLEABLE_49_INDEX_16 therefore selects the last entry, 2130969966.
     */
    public static final int STYLEABLE_49_INDEX_15 = 15;
    public static final int STYLEABLE_49_INDEX_16 = 16;
    public static final int[] STYLEABLE_50 = {
      2130968722
    };
    /**
     * STYLEABLE_50 holds only 2130968722, the same id found at position 0 of STYLEABLE_48. Both
     * INDEX_0 constants equal 0, but STYLEABLE_48_INDEX_1 would overrun this one-element array.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int[] STYLEABLE_51 = {
      2130969236, 2130969334
    };
    public static final int[] STYLEABLE_52 = {
      2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142
    };
    public static final int[] STYLEABLE_53 = {
      16844082, 16844083, 16844095, 16844143, 16844144, 2130969134, 2130969143, 2130969144, 2130969145,
      2130969961
    };
    public static final int[] STYLEABLE_54 = {
      16843017, 16843264, 2130969148
    };
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int[] STYLEABLE_55 = {
      16842755, 16842960, 16842961
    };
    /**
     * This array is STYLEABLE_55 without its middle value 16842960. As a result, 16842961 moves
     * from position 2 in STYLEABLE_55 to position 1 here.
     */
    public static final int[] STYLEABLE_56 = {
      16842755, 16842961
    };
    public static final int[] STYLEABLE_57 = {
      16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
      16844049, 16844050, 16844051
    };
    public static final int[] STYLEABLE_58 = {
      16843173, 16844052
    };
    public static final int[] STYLEABLE_59 = {
      2130968674, 2130968734, 2130968756, 2130968934, 2130968956, 2130969196, 2130969197, 2130969198,
      2130969199, 2130969542, 2130969632, 2130969633, 2130969635, 2130969982
    };
    public static final int[] STYLEABLE_60 = {
      2130969373, 2130969374, 2130969375, 2130969544, 2130969546, 2130969547, 2130969550
    };
    public static final int[] STYLEABLE_61 = {
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
      16843560, 16843770, 16843840, 2130968958, 2130969150, 2130969511, 2130969513, 2130969952, 2130969954,
      2130969956
    };
    /**
     * Differs from STYLEABLE_64 only in its tail. Position 16 holds 2130969984 here but 2130969983
     * in STYLEABLE_64, and the last entry is 2130969988 here but 2130969987 there. Both arrays
     * have 21 entries.
     */
    public static final int[] STYLEABLE_62 = {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968958, 2130969150, 2130969511, 2130969513, 2130969954, 2130969956, 2130969984,
      2130969985, 2130969986, 2130969987, 2130969988
    };
    public static final int[] STYLEABLE_63 = {
      2130968958, 2130969009, 2130969150, 2130969246, 2130969513, 2130969559, 2130969561, 2130969562,
      2130969563, 2130969564, 2130969717, 2130969954
    };
    public static final int[] STYLEABLE_64 = {
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
      16843840, 2130968958, 2130969150, 2130969511, 2130969513, 2130969954, 2130969956, 2130969983,
      2130969984, 2130969985, 2130969986, 2130969987
    };
    public static final int[] STYLEABLE_65 = {
      2130969150, 2130969513, 2130969514, 2130969515, 2130969532, 2130969534, 2130969535, 2130969958,
      2130969959, 2130969960, 2130969977, 2130969978, 2130969979
    };
    public static final int[] STYLEABLE_66 = {
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
      2130968719, 2130968720, 2130968721, 2130968794, 2130968915, 2130968916, 2130969156, 2130969265,
      2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
      2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
      2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
      2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
      2130969298, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
      2130969307, 2130969308, 2130969309, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315,
      2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969323, 2130969328, 2130969427,
      2130969432, 2130969460, 2130969464
    };
    public static final int[] STYLEABLE_67 = {
      16842927, 16842948, 16843046, 16843047, 16843048, 2130968998, 2130969003, 2130969451, 2130969689
    };
    public static final int[] STYLEABLE_68 = {
      16842931, 16842996, 16842997, 16843137
    };
    public static final int[] STYLEABLE_69 = {
      2130969200, 2130969204
    };
    /**
     * Both positions of STYLEABLE_69 are named. STYLEABLE_69_INDEX_1 selects 2130969204.
     */
    public static final int STYLEABLE_69_INDEX_0 = 0;
    public static final int STYLEABLE_69_INDEX_1 = 1;
    public static final int[] STYLEABLE_70 = {
      16843436, 16843437
    };
    public static final int[] STYLEABLE_71 = {
      2130968701, 2130968702, 2130968703, 2130968704
    };
    public static final int[] STYLEABLE_72 = {
      2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383
    };
    public static final int[] STYLEABLE_73 = {
      16843296, 16843916, 2130969709, 2130969710, 2130969711, 2130969712
    };
    /**
     * The six constants cover STYLEABLE_73 completely. STYLEABLE_73_INDEX_1 selects 16843916, and
     * STYLEABLE_73_INDEX_5 selects 2130969712.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    /**
     * Twenty-two entries. Constants are declared for positions 0 through 16 and 19 through 21;
     * positions 17 and 18 hold 2130969661 and 2130969669 with no name.
     */
    public static final int[] STYLEABLE_74 = {
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968708, 2130968709, 2130968944,
      2130969031, 2130969181, 2130969183, 2130969184, 2130969185, 2130969188, 2130969189, 2130969630,
      2130969661, 2130969669, 2130969759, 2130969760, 2130969926
    };
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_16 = 16;
    /**
     * The numbering skips 17 and 18, but those entries still occupy their slots.
     * STYLEABLE_74_INDEX_19 therefore selects 2130969759, and STYLEABLE_74_INDEX_21 selects
     * 2130969926.
     */
    public static final int STYLEABLE_74_INDEX_19 = 19;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    public static final int STYLEABLE_74_INDEX_21 = 21;
    public static final int[] STYLEABLE_75 = {
      16842766, 2130968800, 2130969658, 2130969716
    };
    /**
     * STYLEABLE_75 holds 2130969658 and 2130969716 at positions 2 and 3. STYLEABLE_30 holds the
     * same two ids at positions 4 and 6.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    public static final int[] STYLEABLE_76 = {
      16843277, 2130968971, 2130968972, 2130968973, 2130968974, 2130969528, 2130969612, 2130970000,
      2130970001, 2130970002
    };
    /**
     * STYLEABLE_76 has ten entries, but no constant is declared for position 0 (16843277) or
     * position 5 (2130969528). STYLEABLE_76_INDEX_1 selects 2130968971.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    /**
     * The numbering passes over 5, so STYLEABLE_76_INDEX_6 selects 2130969612, and
     * STYLEABLE_76_INDEX_9 selects the last entry, 2130970002.
     */
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    public static final int STYLEABLE_76_INDEX_9 = 9;
    public static final int[] STYLEABLE_77 = {
      16843191, 16843192, 16843193, 16843194, 2130969217, 2130969229, 2130969230, 2130969237,
      2130969238, 2130969242
    };
    /**
     * All ten positions of STYLEABLE_77 are named. STYLEABLE_77_INDEX_4 selects 2130969217, the
     * first of its larger values.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    public static final int STYLEABLE_77_INDEX_9 = 9;
    public static final int[] STYLEABLE_78 = {
      16843237, 2130968778, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130969630,
      2130969661, 2130969669, 2130969750, 2130969759, 2130969760
    };
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_4 = 4;
    public static final int STYLEABLE_78_INDEX_5 = 5;
    public static final int STYLEABLE_78_INDEX_6 = 6;
    public static final int STYLEABLE_78_INDEX_7 = 7;
    /**
     * No constant is declared for positions 8, 9 and 10 of STYLEABLE_78, which hold 2130969661,
     * 2130969669 and 2130969750. STYLEABLE_78_INDEX_11 selects 2130969759, and
     * STYLEABLE_78_INDEX_12 selects 2130969760.
     */
    public static final int STYLEABLE_78_INDEX_11 = 11;
    public static final int STYLEABLE_78_INDEX_12 = 12;
    public static final int[] STYLEABLE_79 = {
      16843015, 2130968763, 2130968765, 2130968767, 2130968768, 2130968773, 2130968793, 2130968809,
      2130969053, 2130969060, 2130969968
    };
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    /**
     * Position 5 of STYLEABLE_79 holds 2130968773 and has no constant. STYLEABLE_79_INDEX_6
     * selects 2130968793. In STYLEABLE_82, by contrast, 2130968773 sits at position 0 and is named
     * there.
     */
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    public static final int STYLEABLE_79_INDEX_10 = 10;
    public static final int[] STYLEABLE_80 = {
      2130969751, 2130969752
    };
    public static final int[] STYLEABLE_81 = {
      2130968999, 2130969001, 2130969002, 2130969004, 2130969254
    };
    /**
     * Constants cover positions 0 to 3 of STYLEABLE_81. Position 4, which holds 2130969254, has
     * none. STYLEABLE_81_INDEX_1 selects 2130969001, which is at position 5 in STYLEABLE_101.
     */
    public static final int STYLEABLE_81_INDEX_0 = 0;
    public static final int STYLEABLE_81_INDEX_1 = 1;
    public static final int STYLEABLE_81_INDEX_2 = 2;
    public static final int STYLEABLE_81_INDEX_3 = 3;
    public static final int[] STYLEABLE_82 = {
      2130968773, 2130969968
    };
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_82_INDEX_1 = 1;
    public static final int[] STYLEABLE_83 = {
      2130969661, 2130969669
    };
    /**
     * STYLEABLE_83 consists of just 2130969661 and 2130969669, named here as positions 0 and 1. In
     * STYLEABLE_24, STYLEABLE_49 and several other arrays, these ids sit at positions that have no
     * constant.
     */
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int[] STYLEABLE_84 = {
      2130969891, 2130969892, 2130969893, 2130969945, 2130969946, 2130969947
    };
    public static final int[] STYLEABLE_85 = {
      16843958, 16844159, 2130969333
    };
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    /**
     * STYLEABLE_86 matches STYLEABLE_85 at positions 1 and 2, which hold 16844159 and 2130969333,
     * and differs only at position 0. Its constants carry the same numbers as STYLEABLE_85's, but
     * each pairing should stay with its own array.
     */
    public static final int[] STYLEABLE_86 = {
      16842804, 16844159, 2130969333
    };
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    public static final int STYLEABLE_86_INDEX_2 = 2;
    public static final int[] STYLEABLE_87 = {
      2130968845, 2130969247
    };
    public static final int[] STYLEABLE_88 = {
      2130969352, 2130969354, 2130969521, 2130969768, 2130969912
    };
    /**
     * All five positions of STYLEABLE_88 are named. STYLEABLE_88_INDEX_4 selects 2130969912.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_88_INDEX_1 = 1;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    public static final int STYLEABLE_88_INDEX_3 = 3;
    public static final int STYLEABLE_88_INDEX_4 = 4;
    public static final int[] STYLEABLE_89 = {
      16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] STYLEABLE_90 = {
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968673, 2130968919,
      2130969188, 2130969189, 2130969531, 2130969687, 2130969934
    };
    public static final int[] STYLEABLE_91 = {
      16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969600, 2130969761
    };
    public static final int[] STYLEABLE_92 = {
      2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470
    };
    public static final int[] STYLEABLE_93 = {
      2130968676, 2130968679, 2130969009, 2130969510, 2130969512, 2130969559, 2130969605, 2130969606,
      2130969607, 2130969954
    };
    public static final int[] STYLEABLE_94 = {
      2130969533, 2130969536
    };
    public static final int[] STYLEABLE_95 = {
      2130968683, 2130968957, 2130969257, 2130969471, 2130969511, 2130969691
    };
    public static final int[] STYLEABLE_96 = {
      2130968975, 2130969258
    };
    public static final int[] STYLEABLE_97 = {
      2130969819, 2130969820, 2130969821
    };
    public static final int[] STYLEABLE_98 = {
      16843093, 16843097, 16843173, 2130969372, 2130969661
    };
    public static final int[] STYLEABLE_99 = {
      2130968708, 2130969031, 2130969215, 2130969216, 2130969221, 2130969222, 2130969226, 2130969227,
      2130969228, 2130969240, 2130969241, 2130969242, 2130969252, 2130969452
    };
    public static final int[] STYLEABLE_100 = {
      2130969159, 2130969224, 2130969454, 2130969544, 2130969550
    };
    /**
     * Thirty-five entries. Constants are declared for positions 0 through 27 and 30 through 34, so
     * positions 28 and 29, which hold 2130969661 and 2130969669, are unnamed.
     */
    public static final int[] STYLEABLE_101 = {
      16842931, 16842964, 16842973, 16843039, 2130968740, 2130969001, 2130969002, 2130969020,
      2130969031, 2130969159, 2130969216, 2130969218, 2130969220, 2130969221, 2130969222, 2130969223,
      2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
      2130969239, 2130969242, 2130969243, 2130969452, 2130969661, 2130969669, 2130969762, 2130969763,
      2130969764, 2130969765, 2130969935
    };
    public static final int STYLEABLE_101_INDEX_0 = 0;
    public static final int STYLEABLE_101_INDEX_1 = 1;
    public static final int STYLEABLE_101_INDEX_2 = 2;
    public static final int STYLEABLE_101_INDEX_3 = 3;
    public static final int STYLEABLE_101_INDEX_4 = 4;
    public static final int STYLEABLE_101_INDEX_5 = 5;
    public static final int STYLEABLE_101_INDEX_6 = 6;
    public static final int STYLEABLE_101_INDEX_7 = 7;
    public static final int STYLEABLE_101_INDEX_8 = 8;
    public static final int STYLEABLE_101_INDEX_9 = 9;
    public static final int STYLEABLE_101_INDEX_10 = 10;
    public static final int STYLEABLE_101_INDEX_11 = 11;
    public static final int STYLEABLE_101_INDEX_12 = 12;
    public static final int STYLEABLE_101_INDEX_13 = 13;
    public static final int STYLEABLE_101_INDEX_14 = 14;
    public static final int STYLEABLE_101_INDEX_15 = 15;
    public static final int STYLEABLE_101_INDEX_16 = 16;
    public static final int STYLEABLE_101_INDEX_17 = 17;
    public static final int STYLEABLE_101_INDEX_18 = 18;
    public static final int STYLEABLE_101_INDEX_19 = 19;
    public static final int STYLEABLE_101_INDEX_20 = 20;
    public static final int STYLEABLE_101_INDEX_21 = 21;
    public static final int STYLEABLE_101_INDEX_22 = 22;
    public static final int STYLEABLE_101_INDEX_23 = 23;
    public static final int STYLEABLE_101_INDEX_24 = 24;
    public static final int STYLEABLE_101_INDEX_25 = 25;
    public static final int STYLEABLE_101_INDEX_26 = 26;
    public static final int STYLEABLE_101_INDEX_27 = 27;
    /**
     * Numbering resumes at 30 because the entries at 28 and 29 still occupy their slots.
     * STYLEABLE_101_INDEX_30 selects 2130969762, and STYLEABLE_101_INDEX_34 selects 2130969935.
     */
    public static final int STYLEABLE_101_INDEX_30 = 30;
    public static final int STYLEABLE_101_INDEX_31 = 31;
    public static final int STYLEABLE_101_INDEX_32 = 32;
    public static final int STYLEABLE_101_INDEX_33 = 33;
    public static final int STYLEABLE_101_INDEX_34 = 34;
    public static final int[] STYLEABLE_102 = {
      2130968841, 2130969817
    };
    public static final int[] STYLEABLE_103 = {
      2130968689, 2130969006, 2130969007, 2130969008, 2130969332, 2130969423, 2130969431, 2130969516,
      2130969526, 2130969538, 2130969631, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735,
      2130969936, 2130969937, 2130969938
    };
    public static final int[] STYLEABLE_104 = {
      16843126, 16843465, 2130969541
    };
    public static final int[] STYLEABLE_105 = {
      2130969747
    };
    public static final int[] STYLEABLE_106 = {
      16842972, 16843551, 2130969299, 2130969511, 2130969980
    };
    public static final int[] STYLEABLE_107 = {
      2130969406
    };
    /**
     * The single entry, 2130969406, is at offset 0 here. It sits at offset 1 in STYLEABLE_33.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int[] STYLEABLE_108 = {
      2130969462, 2130969972
    };
    public static final int[] STYLEABLE_109 = {
      2130969543, 2130969549
    };
    public static final int[] STYLEABLE_110 = {
      16842948, 16842987, 16842993, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096,
      2130969259, 2130969629, 2130969722, 2130969737
    };
    public static final int[] STYLEABLE_111 = {
      2130969209
    };
    public static final int STYLEABLE_111_INDEX_0 = 0;
    public static final int[] STYLEABLE_112 = {
      2130968729
    };
    public static final int STYLEABLE_112_INDEX_0 = 0;
    public static final int[] STYLEABLE_113 = {
      16842804, 16843087, 16843088, 2130968976, 2130968979, 2130969031, 2130969147, 2130969167,
      2130969521, 2130969759, 2130969760, 2130969910
    };
    public static final int[] STYLEABLE_114 = {
      16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968677, 2130968678,
      2130968691, 2130968847, 2130968909, 2130968978, 2130969154, 2130969159, 2130969167, 2130969190,
      2130969256, 2130969608, 2130969609, 2130969646, 2130969647, 2130969648, 2130969766, 2130969775,
      2130969967, 2130969981
    };
    public static final int[] STYLEABLE_115 = {
      2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968945, 2130968946, 2130968947,
      2130968948, 2130968949
    };
    /**
     * Ten ascending entries, all named. STYLEABLE_115_INDEX_5 selects 2130968945, because
     * 2130968944 is not among the values.
     */
    public static final int STYLEABLE_115_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_3 = 3;
    public static final int STYLEABLE_115_INDEX_4 = 4;
    public static final int STYLEABLE_115_INDEX_5 = 5;
    public static final int STYLEABLE_115_INDEX_6 = 6;
    public static final int STYLEABLE_115_INDEX_7 = 7;
    public static final int STYLEABLE_115_INDEX_8 = 8;
    public static final int STYLEABLE_115_INDEX_9 = 9;
    public static final int[] STYLEABLE_116 = {
      2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969661,
      2130969669, 2130969759, 2130969760
    };
    public static final int[] STYLEABLE_117 = {
      16843039, 16843040, 16843840, 2130968708, 2130968724, 2130968938, 2130969661, 2130969669
    };
    /**
     * STYLEABLE_117 has eight entries, but only positions 2 through 6 are named.
     * STYLEABLE_117_INDEX_2 selects 16843840, and STYLEABLE_117_INDEX_6 selects 2130969661.
     * Positions 0, 1 and 7 still hold values that count toward these offsets.
     */
    public static final int STYLEABLE_117_INDEX_2 = 2;
    public static final int STYLEABLE_117_INDEX_3 = 3;
    public static final int STYLEABLE_117_INDEX_4 = 4;
    public static final int STYLEABLE_117_INDEX_5 = 5;
    public static final int STYLEABLE_117_INDEX_6 = 6;
    public static final int[] STYLEABLE_118 = {
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969157, 2130969158, 2130969250, 2130969251,
      2130969463, 2130969889, 2130969890, 2130969894, 2130969895, 2130969896, 2130969900, 2130969901,
      2130969902, 2130969906, 2130969941, 2130969942, 2130969943, 2130969948
    };
    public static final int[] STYLEABLE_119 = {
      2130969719, 2130969720, 2130969721
    };
    public static final int[] STYLEABLE_120 = {
      16843039, 2130968613, 2130968680, 2130968705, 2130968708, 2130968709, 2130969031, 2130969424,
      2130969661, 2130969669
    };
    /**
     * All ten positions of STYLEABLE_120 are named, including STYLEABLE_120_INDEX_8 and
     * STYLEABLE_120_INDEX_9, which select 2130969661 and 2130969669. STYLEABLE_120_INDEX_6 selects
     * 2130969031.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int[] STYLEABLE_121 = {
      16842930, 16843126, 16843131, 16843362, 2130969584
    };
    public static final int[] STYLEABLE_122 = {
      16842960, 2130968917
    };
    /**
     * Equal in content to STYLEABLE_8 but a separate array object. A write to one of them does not
     * show up in the other.
     */
    public static final int[] STYLEABLE_123 = {
      16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] STYLEABLE_124 = {
      16843161
    };
    public static final int[] STYLEABLE_125 = {
      2130968980
    };
    public static final int[] STYLEABLE_126 = {
      16843044, 16843045, 16843074, 2130969694, 2130969730, 2130969780, 2130969781, 2130969785,
      2130969897, 2130969898, 2130969899, 2130969940, 2130969950, 2130969951
    };
    public static final int[] STYLEABLE_127 = {
      2130969968
    };
    public static final int[] STYLEABLE_128 = {
      16842754, 16842994, 16843087
    };
    public static final int STYLEABLE_128_INDEX_0 = 0;
    public static final int STYLEABLE_128_INDEX_1 = 1;
    public static final int STYLEABLE_128_INDEX_2 = 2;
    public static final int[] STYLEABLE_129 = {
      2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795,
      2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803,
      2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969811, 2130969812,
      2130969814, 2130969815, 2130969816
    };
    /**
     * The 27 constants cover STYLEABLE_129 fully, positions 0 to 26. The values are not strictly
     * consecutive: 2130969810 and 2130969813 are absent, so position 22 holds 2130969811, and
     * STYLEABLE_129_INDEX_26 selects 2130969816.
     */
    public static final int STYLEABLE_129_INDEX_0 = 0;
    public static final int STYLEABLE_129_INDEX_1 = 1;
    public static final int STYLEABLE_129_INDEX_2 = 2;
    public static final int STYLEABLE_129_INDEX_3 = 3;
    public static final int STYLEABLE_129_INDEX_4 = 4;
    public static final int STYLEABLE_129_INDEX_5 = 5;
    public static final int STYLEABLE_129_INDEX_6 = 6;
    public static final int STYLEABLE_129_INDEX_7 = 7;
    public static final int STYLEABLE_129_INDEX_8 = 8;
    public static final int STYLEABLE_129_INDEX_9 = 9;
    public static final int STYLEABLE_129_INDEX_10 = 10;
    public static final int STYLEABLE_129_INDEX_11 = 11;
    public static final int STYLEABLE_129_INDEX_12 = 12;
    public static final int STYLEABLE_129_INDEX_13 = 13;
    public static final int STYLEABLE_129_INDEX_14 = 14;
    public static final int STYLEABLE_129_INDEX_15 = 15;
    public static final int STYLEABLE_129_INDEX_16 = 16;
    public static final int STYLEABLE_129_INDEX_17 = 17;
    public static final int STYLEABLE_129_INDEX_18 = 18;
    public static final int STYLEABLE_129_INDEX_19 = 19;
    public static final int STYLEABLE_129_INDEX_20 = 20;
    public static final int STYLEABLE_129_INDEX_21 = 21;
    public static final int STYLEABLE_129_INDEX_22 = 22;
    public static final int STYLEABLE_129_INDEX_23 = 23;
    public static final int STYLEABLE_129_INDEX_24 = 24;
    public static final int STYLEABLE_129_INDEX_25 = 25;
    public static final int STYLEABLE_129_INDEX_26 = 26;
    public static final int[] STYLEABLE_130 = {
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130969135, 2130969144, 2130969822, 2130969877
    };
    /**
     * STYLEABLE_130 has 16 entries. Constants name positions 0 through 10, 12 and 14, leaving
     * positions 11, 13 and 15 (16844165, 2130969144 and 2130969877) unnamed.
     */
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_10 = 10;
    /**
     * STYLEABLE_130_INDEX_12 selects 2130969135, and STYLEABLE_130_INDEX_14 selects 2130969822.
     * Both offsets rely on the unnamed entries at 11 and 13 staying in place.
     */
    public static final int STYLEABLE_130_INDEX_12 = 12;
    public static final int STYLEABLE_130_INDEX_14 = 14;
    public static final int[] STYLEABLE_131 = {
      2130969872
    };
    public static final int STYLEABLE_131_INDEX_0 = 0;
    /**
     * Seventy-two entries in ascending order. Constants follow for every position except 60 and
     * 61, which hold 2130969661 and 2130969669.
     */
    public static final int[] STYLEABLE_132 = {
      16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968745, 2130968746,
      2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
      2130968755, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969039,
      2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969054,
      2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969066,
      2130969161, 2130969162, 2130969163, 2130969164, 2130969172, 2130969173, 2130969174, 2130969175,
      2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969569, 2130969570, 2130969571,
      2130969597, 2130969598, 2130969599, 2130969661, 2130969669, 2130969740, 2130969741, 2130969742,
      2130969743, 2130969744, 2130969745, 2130969746, 2130969772, 2130969773, 2130969774
    };
    public static final int STYLEABLE_132_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_13 = 13;
    public static final int STYLEABLE_132_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_15 = 15;
    public static final int STYLEABLE_132_INDEX_16 = 16;
    public static final int STYLEABLE_132_INDEX_17 = 17;
    public static final int STYLEABLE_132_INDEX_18 = 18;
    public static final int STYLEABLE_132_INDEX_19 = 19;
    public static final int STYLEABLE_132_INDEX_20 = 20;
    public static final int STYLEABLE_132_INDEX_21 = 21;
    public static final int STYLEABLE_132_INDEX_22 = 22;
    public static final int STYLEABLE_132_INDEX_23 = 23;
    public static final int STYLEABLE_132_INDEX_24 = 24;
    public static final int STYLEABLE_132_INDEX_25 = 25;
    public static final int STYLEABLE_132_INDEX_26 = 26;
    public static final int STYLEABLE_132_INDEX_27 = 27;
    public static final int STYLEABLE_132_INDEX_28 = 28;
    public static final int STYLEABLE_132_INDEX_29 = 29;
    public static final int STYLEABLE_132_INDEX_30 = 30;
    public static final int STYLEABLE_132_INDEX_31 = 31;
    public static final int STYLEABLE_132_INDEX_32 = 32;
    public static final int STYLEABLE_132_INDEX_33 = 33;
    public static final int STYLEABLE_132_INDEX_34 = 34;
    public static final int STYLEABLE_132_INDEX_35 = 35;
    public static final int STYLEABLE_132_INDEX_36 = 36;
    public static final int STYLEABLE_132_INDEX_37 = 37;
    public static final int STYLEABLE_132_INDEX_38 = 38;
    public static final int STYLEABLE_132_INDEX_39 = 39;
    public static final int STYLEABLE_132_INDEX_40 = 40;
    public static final int STYLEABLE_132_INDEX_41 = 41;
    public static final int STYLEABLE_132_INDEX_42 = 42;
    public static final int STYLEABLE_132_INDEX_43 = 43;
    public static final int STYLEABLE_132_INDEX_44 = 44;
    public static final int STYLEABLE_132_INDEX_45 = 45;
    public static final int STYLEABLE_132_INDEX_46 = 46;
    public static final int STYLEABLE_132_INDEX_47 = 47;
    public static final int STYLEABLE_132_INDEX_48 = 48;
    public static final int STYLEABLE_132_INDEX_49 = 49;
    public static final int STYLEABLE_132_INDEX_50 = 50;
    public static final int STYLEABLE_132_INDEX_51 = 51;
    public static final int STYLEABLE_132_INDEX_52 = 52;
    public static final int STYLEABLE_132_INDEX_53 = 53;
    public static final int STYLEABLE_132_INDEX_54 = 54;
    public static final int STYLEABLE_132_INDEX_55 = 55;
    public static final int STYLEABLE_132_INDEX_56 = 56;
    public static final int STYLEABLE_132_INDEX_57 = 57;
    public static final int STYLEABLE_132_INDEX_58 = 58;
    public static final int STYLEABLE_132_INDEX_59 = 59;
    /**
     * The jump from 59 to 62 steps over the two unnamed entries. STYLEABLE_132_INDEX_62 selects
     * 2130969740, and STYLEABLE_132_INDEX_71 selects the last entry, 2130969774.
     */
    public static final int STYLEABLE_132_INDEX_62 = 62;
    public static final int STYLEABLE_132_INDEX_63 = 63;
    public static final int STYLEABLE_132_INDEX_64 = 64;
    public static final int STYLEABLE_132_INDEX_65 = 65;
    public static final int STYLEABLE_132_INDEX_66 = 66;
    public static final int STYLEABLE_132_INDEX_67 = 67;
    public static final int STYLEABLE_132_INDEX_68 = 68;
    public static final int STYLEABLE_132_INDEX_69 = 69;
    public static final int STYLEABLE_132_INDEX_70 = 70;
    public static final int STYLEABLE_132_INDEX_71 = 71;
    public static final int[] STYLEABLE_133 = {
      16842804, 2130969047, 2130969048
    };
    /**
     * All three positions of STYLEABLE_133 are named. STYLEABLE_133_INDEX_0 selects 16842804,
     * which also opens STYLEABLE_18, STYLEABLE_113 and STYLEABLE_114.
     */
    public static final int STYLEABLE_133_INDEX_0 = 0;
    public static final int STYLEABLE_133_INDEX_1 = 1;
    public static final int STYLEABLE_133_INDEX_2 = 2;
    /**
     * Contains the run 2130968920 through 2130968925 at positions 5 to 10. STYLEABLE_1 holds the
     * same run at positions 3 to 8.
     */
    public static final int[] STYLEABLE_134 = {
      16842927, 16843072, 2130968764, 2130968855, 2130968856, 2130968920, 2130968921, 2130968922,
      2130968923, 2130968924, 2130968925, 2130969351, 2130969353, 2130969425, 2130969452, 2130969519,
      2130969520, 2130969584, 2130969767, 2130969769, 2130969770, 2130969911, 2130969915, 2130969916,
      2130969917, 2130969918, 2130969919, 2130969920, 2130969922, 2130969923
    };
    public static final int[] STYLEABLE_135 = {
      16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968708
    };
    public static final int[] STYLEABLE_136 = {
      16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
      16843770, 16843840, 2130969952
    };
    public static final int[] STYLEABLE_137 = {
      16842960, 2130968697, 2130968913, 2130968914, 2130969025, 2130969258, 2130969508, 2130969559,
      2130969738, 2130969953, 2130969955
    };
    public static final int[] STYLEABLE_138 = {
      2130968917, 2130969621, 2130969622, 2130969623, 2130969624
    };
    public static final int[] STYLEABLE_139 = {
      16842752, 16842970, 2130969545, 2130969548, 2130969887
    };
    public static final int[] STYLEABLE_140 = {
      16842964, 2130968708, 2130968709
    };
    public static final int[] STYLEABLE_141 = {
      16842948
    };
    /**
     * The last array in the class: three ascending entries with no index constants. Like the
     * others, it is filled once during class initialization and is not reassigned.
     */
    public static final int[] STYLEABLE_142 = {
      16842960, 16842994, 16842995
    };
}
