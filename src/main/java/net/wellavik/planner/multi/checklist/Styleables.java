/*
 * Holds int arrays and the positions into them: four arrays with literal values, each with its own
 * index constants, and a second group taken from R.styleable. An index is meaningful only with the
 * array it was written for.
 */
package net.wellavik.planner.multi.checklist;

public final class Styleables {
    /**
     * index0 to index4 are positions into attrsAll, which has five entries, so attrsAll[index4] is
     * its last value and index5 would be out of range.
     */
    public static final int index0=0;
    public static final int index1=1;
    public static final int index2=2;
    public static final int index3=3;
    public static final int index4=4;
    /**
     * Each attrsXIndexN is a position into the array with the same stem: attrsSingle has one
     * entry, and attrsPair and attrsOther have two each.
     */
    public static final int attrsSingleIndex0=0;
    public static final int attrsPairIndex0=0;
    public static final int attrsPairIndex1=1;
    public static final int attrsOtherIndex0=0;
    public static final int attrsOtherIndex1=1;
    /**
     * 2130969710 sits at position 4 here and at position 0 in attrsPair, so the same value is
     * reached through index4 or attrsPairIndex0 depending on the array read.
     */
    public static final int[] attrsAll={16843087, 16843088, 16843296, 2130969006, 2130969710};
    public static final int[] attrsSingle={16843087};
    public static final int[] attrsPair={2130969710, 2130969782};
    public static final int[] attrsOther={2130969015, 2130969118};
    // Arrays and indexes the checklist views read, as aapt generates them (res/values/attrs_checklist.xml).
    public static final int[] bannerInputLayout = R.styleable.BannerInputLayout;
    public static final int inputText = R.styleable.BannerInputLayout_android_text;
    public static final int inputHint = R.styleable.BannerInputLayout_android_hint;
    public static final int inputType = R.styleable.BannerInputLayout_android_inputType;
    public static final int inputTitle = R.styleable.BannerInputLayout_inputTitle;
    public static final int inputEditable = R.styleable.BannerInputLayout_inputEditable;
    public static final int[] headTitleClose = R.styleable.HeadTitleCloseView;
    public static final int headTitleText = R.styleable.HeadTitleCloseView_android_text;
    public static final int[] priceView = R.styleable.PriceView;
    public static final int priceTitle = R.styleable.PriceView_priceTitle;
    public static final int priceValue = R.styleable.PriceView_priceValue;
    /**
     * The VendorInfoView array and its two indexes keep their R.styleable names rather than the
     * shorter names used above.
     */
    public static final int[] VendorInfoView = R.styleable.VendorInfoView;
    public static final int VendorInfoView_hasCardRadius = R.styleable.VendorInfoView_hasCardRadius;
    public static final int VendorInfoView_enableRating = R.styleable.VendorInfoView_enableRating;
}
