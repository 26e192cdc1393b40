/*
 * Holds int resource ids as public static final fields for other classes to read; there are no
 * methods and no state beyond these constants. The fields fall into two groups. The first holds
 * literal values sorted in ascending order. The second copies its values from the app's R.id, plus
 * one from the Material library's R.id. Only the copied fields follow the ids the resource build
 * assigns; the literals keep the numbers written here whatever R holds. Each distinct name on the
 * R side is its own id, so near-duplicate names below never refer to the same view.
 */
package net.wellavik.launcher.presentation;

import uy.com.casamiento.launcher.R;

// Resource ids of this module: the ones named after their hexadecimal value, then the ones the code
// names.
public final class ViewIds {
  /**
   * Values rise strictly from this field to the last literal field, so no two literal fields hold
   * the same number. Keep that order when inserting one, placing it by value rather than appending
   * it at the end of the block.
   */
  public static final int id7f0a0098 = 2131361944;

  /**
   * Each literal field is a constant expression, so the compiler copies its value into every class
   * that reads it, and the field may serve as a switch case label. A changed value reaches those
   * classes only when they are recompiled.
   */
  public static final int id7f0a00ab = 2131361963;

  public static final int id7f0a00b4 = 2131361972;

  public static final int id7f0a00ce = 2131361998;

  public static final int id7f0a00d4 = 2131362004;

  public static final int id7f0a00d6 = 2131362006;

  public static final int id7f0a00de = 2131362014;

  public static final int id7f0a00e0 = 2131362016;

  public static final int id7f0a00e7 = 2131362023;

  public static final int id7f0a00e8 = 2131362024;

  public static final int id7f0a00f8 = 2131362040;

  /**
   * The next three fields hold the consecutive values 2131362045, 2131362046 and 2131362047. A gap
   * between neighbouring values only means that the numbers in between are not listed in this
   * class.
   */
  public static final int id7f0a00fd = 2131362045;

  public static final int id7f0a00fe = 2131362046;

  public static final int id7f0a00ff = 2131362047;

  public static final int id7f0a0102 = 2131362050;

  public static final int id7f0a0103 = 2131362051;

  public static final int id7f0a0107 = 2131362055;

  public static final int id7f0a0111 = 2131362065;

  public static final int id7f0a0115 = 2131362069;

  public static final int id7f0a0118 = 2131362072;

  public static final int id7f0a0119 = 2131362073;

  public static final int id7f0a0121 = 2131362081;

  public static final int id7f0a0124 = 2131362084;

  public static final int id7f0a0126 = 2131362086;

  public static final int id7f0a0127 = 2131362087;

  public static final int id7f0a0129 = 2131362089;

  public static final int id7f0a0132 = 2131362098;

  public static final int id7f0a0134 = 2131362100;

  /**
   * The gap before this field runs from 2131362100 to 2131362160, a step of 60, the widest in the
   * list so far.
   */
  public static final int id7f0a0170 = 2131362160;

  public static final int id7f0a017a = 2131362170;

  public static final int id7f0a018d = 2131362189;

  public static final int id7f0a01ae = 2131362222;

  public static final int id7f0a01c3 = 2131362243;

  public static final int id7f0a01d1 = 2131362257;

  public static final int id7f0a01d2 = 2131362258;

  public static final int id7f0a01df = 2131362271;

  public static final int id7f0a01e1 = 2131362273;

  public static final int id7f0a01ea = 2131362282;

  public static final int id7f0a0203 = 2131362307;

  public static final int id7f0a0211 = 2131362321;

  public static final int id7f0a022a = 2131362346;

  public static final int id7f0a022b = 2131362347;

  public static final int id7f0a0243 = 2131362371;

  public static final int id7f0a0252 = 2131362386;

  public static final int id7f0a0255 = 2131362389;

  public static final int id7f0a025b = 2131362395;

  public static final int id7f0a0262 = 2131362402;

  public static final int id7f0a0268 = 2131362408;

  public static final int id7f0a026c = 2131362412;

  public static final int id7f0a026e = 2131362414;

  public static final int id7f0a02a0 = 2131362464;

  public static final int id7f0a02a1 = 2131362465;

  public static final int id7f0a02bc = 2131362492;

  public static final int id7f0a02d5 = 2131362517;

  public static final int id7f0a02e8 = 2131362536;

  public static final int id7f0a02f0 = 2131362544;

  public static final int id7f0a0303 = 2131362563;

  public static final int id7f0a0309 = 2131362569;

  public static final int id7f0a030a = 2131362570;

  public static final int id7f0a0316 = 2131362582;

  public static final int id7f0a031a = 2131362586;

  /**
   * The six fields from here hold the consecutive values 2131362588 through 2131362593, each one
   * more than the field before it.
   */
  public static final int id7f0a031c = 2131362588;

  public static final int id7f0a031d = 2131362589;

  public static final int id7f0a031e = 2131362590;

  public static final int id7f0a031f = 2131362591;

  public static final int id7f0a0320 = 2131362592;

  public static final int id7f0a0321 = 2131362593;

  public static final int id7f0a032f = 2131362607;

  public static final int id7f0a0332 = 2131362610;

  public static final int id7f0a0333 = 2131362611;

  public static final int id7f0a0353 = 2131362643;

  public static final int id7f0a0354 = 2131362644;

  public static final int id7f0a0378 = 2131362680;

  public static final int id7f0a037a = 2131362682;

  public static final int id7f0a0381 = 2131362689;

  public static final int id7f0a038b = 2131362699;

  public static final int id7f0a038c = 2131362700;

  public static final int id7f0a038d = 2131362701;

  public static final int id7f0a038f = 2131362703;

  public static final int id7f0a03a9 = 2131362729;

  public static final int id7f0a03aa = 2131362730;

  public static final int id7f0a03ab = 2131362731;

  /**
   * Nine consecutive values start here, 2131362734 through 2131362742, the longest unbroken run
   * among the literal fields.
   */
  public static final int id7f0a03ae = 2131362734;

  public static final int id7f0a03af = 2131362735;

  public static final int id7f0a03b0 = 2131362736;

  public static final int id7f0a03b1 = 2131362737;

  public static final int id7f0a03b2 = 2131362738;

  public static final int id7f0a03b3 = 2131362739;

  public static final int id7f0a03b4 = 2131362740;

  public static final int id7f0a03b5 = 2131362741;

  public static final int id7f0a03b6 = 2131362742;

  public static final int id7f0a03c5 = 2131362757;

  public static final int id7f0a03dd = 2131362781;

  public static final int id7f0a03de = 2131362782;

  public static final int id7f0a03ed = 2131362797;

  public static final int id7f0a041c = 2131362844;

  public static final int id7f0a0423 = 2131362851;

  public static final int id7f0a0450 = 2131362896;

  /**
   * Four consecutive values follow, 2131362972 through 2131362975; the next field then skips to
   * 2131362977.
   */
  public static final int id7f0a049c = 2131362972;

  public static final int id7f0a049d = 2131362973;

  public static final int id7f0a049e = 2131362974;

  public static final int id7f0a049f = 2131362975;

  public static final int id7f0a04a1 = 2131362977;

  public static final int id7f0a04a8 = 2131362984;

  public static final int id7f0a04aa = 2131362986;

  public static final int id7f0a04b2 = 2131362994;

  public static final int id7f0a04ba = 2131363002;

  public static final int id7f0a04d8 = 2131363032;

  public static final int id7f0a04dc = 2131363036;

  public static final int id7f0a04e4 = 2131363044;

  public static final int id7f0a04f1 = 2131363057;

  public static final int id7f0a0503 = 2131363075;

  public static final int id7f0a0509 = 2131363081;

  public static final int id7f0a050c = 2131363084;

  public static final int id7f0a0512 = 2131363090;

  public static final int id7f0a051c = 2131363100;

  public static final int id7f0a0520 = 2131363104;

  public static final int id7f0a0521 = 2131363105;

  public static final int id7f0a0522 = 2131363106;

  public static final int id7f0a0529 = 2131363113;

  public static final int id7f0a0532 = 2131363122;

  public static final int id7f0a0533 = 2131363123;

  public static final int id7f0a0534 = 2131363124;

  public static final int id7f0a053b = 2131363131;

  public static final int id7f0a0548 = 2131363144;

  public static final int id7f0a056c = 2131363180;

  public static final int id7f0a057a = 2131363194;

  public static final int id7f0a057b = 2131363195;

  public static final int id7f0a0583 = 2131363203;

  public static final int id7f0a0589 = 2131363209;

  /**
   * The step before this field, from 2131363209 to 2131363306, is 97. The ascending order still
   * holds across it.
   */
  public static final int id7f0a05ea = 2131363306;

  public static final int id7f0a0626 = 2131363366;

  public static final int id7f0a065b = 2131363419;

  public static final int id7f0a065d = 2131363421;

  /**
   * Six consecutive values follow, 2131363428 through 2131363433, and then the run breaks at
   * 2131363435.
   */
  public static final int id7f0a0664 = 2131363428;

  public static final int id7f0a0665 = 2131363429;

  public static final int id7f0a0666 = 2131363430;

  public static final int id7f0a0667 = 2131363431;

  public static final int id7f0a0668 = 2131363432;

  public static final int id7f0a0669 = 2131363433;

  public static final int id7f0a066b = 2131363435;

  public static final int id7f0a067a = 2131363450;

  public static final int id7f0a0684 = 2131363460;

  public static final int id7f0a068f = 2131363471;

  public static final int id7f0a0692 = 2131363474;

  public static final int id7f0a0693 = 2131363475;

  public static final int id7f0a069e = 2131363486;

  public static final int id7f0a06d6 = 2131363542;

  public static final int id7f0a0719 = 2131363609;

  public static final int id7f0a071a = 2131363610;

  public static final int id7f0a0721 = 2131363617;

  public static final int id7f0a074a = 2131363658;

  public static final int id7f0a0754 = 2131363668;

  public static final int id7f0a0766 = 2131363686;

  public static final int id7f0a076f = 2131363695;

  public static final int id7f0a0778 = 2131363704;

  public static final int id7f0a077d = 2131363709;

  public static final int id7f0a0783 = 2131363715;

  /**
   * Six more consecutive values follow, 2131363718 through 2131363723.
   */
  public static final int id7f0a0786 = 2131363718;

  public static final int id7f0a0787 = 2131363719;

  public static final int id7f0a0788 = 2131363720;

  public static final int id7f0a0789 = 2131363721;

  public static final int id7f0a078a = 2131363722;

  public static final int id7f0a078b = 2131363723;

  /**
   * Four consecutive values follow, 2131363738 through 2131363741; the next field then skips to
   * 2131363743.
   */
  public static final int id7f0a079a = 2131363738;

  public static final int id7f0a079b = 2131363739;

  public static final int id7f0a079c = 2131363740;

  public static final int id7f0a079d = 2131363741;

  public static final int id7f0a079f = 2131363743;

  public static final int id7f0a07cd = 2131363789;

  public static final int id7f0a07d6 = 2131363798;

  public static final int id7f0a07d9 = 2131363801;

  public static final int id7f0a07de = 2131363806;

  public static final int id7f0a07e3 = 2131363811;

  public static final int id7f0a0805 = 2131363845;

  public static final int id7f0a0806 = 2131363846;

  public static final int id7f0a0809 = 2131363849;

  public static final int id7f0a080a = 2131363850;

  public static final int id7f0a080c = 2131363852;

  /**
   * This is the last and largest literal, 2131363884. The fields after it take their values from R
   * classes, so they are ordered by name or not at all, never by value.
   */
  public static final int id7f0a082c = 2131363884;
  /**
   * These five fields come before the name-sorted run that starts at GUESTS_ALBUM. Each is
   * assigned straight from an R field, so it always equals the id the build gave that name, unlike
   * the literals above.
   */
  public static final int discussion_type_button = R.id.discussion_type_button;
  /**
   * discussion_types and discussion_type_button differ by one word but are separate ids. A lookup
   * with one never finds a view declared with the other.
   */
  public static final int discussion_types = R.id.discussion_types;
  /**
   * close_button is a separate id from ivCloseUserMenu further down; each matches only the view
   * declared with it.
   */
  public static final int close_button = R.id.close_button;
  public static final int curved_view = R.id.curved_view;
  /**
   * This value comes from the Material Components library's R class, not the app's R. A lookup
   * with it finds only a view declared with that library's design_bottom_sheet id, never one
   * carrying an app id from this list.
   */
  public static final int bottom_sheet = com.google.android.material.R.id.design_bottom_sheet;

  /**
   * From here to the end, names are sorted character by character, with uppercase before lowercase
   * and capitals before underscores (backgroundView comes before background_image). Insert a new
   * field at its sorted place.
   */
  public static final int GUESTS_ALBUM = R.id.GUESTS_ALBUM;
  public static final int GUESTS_ALBUM_BUTTON_LAYOUT = R.id.GUESTS_ALBUM_BUTTON_LAYOUT;
  public static final int GUESTS_ALBUM_IMAGE = R.id.GUESTS_ALBUM_IMAGE;
  public static final int GUESTS_ALBUM_SUBTITLE_LAYOUT = R.id.GUESTS_ALBUM_SUBTITLE_LAYOUT;
  public static final int GUESTS_ALBUM_TITLE_LAYOUT = R.id.GUESTS_ALBUM_TITLE_LAYOUT;
  public static final int GUESTS_EMPTY_LAYOUT = R.id.GUESTS_EMPTY_LAYOUT;
  public static final int GUESTS_HEADER_IMAGE = R.id.GUESTS_HEADER_IMAGE;
  public static final int GUESTS_RECYCLER = R.id.GUESTS_RECYCLER;
  /**
   * LAYOUT_ERROR, layout_error, errorLayout and error_layout are four different R.id names and
   * therefore four different ids. findViewById matches only the one a layout actually declares.
   */
  public static final int LAYOUT_ERROR = R.id.LAYOUT_ERROR;
  /**
   * STATE_ANIMATOR, stateAnimator, state_animator and cardStateAnimator are likewise separate ids,
   * so code written against one of them won't find a view declared with another.
   */
  public static final int STATE_ANIMATOR = R.id.STATE_ANIMATOR;
  public static final int actionButton = R.id.actionButton;
  public static final int actionText = R.id.actionText;
  public static final int actv_search = R.id.actv_search;
  public static final int arrow = R.id.arrow;
  public static final int attendingItem = R.id.attendingItem;
  /**
   * backgroundView and background_view name two ids, not one spelled two ways.
   */
  public static final int backgroundView = R.id.backgroundView;
  public static final int background_image = R.id.background_image;
  public static final int background_view = R.id.background_view;
  public static final int bottomSpace = R.id.bottomSpace;
  /**
   * This is an id-type resource. It is a different resource type from the layout of the same name,
   * so it cannot stand in for LayoutIds.bottomsheetHomeCards in DataBinderMapperImpl.
   */
  public static final int bottomsheet_home_cards = R.id.bottomsheet_home_cards;
  public static final int bottomsheet_nestedscroll = R.id.bottomsheet_nestedscroll;
  public static final int browserButton = R.id.browserButton;
  public static final int btn = R.id.btn;
  public static final int btnAction = R.id.btnAction;
  public static final int btnGeStarted = R.id.btnGeStarted;
  /**
   * btn_action, btnAction and actionButton are three ids; each view lookup must use the exact one
   * its layout declares.
   */
  public static final int btn_action = R.id.btn_action;
  public static final int btn_default = R.id.btn_default;
  public static final int button = R.id.button;
  public static final int calendarView = R.id.calendarView;
  public static final int cardAction = R.id.cardAction;
  public static final int cardErrorLayout = R.id.cardErrorLayout;
  public static final int cardStateAnimator = R.id.cardStateAnimator;
  public static final int cardTitle = R.id.cardTitle;
  public static final int cartLayout = R.id.cartLayout;
  public static final int categoryButton = R.id.categoryButton;
  public static final int categoryTabs = R.id.categoryTabs;
  public static final int checkListCompletedButton = R.id.checkListCompletedButton;
  public static final int checkListCompletedSubtitle = R.id.checkListCompletedSubtitle;
  public static final int checkListCompletedTitle = R.id.checkListCompletedTitle;
  public static final int checkMarkLayout = R.id.checkMarkLayout;
  public static final int checklist_completed = R.id.checklist_completed;
  public static final int checklist_header = R.id.checklist_header;
  public static final int checklist_items = R.id.checklist_items;
  public static final int checklist_progress_bar = R.id.checklist_progress_bar;
  public static final int checklist_progress_text = R.id.checklist_progress_text;
  public static final int checklist_title = R.id.checklist_title;
  public static final int citySearchInput = R.id.citySearchInput;
  public static final int clUserHeader = R.id.clUserHeader;
  public static final int clUserMenu = R.id.clUserMenu;
  public static final int confettiView = R.id.confettiView;
  public static final int connectionErrorView = R.id.connectionErrorView;
  public static final int container = R.id.container;
  public static final int content = R.id.content;
  public static final int contentLayout = R.id.contentLayout;
  public static final int copyContainer = R.id.copyContainer;
  /**
   * Like bottomsheet_home_cards, this is an id resource, not the layout that DataBinderMapperImpl
   * keys as LayoutIds.countdown.
   */
  public static final int countdown = R.id.countdown;
  public static final int counter = R.id.counter;
  public static final int dealsList = R.id.dealsList;
  public static final int description = R.id.description;
  public static final int descriptionText = R.id.descriptionText;
  public static final int descriptionView = R.id.descriptionView;
  public static final int divider = R.id.divider;
  public static final int dressesCounter = R.id.dressesCounter;
  public static final int dressesLink = R.id.dressesLink;
  public static final int dressesList = R.id.dressesList;
  public static final int emptyStateImage = R.id.emptyStateImage;
  public static final int emptyStateTitle = R.id.emptyStateTitle;
  /**
   * empty_view is its own id, separate from emptyStateImage, emptyStateTitle and the
   * GUESTS_EMPTY_LAYOUT field above.
   */
  public static final int empty_view = R.id.empty_view;
  public static final int errorActionButton = R.id.errorActionButton;
  public static final int errorLayout = R.id.errorLayout;
  public static final int error_layout = R.id.error_layout;
  public static final int etVendorSearch = R.id.etVendorSearch;
  public static final int expandedCard = R.id.expandedCard;
  public static final int fifthInput = R.id.fifthInput;
  public static final int filterGroupName = R.id.filterGroupName;
  public static final int filterIcon = R.id.filterIcon;
  public static final int filterItemTitle = R.id.filterItemTitle;
  public static final int filter_item_text = R.id.filter_item_text;
  public static final int firstInput = R.id.firstInput;
  public static final int firstInputLayout = R.id.firstInputLayout;
  public static final int firstSectionLabel = R.id.firstSectionLabel;
  public static final int fourthInput = R.id.fourthInput;
  public static final int fragment_container = R.id.fragment_container;
  public static final int guestLayerCancel = R.id.guestLayerCancel;
  public static final int guestLayerCity = R.id.guestLayerCity;
  public static final int guestLayerLoading = R.id.guestLayerLoading;
  public static final int guestLayerPhone = R.id.guestLayerPhone;
  public static final int guestLayerSave = R.id.guestLayerSave;
  public static final int guestLayerTitle = R.id.guestLayerTitle;
  public static final int guestLayerWeddingDate = R.id.guestLayerWeddingDate;
  public static final int guestsContainer = R.id.guestsContainer;
  public static final int guestsItem = R.id.guestsItem;
  public static final int guideline = R.id.guideline;
  public static final int headerLayout = R.id.headerLayout;
  public static final int headerTitle = R.id.headerTitle;
  public static final int headerView = R.id.headerView;
  public static final int ib_search = R.id.ib_search;
  public static final int icon = R.id.icon;
  public static final int image = R.id.image;
  public static final int imageView = R.id.imageView;
  public static final int inner_layout = R.id.inner_layout;
  public static final int itemImage = R.id.itemImage;
  public static final int itemTitle = R.id.itemTitle;
  public static final int itemsGrid = R.id.itemsGrid;
  public static final int ivAvatar = R.id.ivAvatar;
  public static final int ivCloseUserMenu = R.id.ivCloseUserMenu;
  public static final int ivCustom = R.id.ivCustom;
  public static final int ivUserMenuBack = R.id.ivUserMenuBack;
  public static final int ivUserMenuHandle = R.id.ivUserMenuHandle;
  public static final int ivWebsite = R.id.ivWebsite;
  public static final int iv_badge = R.id.iv_badge;
  public static final int iv_category_icon = R.id.iv_category_icon;
  public static final int iv_placeholder_background = R.id.iv_placeholder_background;
  public static final int iv_placeholder_frame = R.id.iv_placeholder_frame;
  public static final int iv_vendor_photo = R.id.iv_vendor_photo;
  public static final int layout_error = R.id.layout_error;
  /**
   * loadingView and loading_view are two ids; a view declared with either is not found through the
   * other.
   */
  public static final int loadingView = R.id.loadingView;
  public static final int loading_view = R.id.loading_view;
  public static final int message = R.id.message;
  public static final int messageLayout = R.id.messageLayout;
  public static final int middleSpace = R.id.middleSpace;
  public static final int negativeAction = R.id.negativeAction;
  public static final int nextButton = R.id.nextButton;
  public static final int notificationLayout = R.id.notificationLayout;
  public static final int offerContainer = R.id.offerContainer;
  public static final int pb_vendors_progress = R.id.pb_vendors_progress;
  public static final int pendingItem = R.id.pendingItem;
  public static final int positiveAction = R.id.positiveAction;
  public static final int primaryButton = R.id.primaryButton;
  public static final int ratingBar = R.id.ratingBar;
  public static final int ratingLayout = R.id.ratingLayout;
  public static final int recyclerView = R.id.recyclerView;
  public static final int result_view = R.id.result_view;
  public static final int reviewsText = R.id.reviewsText;
  public static final int roleInput = R.id.roleInput;
  /**
   * An id that a layout may give to one of its views. MenuItemsBinding's root field is not looked
   * up with it; that field is the bound view itself, cast to LinearLayout.
   */
  public static final int root = R.id.root;
  public static final int root_layout = R.id.root_layout;
  public static final int rvItems = R.id.rvItems;
  public static final int rvVendorSearch = R.id.rvVendorSearch;
  public static final int rvWebsites = R.id.rvWebsites;
  /**
   * rv_cards, rv_filters and rv_vendors sort after rvWebsites because a capital letter sorts
   * before an underscore.
   */
  public static final int rv_cards = R.id.rv_cards;
  public static final int rv_filters = R.id.rv_filters;
  public static final int rv_vendors = R.id.rv_vendors;
  public static final int savedIcon = R.id.savedIcon;
  public static final int scrollView = R.id.scrollView;
  public static final int seatedItem = R.id.seatedItem;
  public static final int secondInput = R.id.secondInput;
  public static final int secondInputLayout = R.id.secondInputLayout;
  public static final int secondRoleInput = R.id.secondRoleInput;
  public static final int secondSectionLabel = R.id.secondSectionLabel;
  public static final int section_icon = R.id.section_icon;
  public static final int section_title = R.id.section_title;
  public static final int selectionLayout = R.id.selectionLayout;
  public static final int selectionText = R.id.selectionText;
  public static final int separator = R.id.separator;
  public static final int separator_bottom = R.id.separator_bottom;
  public static final int shopButton = R.id.shopButton;
  public static final int shopImageView = R.id.shopImageView;
  public static final int shopSubtitleView = R.id.shopSubtitleView;
  public static final int shopTitleView = R.id.shopTitleView;
  public static final int specialOfferCompletedButton = R.id.specialOfferCompletedButton;
  public static final int stateAnimator = R.id.stateAnimator;
  public static final int stateCardErrorLayout = R.id.stateCardErrorLayout;
  public static final int stateErrorLayout = R.id.stateErrorLayout;
  /**
   * state_animator here and stateAnimator above are distinct ids under the sorting rule, not
   * repeats of one entry.
   */
  public static final int state_animator = R.id.state_animator;
  public static final int state_error = R.id.state_error;
  public static final int subtitle = R.id.subtitle;
  public static final int subtitleText = R.id.subtitleText;
  public static final int subtitleView = R.id.subtitleView;
  public static final int tabLayout = R.id.tabLayout;
  public static final int text_highlighted = R.id.text_highlighted;
  public static final int text_subtitle = R.id.text_subtitle;
  public static final int text_title = R.id.text_title;
  public static final int thirdInput = R.id.thirdInput;
  public static final int thirdInputLayout = R.id.thirdInputLayout;
  /**
   * title, titleText, titleView, tvTitle, text_title and cardTitle are six separate ids. Each
   * lookup matches only the view declared with that exact name.
   */
  public static final int title = R.id.title;
  public static final int titleText = R.id.titleText;
  public static final int titleView = R.id.titleView;
  public static final int toolbar = R.id.toolbar;
  public static final int toolbar_subtitle = R.id.toolbar_subtitle;
  public static final int toolbar_title = R.id.toolbar_title;
  public static final int toolsStatsList = R.id.toolsStatsList;
  public static final int topSpace = R.id.topSpace;
  public static final int top_bar = R.id.top_bar;
  public static final int top_bar_end_icon = R.id.top_bar_end_icon;
  public static final int top_bar_start_icon = R.id.top_bar_start_icon;
  public static final int tvCopy = R.id.tvCopy;
  public static final int tvEdit = R.id.tvEdit;
  public static final int tvEmptyButton = R.id.tvEmptyButton;
  public static final int tvEmptySubtitle = R.id.tvEmptySubtitle;
  public static final int tvEmptyTitle = R.id.tvEmptyTitle;
  public static final int tvShare = R.id.tvShare;
  public static final int tvSubtitle = R.id.tvSubtitle;
  public static final int tvTitle = R.id.tvTitle;
  public static final int tvUrl = R.id.tvUrl;
  public static final int tv_caption = R.id.tv_caption;
  public static final int tv_vendor_title = R.id.tv_vendor_title;
  /**
   * vUserMenuSwipeArea sorts before vendorImage because the capital U comes before a lowercase e.
   */
  public static final int vUserMenuSwipeArea = R.id.vUserMenuSwipeArea;
  public static final int vendorImage = R.id.vendorImage;
  public static final int vendorTeamDescription = R.id.vendorTeamDescription;
  public static final int vendorTeamTitle = R.id.vendorTeamTitle;
  public static final int vendor_loader = R.id.vendor_loader;
  public static final int vendorsBrowserView = R.id.vendorsBrowserView;
  public static final int vendorsList = R.id.vendorsList;
  public static final int view_animator = R.id.view_animator;
  public static final int websiteImage = R.id.websiteImage;
  public static final int websiteTitle = R.id.websiteTitle;
  public static final int websitesCreatedLayout = R.id.websitesCreatedLayout;
  public static final int websitesCustomLayout = R.id.websitesCustomLayout;
  public static final int websitesEmptyLayout = R.id.websitesEmptyLayout;
  /**
   * This is the last field. Because the order is by name, a new id whose name sorts after
   * wishlistLayout goes below this line.
   */
  public static final int wishlistLayout = R.id.wishlistLayout;
}
