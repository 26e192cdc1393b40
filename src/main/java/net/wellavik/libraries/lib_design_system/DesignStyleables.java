/*
 * Gives the styleable arrays and attribute indexes of three custom views (banner, button and
 * dropdown) names of their own. A view passes one of the int[] arrays to obtainStyledAttributes
 * and then reads each attribute from the returned TypedArray at the matching index constant. Each
 * index has meaning only together with the array of its own group.
 */
package net.wellavik.libraries.lib_design_system;

/**
 * The styleable arrays and attribute indexes the design-system views read, under the names they use;
 * the values are those aapt generates (res/values/attrs_design_system.xml).
 */
public final class DesignStyleables {
   /**
    * Each int in this group is a position within this array. For example, Title is where the title
    * attribute sits in GPBanner, so reading it against another view's array gets a different
    * attribute.
    */
   public static final int[] GPBanner = R.styleable.GPBanner;
   public static final int Title = R.styleable.GPBanner_title;
   public static final int Message = R.styleable.GPBanner_message;
   public static final int ActionTitle = R.styleable.GPBanner_actionTitle;
   public static final int SecondaryActionTitle = R.styleable.GPBanner_secondaryActionTitle;
   public static final int ShowClose = R.styleable.GPBanner_showClose;
   public static final int ShowIcon = R.styleable.GPBanner_showIcon;
   public static final int Icon = R.styleable.GPBanner_icon;
   public static final int IconUrl = R.styleable.GPBanner_iconUrl;
   public static final int BannerType = R.styleable.GPBanner_bannerType;
   public static final int BannerStyle = R.styleable.GPBanner_bannerStyle;

   public static final int[] gpButton = R.styleable.GPButton;
   /**
    * The android_ entries index framework attributes such as android:text, android:enabled and
    * android:contentDescription that the styleable declares. They are read from the same
    * TypedArray as the custom attributes.
    */
   public static final int gpButtonText = R.styleable.GPButton_android_text;
   public static final int gpButtonCounter = R.styleable.GPButton_counter;
   public static final int gpButtonLeftIcon = R.styleable.GPButton_leftIcon;
   public static final int gpButtonRightIcon = R.styleable.GPButton_rightIcon;
   /**
    * This index reads the colorScheme attribute, whose integer values 0, 1 and 2 match
    * ComponentTheme's values.
    */
   public static final int gpButtonTheme = R.styleable.GPButton_colorScheme;
   public static final int gpButtonExtensible = R.styleable.GPButton_extensible;
   /**
    * This index reads the gpButtonSize attribute; there is no separate mode attribute.
    */
   public static final int gpButtonMode = R.styleable.GPButton_gpButtonSize;
   public static final int gpButtonEnabled = R.styleable.GPButton_android_enabled;
   public static final int gpButtonContentDescription = R.styleable.GPButton_android_contentDescription;

   public static final int[] GPDropDown = R.styleable.GPDropDown;
   /**
    * Unlike the other two groups, these field names keep the generated R names.
    */
   public static final int GPDropDown_text = R.styleable.GPDropDown_android_text;
   public static final int GPDropDown_enabled = R.styleable.GPDropDown_android_enabled;
   public static final int GPDropDown_topLabel = R.styleable.GPDropDown_topLabel;
   public static final int GPDropDown_placeHolder = R.styleable.GPDropDown_placeHolder;
   public static final int GPDropDown_rightIcon = R.styleable.GPDropDown_rightIcon;
   public static final int GPDropDown_rightIconTint = R.styleable.GPDropDown_rightIconTint;
   public static final int GPDropDown_bottomLabel = R.styleable.GPDropDown_bottomLabel;
   public static final int GPDropDown_itemTextAlignCenter = R.styleable.GPDropDown_itemTextAlignCenter;
}
