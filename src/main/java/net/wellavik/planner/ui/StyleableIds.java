package net.wellavik.planner.ui;

/**
 * Arrays de atributos y, tras cada uno, la posición de cada atributo dentro de su array.
 */
public final class StyleableIds {
    /**
     * Every attribute array is followed by its index constants. An index constant is a position
     * within that array, used with a TypedArray obtained from it, not an attribute id.
     */
    public static final int[] styleable01;
    public static final int styleable01Attr0;
    public static final int styleable01Attr1;
    public static final int styleable01Attr2;
    public static final int styleable01Attr3;
    public static final int[] styleable02;
    public static final int styleable02Attr0;
    public static final int styleable02Attr1;
    public static final int styleable02Attr2;
    public static final int[] styleable03;
    public static final int styleable03Attr0;
    public static final int styleable03Attr1;
    public static final int[] styleable04;
    public static final int styleable04Attr0;
    public static final int styleable04Attr1;
    public static final int styleable04Attr2;
    public static final int styleable04Attr3;
    public static final int styleable04Attr4;
    public static final int styleable04Attr5;
    public static final int styleable04Attr6;
    public static final int styleable04Attr7;
    public static final int styleable04Attr8;
    public static final int styleable04Attr9;
    public static final int[] styleable05;
    public static final int styleable05Attr0;
    public static final int styleable05Attr1;
    public static final int styleable05Attr2;
    public static final int styleable05Attr3;
    public static final int styleable05Attr4;
    public static final int styleable05Attr5;
    public static final int styleable05Attr6;
    public static final int styleable05Attr7;
    public static final int styleable05Attr8;
    public static final int styleable05Attr9;
    public static final int styleable05Attr10;
    public static final int styleable05Attr11;
    public static final int styleable05Attr12;
    public static final int styleable05Attr13;
    public static final int styleable05Attr14;
    public static final int styleable05Attr15;
    public static final int styleable05Attr16;
    public static final int[] styleable06;
    public static final int styleable06Attr0;
    public static final int styleable06Attr1;
    public static final int styleable06Attr2;
    public static final int[] styleable07;
    public static final int styleable07Attr0;
    public static final int styleable07Attr1;
    public static final int styleable07Attr2;
    public static final int[] styleable08;
    public static final int styleable08Attr0;
    public static final int styleable08Attr1;
    public static final int styleable08Attr2;
    public static final int[] styleable09;
    public static final int styleable09Attr0;
    public static final int styleable09Attr1;
    public static final int styleable09Attr2;
    public static final int styleable09Attr3;
    public static final int styleable09Attr4;
    public static final int[] styleable10;
    public static final int styleable10Attr0;
    public static final int styleable10Attr1;
    public static final int styleable10Attr2;
    public static final int styleable10Attr3;
    public static final int styleable10Attr4;
    public static final int styleable10Attr5;
    public static final int styleable10Attr6;
    public static final int styleable10Attr7;
    public static final int styleable10Attr8;
    public static final int styleable10Attr9;
    public static final int styleable10Attr10;
    public static final int styleable10Attr11;
    public static final int[] styleable11;
    public static final int styleable11Attr0;
    public static final int styleable11Attr1;
    public static final int styleable11Attr2;
    public static final int styleable11Attr3;
    public static final int styleable11Attr4;
    public static final int styleable11Attr5;
    public static final int[] styleable12;
    public static final int styleable12Attr0;
    public static final int styleable12Attr1;
    public static final int styleable12Attr2;
    public static final int styleable12Attr3;
    public static final int styleable12Attr4;
    public static final int styleable12Attr5;
    public static final int[] styleable13;
    public static final int styleable13Attr0;
    public static final int styleable13Attr1;
    public static final int styleable13Attr2;
    public static final int[] styleable14;
    public static final int styleable14Attr0;
    public static final int[] styleable15;
    public static final int styleable15Attr0;
    public static final int styleable15Attr1;

    static {
        // Values below 2130706432 (0x7f000000) lie outside this app's 0x7f package range, while
        // the others fall inside it. Within each array the values appear in ascending order, and
        // the index constants depend on that order: inserting or removing an entry shifts every
        // later index.
        styleable01 = new int[] {16843033, 2130968736, 2130969601, 2130969710};
        // Each index equals the position in the array literal above it, so styleable01Attr3 = 3
        // selects the fourth entry, 2130969710.
        styleable01Attr0 = 0;
        styleable01Attr1 = 1;
        styleable01Attr2 = 2;
        styleable01Attr3 = 3;
        styleable02 = new int[] {2130968762, 2130969601, 2130969710};
        styleable02Attr0 = 0;
        styleable02Attr1 = 1;
        styleable02Attr2 = 2;
        styleable03 = new int[] {2130969601, 2130969710};
        styleable03Attr0 = 0;
        styleable03Attr1 = 1;
        // Ten entries, so the indices run from 0 to 9. An index past 9 would make TypedArray
        // lookups throw or read the wrong attribute.
        styleable04 = new int[] {2130968822, 2130968823, 2130968824, 2130968825, 2130968832, 2130968833, 2130968834, 2130969459, 2130969460, 2130969598};
        styleable04Attr0 = 0;
        styleable04Attr1 = 1;
        styleable04Attr2 = 2;
        styleable04Attr3 = 3;
        styleable04Attr4 = 4;
        styleable04Attr5 = 5;
        styleable04Attr6 = 6;
        styleable04Attr7 = 7;
        styleable04Attr8 = 8;
        styleable04Attr9 = 9;
        // Seventeen entries with indices 0 to 16; the first seven lie outside the 0x7f package
        // range.
        styleable05 = new int[] {16842980, 16843087, 16843104, 16843296, 16843364, 16843580, 16844118, 2130968704, 2130969011, 2130969013, 2130969014, 2130969017, 2130969031, 2130969423, 2130969451, 2130969501, 2130969729};
        styleable05Attr0 = 0;
        styleable05Attr1 = 1;
        styleable05Attr2 = 2;
        styleable05Attr3 = 3;
        styleable05Attr4 = 4;
        styleable05Attr5 = 5;
        styleable05Attr6 = 6;
        styleable05Attr7 = 7;
        styleable05Attr8 = 8;
        styleable05Attr9 = 9;
        styleable05Attr10 = 10;
        styleable05Attr11 = 11;
        styleable05Attr12 = 12;
        styleable05Attr13 = 13;
        styleable05Attr14 = 14;
        styleable05Attr15 = 15;
        styleable05Attr16 = 16;
        styleable06 = new int[] {16843087, 2130969014, 2130969451};
        styleable06Attr0 = 0;
        styleable06Attr1 = 1;
        styleable06Attr2 = 2;
        styleable07 = new int[] {16843087, 2130968762, 2130969014};
        styleable07Attr0 = 0;
        styleable07Attr1 = 1;
        styleable07Attr2 = 2;
        styleable08 = new int[] {2130969117, 2130969194, 2130969782};
        styleable08Attr0 = 0;
        styleable08Attr1 = 1;
        styleable08Attr2 = 2;
        styleable09 = new int[] {2130968896, 2130969487, 2130969491, 2130969601, 2130969710};
        styleable09Attr0 = 0;
        styleable09Attr1 = 1;
        styleable09Attr2 = 2;
        styleable09Attr3 = 3;
        styleable09Attr4 = 4;
        // Twelve entries with indices 0 to 11.
        styleable10 = new int[] {16842901, 16842904, 16843033, 16843087, 16843660, 16843958, 2130968617, 2130968987, 2130968989, 2130968996, 2130969679, 2130969708};
        styleable10Attr0 = 0;
        styleable10Attr1 = 1;
        styleable10Attr2 = 2;
        styleable10Attr3 = 3;
        styleable10Attr4 = 4;
        styleable10Attr5 = 5;
        styleable10Attr6 = 6;
        styleable10Attr7 = 7;
        styleable10Attr8 = 8;
        styleable10Attr9 = 9;
        styleable10Attr10 = 10;
        styleable10Attr11 = 11;
        styleable11 = new int[] {2130968896, 2130968900, 2130969016, 2130969334, 2130969367, 2130969710};
        styleable11Attr0 = 0;
        styleable11Attr1 = 1;
        styleable11Attr2 = 2;
        styleable11Attr3 = 3;
        styleable11Attr4 = 4;
        styleable11Attr5 = 5;
        styleable12 = new int[] {16843087, 16843088, 16843091, 16843296, 2130969031, 2130969710};
        styleable12Attr0 = 0;
        styleable12Attr1 = 1;
        styleable12Attr2 = 2;
        styleable12Attr3 = 3;
        styleable12Attr4 = 4;
        styleable12Attr5 = 5;
        // Same contents as styleable02, but the two are separate arrays, so editing one leaves the
        // other unchanged.
        styleable13 = new int[] {2130968762, 2130969601, 2130969710};
        styleable13Attr0 = 0;
        styleable13Attr1 = 1;
        styleable13Attr2 = 2;
        // A single entry, so index 0 is the only valid one.
        styleable14 = new int[] {2130969810};
        styleable14Attr0 = 0;
        styleable15 = new int[] {2130968700, 2130969710};
        styleable15Attr0 = 0;
        styleable15Attr1 = 1;
    }
}
