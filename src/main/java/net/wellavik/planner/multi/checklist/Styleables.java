package net.wellavik.planner.multi.checklist;

/**
 * Index constants give positions within the attribute arrays below, so reordering an array
 * silently changes which attribute an index reads.
 */
public final class Styleables {
    public static final int index0=0;
    public static final int index1=1;
    public static final int index2=2;
    public static final int index3=3;
    public static final int index4=4;
    public static final int attrsSingleIndex0=0;
    public static final int attrsPairIndex0=0;
    public static final int attrsPairIndex1=1;
    public static final int attrsOtherIndex0=0;
    public static final int attrsOtherIndex1=1;
    /**
     * Five entries match index0 to index4; a typed-array read at index 4 gets the last attribute
     * here.
     */
    public static final int[] attrsAll={16843087, 16843088, 16843296, 2130969006, 2130969710};
    public static final int[] attrsSingle={16843087};
    /**
     * attrsPairIndex0 and attrsPairIndex1 index this array; attrsOtherIndex0 and attrsOtherIndex1
     * index attrsOther.
     */
    public static final int[] attrsPair={2130969710, 2130969782};
    public static final int[] attrsOther={2130969015, 2130969118};
}
