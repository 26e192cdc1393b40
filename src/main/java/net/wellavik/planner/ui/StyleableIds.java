/*
 * Pairs fifteen attribute-id arrays with index constants, so a view can pass an array to
 * obtainStyledAttributes and read each slot by position. For a TypedArray built from styleableNN,
 * the attribute at position K is read at styleableNNAttrK, and every such constant equals K. One
 * static block fills all arrays and indices. The trailing fields copy generated R.styleable arrays
 * and indices. An index only means something with its own array, because the same id sits at
 * different positions in different arrays.
 */
package net.wellavik.planner.ui;

/**
 * Arrays de atributos y, tras cada uno, la posición de cada atributo dentro de su array.
 */
public final class StyleableIds {
    /**
     * Each int[] is followed by one index field per entry, so the count of Attr fields equals the
     * array length, four here.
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
    /**
     * The largest group: seventeen entries, indexed by styleable05Attr0 through styleable05Attr16.
     */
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
    /**
     * Twelve entries, indexed by styleable10Attr0 through styleable10Attr11.
     */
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
    /**
     * A single-entry array whose only valid index is styleable14Attr0.
     */
    public static final int[] styleable14;
    public static final int styleable14Attr0;
    public static final int[] styleable15;
    public static final int styleable15Attr0;
    public static final int styleable15Attr1;

    static {
        // Every array below is in ascending numeric order, which obtainStyledAttributes expects of
        // attribute ids. A new id must be placed by value, and the index fields after it shifted
        // up by one.
        styleable01 = new int[] {16843033, 2130968736, 2130969601, 2130969710};
        styleable01Attr0 = 0;
        styleable01Attr1 = 1;
        styleable01Attr2 = 2;
        styleable01Attr3 = 3;
        // Shares 2130969601 and 2130969710 with styleable01, but at positions 1 and 2 instead of 2
        // and 3. One array's index constants therefore cannot be used with the other.
        styleable02 = new int[] {2130968762, 2130969601, 2130969710};
        styleable02Attr0 = 0;
        styleable02Attr1 = 1;
        styleable02Attr2 = 2;
        // Holds only the two ids shared with the arrays above, now at positions 0 and 1.
        styleable03 = new int[] {2130969601, 2130969710};
        styleable03Attr0 = 0;
        styleable03Attr1 = 1;
        // Ten ids; styleable04Attr9 is the last valid index and reads 2130969598.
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
        // Seventeen ids. The last, 2130969729, is read at styleable05Attr16. Inserting any smaller
        // id would move it to 17 and require a new index field.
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
        // All three ids also appear in styleable05, at positions 1, 10 and 14 there, but at 0, 1
        // and 2 here.
        styleable06 = new int[] {16843087, 2130969014, 2130969451};
        styleable06Attr0 = 0;
        styleable06Attr1 = 1;
        styleable06Attr2 = 2;
        // Shares 16843087 and 2130969014 with styleable06 but puts 2130968762 between them, so
        // 2130969014 is index 2 here and 1 there.
        styleable07 = new int[] {16843087, 2130968762, 2130969014};
        styleable07Attr0 = 0;
        styleable07Attr1 = 1;
        styleable07Attr2 = 2;
        styleable08 = new int[] {2130969117, 2130969194, 2130969782};
        styleable08Attr0 = 0;
        styleable08Attr1 = 1;
        styleable08Attr2 = 2;
        // Five ids, with 2130969601 at index 3 and 2130969710 at index 4.
        styleable09 = new int[] {2130968896, 2130969487, 2130969491, 2130969601, 2130969710};
        styleable09Attr0 = 0;
        styleable09Attr1 = 1;
        styleable09Attr2 = 2;
        styleable09Attr3 = 3;
        styleable09Attr4 = 4;
        // Twelve ids. Ascending order puts the six smaller values first, so Attr0 to Attr5 read
        // those and Attr6 to Attr11 read the rest.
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
        // Starts with 2130968896, which is also index 0 in styleable09, but the remaining
        // positions differ.
        styleable11 = new int[] {2130968896, 2130968900, 2130969016, 2130969334, 2130969367, 2130969710};
        styleable11Attr0 = 0;
        styleable11Attr1 = 1;
        styleable11Attr2 = 2;
        styleable11Attr3 = 3;
        styleable11Attr4 = 4;
        styleable11Attr5 = 5;
        // Four small values, then 2130969031 at index 4 and 2130969710 at index 5.
        styleable12 = new int[] {16843087, 16843088, 16843091, 16843296, 2130969031, 2130969710};
        styleable12Attr0 = 0;
        styleable12Attr1 = 1;
        styleable12Attr2 = 2;
        styleable12Attr3 = 3;
        styleable12Attr4 = 4;
        styleable12Attr5 = 5;
        // Same three ids in the same order as styleable02, so the two arrays' indices coincide.
        styleable13 = new int[] {2130968762, 2130969601, 2130969710};
        styleable13Attr0 = 0;
        styleable13Attr1 = 1;
        styleable13Attr2 = 2;
        styleable14 = new int[] {2130969810};
        styleable14Attr0 = 0;
        // The eighth array ending in 2130969710; across those eight arrays that id sits anywhere
        // from index 1 to index 5.
        styleable15 = new int[] {2130968700, 2130969710};
        styleable15Attr0 = 0;
        styleable15Attr1 = 1;
    }

    // The arrays above hold attribute ids of another resource table; the views read their
    // attributes under the names below, which point at the arrays aapt generates from
    // res/values/attrs_planner_ui.xml.
    public static final int[] FieldHorizontalView = R.styleable.FieldHorizontalView;
    /**
     * These are positions in R.styleable.FieldHorizontalView and are only valid with a TypedArray
     * obtained from that array. The same attribute names under BasicInfoView or CheckCardView have
     * their own positions.
     */
    public static final int FieldHorizontalView_subtitle = R.styleable.FieldHorizontalView_subtitle;
    public static final int FieldHorizontalView_title = R.styleable.FieldHorizontalView_title;
    public static final int[] FormInputView = R.styleable.FormInputView;
    /**
     * The alias drops the android_ prefix that the generated name carries for android: attributes.
     * For example, FormInputView_text reads android:text.
     */
    public static final int FormInputView_autofillHints = R.styleable.FormInputView_android_autofillHints;
    public static final int FormInputView_bottomLabel = R.styleable.FormInputView_bottomLabel;
    public static final int FormInputView_enableBottomLabel = R.styleable.FormInputView_enableBottomLabel;
    public static final int FormInputView_enableInput = R.styleable.FormInputView_enableInput;
    public static final int FormInputView_enableLine = R.styleable.FormInputView_enableLine;
    public static final int FormInputView_enableTopLabel = R.styleable.FormInputView_enableTopLabel;
    public static final int FormInputView_error = R.styleable.FormInputView_error;
    public static final int FormInputView_imeOptions = R.styleable.FormInputView_android_imeOptions;
    public static final int FormInputView_inputType = R.styleable.FormInputView_android_inputType;
    public static final int FormInputView_maxLength = R.styleable.FormInputView_android_maxLength;
    public static final int FormInputView_nextFocusDown = R.styleable.FormInputView_android_nextFocusDown;
    public static final int FormInputView_nextFocusForward = R.styleable.FormInputView_android_nextFocusForward;
    public static final int FormInputView_passwordToggleEnabled = R.styleable.FormInputView_passwordToggleEnabled;
    public static final int FormInputView_placeHolder = R.styleable.FormInputView_placeHolder;
    public static final int FormInputView_rightIcon = R.styleable.FormInputView_rightIcon;
    public static final int FormInputView_text = R.styleable.FormInputView_android_text;
    public static final int FormInputView_topLabel = R.styleable.FormInputView_topLabel;
    public static final int[] FormLabelView = R.styleable.FormLabelView;
    public static final int FormLabelView_lineVisible = R.styleable.FormLabelView_lineVisible;
    public static final int FormLabelView_placeHolder = R.styleable.FormLabelView_placeHolder;
    public static final int FormLabelView_text = R.styleable.FormLabelView_android_text;
    public static final int[] FormSwitcherView = R.styleable.FormSwitcherView;
    public static final int FormSwitcherView_checked = R.styleable.FormSwitcherView_checked;
    public static final int FormSwitcherView_hasSeparator = R.styleable.FormSwitcherView_hasSeparator;
    public static final int FormSwitcherView_text = R.styleable.FormSwitcherView_android_text;
    public static final int[] KeyValueHorizontalView = R.styleable.KeyValueHorizontalView;
    public static final int KeyValueHorizontalView_hasArrow = R.styleable.KeyValueHorizontalView_hasArrow;
    public static final int KeyValueHorizontalView_key = R.styleable.KeyValueHorizontalView_key;
    public static final int KeyValueHorizontalView_value = R.styleable.KeyValueHorizontalView_value;
    /**
     * From here the field names switch to lower camel case while the copied R.styleable names keep
     * their own form; for example, basicInfoViewTitle holds BasicInfoView_title.
     */
    public static final int[] basicInfoView = R.styleable.BasicInfoView;
    public static final int basicInfoViewButtonTitle = R.styleable.BasicInfoView_buttonTitle;
    public static final int basicInfoViewIcon = R.styleable.BasicInfoView_icon;
    public static final int basicInfoViewSubtitle = R.styleable.BasicInfoView_subtitle;
    public static final int basicInfoViewTitle = R.styleable.BasicInfoView_title;
    public static final int[] checkCardView = R.styleable.CheckCardView;
    public static final int checkCardViewChecked = R.styleable.CheckCardView_checked;
    public static final int checkCardViewSubtitle = R.styleable.CheckCardView_subtitle;
    public static final int checkCardViewTitle = R.styleable.CheckCardView_title;
    public static final int[] reviewSummaryView = R.styleable.ReviewSummaryView;
    public static final int reviewSummaryViewCount = R.styleable.ReviewSummaryView_count;
    public static final int reviewSummaryViewRating = R.styleable.ReviewSummaryView_rating;
    public static final int reviewSummaryViewRatingModifiable = R.styleable.ReviewSummaryView_ratingModifiable;
    public static final int reviewSummaryViewSubtitle = R.styleable.ReviewSummaryView_subtitle;
    public static final int reviewSummaryViewTitle = R.styleable.ReviewSummaryView_title;
    /**
     * Twelve indices into SimpleImageTextView; five of the alias names keep the android_ prefix.
     */
    public static final int[] simpleImageTextView = R.styleable.SimpleImageTextView;
    public static final int simpleImageTextView_actionDrawable = R.styleable.SimpleImageTextView_actionDrawable;
    public static final int simpleImageTextView_android_letterSpacing = R.styleable.SimpleImageTextView_android_letterSpacing;
    public static final int simpleImageTextView_android_text = R.styleable.SimpleImageTextView_android_text;
    public static final int simpleImageTextView_android_textAllCaps = R.styleable.SimpleImageTextView_android_textAllCaps;
    public static final int simpleImageTextView_android_textColor = R.styleable.SimpleImageTextView_android_textColor;
    public static final int simpleImageTextView_android_textSize = R.styleable.SimpleImageTextView_android_textSize;
    public static final int simpleImageTextView_cardBackgroundColor = R.styleable.SimpleImageTextView_cardBackgroundColor;
    /**
     * This is the index of android:src within the array, not of an attribute named drawable.
     */
    public static final int simpleImageTextView_drawable = R.styleable.SimpleImageTextView_android_src;
    public static final int simpleImageTextView_drawableHeight = R.styleable.SimpleImageTextView_drawableHeight;
    public static final int simpleImageTextView_drawableMargin = R.styleable.SimpleImageTextView_drawableMargin;
    public static final int simpleImageTextView_drawableWidth = R.styleable.SimpleImageTextView_drawableWidth;
    public static final int simpleImageTextView_tintColor = R.styleable.SimpleImageTextView_tintColor;
    public static final int[] staticCounterInputView = R.styleable.StaticCounterInputView;
    public static final int staticCounterInputView_counter = R.styleable.StaticCounterInputView_counter;
    public static final int staticCounterInputView_counterEnabled = R.styleable.StaticCounterInputView_counterEnabled;
    public static final int staticCounterInputView_max = R.styleable.StaticCounterInputView_max;
    public static final int staticCounterInputView_min = R.styleable.StaticCounterInputView_min;
    public static final int staticCounterInputView_title = R.styleable.StaticCounterInputView_title;
    public static final int staticCounterInputView_titleVisible = R.styleable.StaticCounterInputView_titleVisible;
}
