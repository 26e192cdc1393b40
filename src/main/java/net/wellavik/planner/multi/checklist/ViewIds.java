/*
 * Holds the view ids that the checklist code uses, as int constants in two groups: a long run of
 * literal values, some of which the binding classes pass to findViewById, and a group taken from
 * R.id. A literal matches a view only if that view's id has exactly that number, while the R.id
 * group follows whatever R.id holds. Each binding's bind method looks up its views through these
 * constants, and the first one it cannot find ends the lookups with a NullPointerException that
 * names it.
 */
package net.wellavik.planner.multi.checklist;

public final class ViewIds {
    public static final int id7f0a01f0=2131362288;
    public static final int id7f0a051b=2131363099;
    /**
     * Read by ErrorLoadingBinding as a TextView and stored as tvTitle; if no view has this id,
     * bind throws.
     */
    public static final int textOne=2131363622;
    public static final int id7f0a020e=2131362318;
    /**
     * Read by ChecklistBinding as its RecyclerView. It differs from recyclerView, so the lists in
     * the two layouts carry separate ids.
     */
    public static final int checklistRecyclerView=2131363101;
    public static final int id7f0a0737=2131363639;
    public static final int id7f0a023f=2131362367;
    public static final int id7f0a051f=2131363103;
    public static final int id7f0a0748=2131363656;
    public static final int id7f0a0240=2131362368;
    public static final int id7f0a052d=2131363117;
    public static final int id7f0a0756=2131363670;
    public static final int id7f0a0256=2131362390;
    public static final int id7f0a052e=2131363118;
    public static final int id7f0a0765=2131363685;
    public static final int id7f0a0258=2131362392;
    public static final int id7f0a0555=2131363157;
    public static final int id7f0a0768=2131363688;
    public static final int id7f0a025f=2131362399;
    public static final int id7f0a0592=2131363218;
    public static final int id7f0a0769=2131363689;
    public static final int id7f0a0263=2131362403;
    public static final int id7f0a0593=2131363219;
    public static final int id7f0a076a=2131363690;
    public static final int id7f0a0264=2131362404;
    public static final int id7f0a0595=2131363221;
    public static final int id7f0a076b=2131363691;
    public static final int id7f0a02c0=2131362496;
    public static final int id7f0a0596=2131363222;
    public static final int id7f0a076c=2131363692;
    public static final int id7f0a0305=2131362565;
    public static final int id7f0a0597=2131363223;
    public static final int id7f0a076e=2131363694;
    public static final int id7f0a0307=2131362567;
    public static final int id7f0a0598=2131363224;
    public static final int id7f0a0778=2131363704;
    public static final int id7f0a0308=2131362568;
    public static final int id7f0a059a=2131363226;
    public static final int id7f0a0779=2131363705;
    public static final int id7f0a0313=2131362579;
    public static final int id7f0a059b=2131363227;
    public static final int id7f0a077a=2131363706;
    public static final int id7f0a0314=2131362580;
    public static final int id7f0a0621=2131363361;
    public static final int id7f0a077c=2131363708;
    public static final int id7f0a0315=2131362581;
    public static final int id7f0a0623=2131363363;
    /**
     * Last lookup in ErrorLoadingBinding.bind; the TextView becomes tvDescription, and this is the
     * id the error names when only this view is absent.
     */
    public static final int textTwo=2131363709;
    public static final int id7f0a0325=2131362597;
    /**
     * Fifth lookup in ChecklistActivityBinding.bind, cast to SwipeRefreshLayout; it is tried only
     * once appBar, both state views and recyclerView have been found.
     */
    public static final int swipeRefresh=2131363365;
    public static final int id7f0a0780=2131363712;
    public static final int id7f0a0326=2131362598;
    public static final int id7f0a0645=2131363397;
    public static final int id7f0a0781=2131363713;
    public static final int id7f0a0327=2131362599;
    public static final int id7f0a0646=2131363398;
    public static final int id7f0a0782=2131363714;
    public static final int id7f0a0344=2131362628;
    public static final int id7f0a0675=2131363445;
    public static final int id7f0a0790=2131363728;
    public static final int id7f0a0345=2131362629;
    public static final int id7f0a0676=2131363446;
    public static final int id7f0a0791=2131363729;
    public static final int id7f0a0366=2131362662;
    public static final int id7f0a0677=2131363447;
    /**
     * First of the three section views that ChecklistDetailBinding requires. It is fetched as a
     * plain View, so any view type matches, and no field keeps it.
     */
    public static final int sectionOne=2131363744;
    public static final int id7f0a036e=2131362670;
    public static final int id7f0a067f=2131363455;
    /**
     * Second section view required by ChecklistDetailBinding.bind; like sectionOne, it is checked
     * only for presence.
     */
    public static final int sectionTwo=2131363746;
    public static final int id7f0a0370=2131362672;
    /**
     * Last lookup in ChecklistActivityBinding.bind, cast to MaterialToolbar; a missing toolbar is
     * reported only after the five views before it are found.
     */
    public static final int toolbar=2131363471;
    /**
     * Final lookup of ChecklistDetailBinding.bind; once it is found, the root is cast and the
     * binding is built.
     */
    public static final int sectionThree=2131363747;
    public static final int id7f0a0377=2131362679;
    public static final int id7f0a06b0=2131363504;
    /**
     * Last required view of ChecklistBinding; it is fetched as a plain View and not stored.
     */
    public static final int footerView=2131363753;
    public static final int id7f0a0379=2131362681;
    public static final int id7f0a06b1=2131363505;
    public static final int id7f0a07aa=2131363754;
    /**
     * First lookup in ChecklistActivityBinding.bind, cast to AppBarLayout; if it is absent, the
     * error names this id and no other lookup is tried.
     */
    public static final int appBar=2131361939;
    /**
     * Read by ErrorLoadingBinding as an ImageView and stored as ivClose.
     */
    public static final int imageOne=2131362683;
    public static final int titleText=2131363509;
    public static final int id7f0a07b2=2131363762;
    public static final int id7f0a00b9=2131361977;
    public static final int id7f0a0383=2131362691;
    /**
     * ChecklistDetailBinding stores the TextView with this id as doneOption.
     */
    public static final int subtitleText=2131363510;
    public static final int id7f0a07b3=2131363763;
    /**
     * First lookup of ErrorLoadingBinding.bind; the view must be a MaterialButton, and it becomes
     * btAction.
     */
    public static final int retryButton=2131362037;
    /**
     * ErrorLoadingBinding requires an ImageView with this id but does not keep it.
     */
    public static final int imageTwo=2131362699;
    /**
     * ChecklistDetailBinding stores the TextView with this id as allOption.
     */
    public static final int statusText=2131363511;
    public static final int id7f0a07b4=2131363764;
    public static final int id7f0a00f7=2131362039;
    public static final int id7f0a038c=2131362700;
    /**
     * ChecklistDetailBinding requires this TextView to exist but does not keep it after bind.
     */
    public static final int countText=2131363512;
    public static final int id7f0a07b5=2131363765;
    public static final int id7f0a00f9=2131362041;
    public static final int id7f0a0392=2131362706;
    /**
     * ChecklistDetailBinding stores this TextView in its closeButton field, which is separate from
     * the R.id-based closeButton constant later in this class.
     */
    public static final int extraText=2131363513;
    public static final int id7f0a07b6=2131363766;
    public static final int id7f0a00fa=2131362042;
    public static final int id7f0a03c9=2131362761;
    public static final int id7f0a06ba=2131363514;
    public static final int id7f0a07b7=2131363767;
    public static final int id7f0a00fb=2131362043;
    public static final int id7f0a03ca=2131362762;
    public static final int id7f0a06cc=2131363532;
    public static final int id7f0a07b8=2131363768;
    public static final int id7f0a00fc=2131362044;
    public static final int id7f0a03cb=2131362763;
    public static final int id7f0a06e6=2131363558;
    public static final int id7f0a07b9=2131363769;
    /**
     * Second lookup in ChecklistActivityBinding, cast to ConnectionErrorView; ErrorLoadingBinding
     * reads errorView instead, which has a different value.
     */
    public static final int activityErrorView=2131362121;
    public static final int id7f0a03cd=2131362765;
    public static final int id7f0a06ea=2131363562;
    public static final int id7f0a07e4=2131363812;
    public static final int id7f0a014a=2131362122;
    public static final int id7f0a03ce=2131362766;
    public static final int id7f0a06eb=2131363563;
    public static final int id7f0a07e5=2131363813;
    /**
     * ConnectionErrorView looked up by ErrorLoadingBinding; it is not the id
     * ChecklistActivityBinding uses for its error view.
     */
    public static final int errorView=2131362123;
    /**
     * ErrorLoadingBinding casts the view with this id to LinearLayout and stores it as
     * tasksContainer.
     */
    public static final int contentLayout=2131362780;
    public static final int id7f0a06fb=2131363579;
    public static final int id7f0a07f4=2131363828;
    public static final int id7f0a0151=2131362129;
    public static final int id7f0a0410=2131362832;
    public static final int id7f0a06fc=2131363580;
    public static final int id7f0a07fa=2131363834;
    public static final int id7f0a0152=2131362130;
    public static final int id7f0a0411=2131362833;
    public static final int id7f0a06ff=2131363583;
    public static final int id7f0a07fb=2131363835;
    public static final int id7f0a0156=2131362134;
    public static final int id7f0a0415=2131362837;
    public static final int id7f0a0705=2131363589;
    public static final int id7f0a0159=2131362137;
    public static final int id7f0a0416=2131362838;
    public static final int id7f0a0706=2131363590;
    public static final int firstImage=2131362140;
    public static final int id7f0a04a9=2131362985;
    public static final int id7f0a0707=2131363591;
    /**
     * ChecklistDetailBinding stores the ImageView with this id as doneCheck.
     */
    public static final int secondImage=2131362141;
    public static final int id7f0a04d3=2131363027;
    public static final int id7f0a0708=2131363592;
    /**
     * ChecklistDetailBinding stores the ImageView with this id as allCheck.
     */
    public static final int thirdImage=2131362142;
    public static final int id7f0a04d4=2131363028;
    public static final int id7f0a070f=2131363599;
    /**
     * First lookup in ChecklistItemBinding.bind; the ImageView becomes icon.
     */
    public static final int iconImage=2131362145;
    public static final int id7f0a04db=2131363035;
    /**
     * Second lookup in ChecklistBinding.bind; the TextView is kept as titleView.
     */
    public static final int titleView=2131363601;
    public static final int id7f0a0169=2131362153;
    public static final int id7f0a04dd=2131363037;
    /**
     * ChecklistBinding requires this TextView to exist but does not store it.
     */
    public static final int subtitleView=2131363602;
    /**
     * Third lookup in ChecklistActivityBinding, cast to CorporateLoadingView; it is distinct from
     * loadingView, which ErrorLoadingBinding reads.
     */
    public static final int activityLoadingView=2131362167;
    public static final int id7f0a04de=2131363038;
    public static final int id7f0a0716=2131363606;
    public static final int id7f0a017d=2131362173;
    public static final int id7f0a04df=2131363039;
    public static final int id7f0a0719=2131363609;
    public static final int id7f0a017e=2131362174;
    public static final int id7f0a04e0=2131363040;
    /**
     * Second lookup in ChecklistItemBinding.bind; the TextView becomes title.
     */
    public static final int captionText=2131363613;
    public static final int id7f0a0180=2131362176;
    public static final int id7f0a0513=2131363091;
    public static final int id7f0a0722=2131363618;
    /**
     * CorporateLoadingView required by ErrorLoadingBinding, tried after retryButton and errorView.
     */
    public static final int loadingView=2131362180;
    /**
     * Fourth lookup in ChecklistActivityBinding.bind; it is not the id ChecklistBinding uses for
     * its list.
     */
    public static final int recyclerView=2131363094;
    public static final int id7f0a0723=2131363619;
    public static final int id7f0a01e2=2131362274;
    public static final int id7f0a0519=2131363097;
    public static final int id7f0a0724=2131363620;
    // Ids that the checklist code looks up by name, as the layouts in res/layout/checklist_* declare them.
    public static final int BODY_POSTPONEMENT = R.id.body_postponement;
    public static final int CHECKLIST_FILTER_ALL_TASK_CHIP = R.id.checklist_filter_all_task_chip;
    public static final int CHIPS_SCROLL_VIEW = R.id.chips_scroll_view;
    public static final int HEADER_PROGRESS = R.id.header_progress;
    public static final int PULL_DOWN_SEPARATOR = R.id.pull_down_separator;
    public static final int TASK_FILTER_CHIP_GROUP = R.id.task_filter_chip_group;
    public static final int TASK_FILTER_STATUS_TEXT = R.id.task_filter_status_text;
    public static final int TOP_HEADER_TITLE = R.id.top_header_title;
    public static final int actionText = R.id.action_text;
    public static final int addNewExpenseButton = R.id.add_new_expense_button;
    public static final int bannerImage = R.id.banner_image;
    public static final int banner_view = R.id.banner_view;
    public static final int budgetTitle = R.id.budget_title;
    public static final int buttonText = R.id.button_text;
    public static final int buttonsStub = R.id.buttons_stub;
    public static final int cardContentLayout = R.id.card_content_layout;
    public static final int cardPhotoImage = R.id.card_photo_image;
    public static final int cardSubtitleText = R.id.card_subtitle_text;
    public static final int cardTitleText = R.id.card_title_text;
    public static final int cardView = R.id.card_view;
    public static final int categoryEditText = R.id.category_edit_text;
    public static final int categoryInputLayout = R.id.category_input_layout;
    public static final int categoryTitle = R.id.category_title;
    public static final int checkBox = R.id.check_box;
    public static final int checkInInput = R.id.check_in_input;
    public static final int checkOutInput = R.id.check_out_input;
    public static final int check_container = R.id.check_container;
    public static final int check_view = R.id.check_view;
    public static final int clearButton = R.id.clear_button;
    public static final int closeButton = R.id.close_button;
    public static final int closeTopBar = R.id.close_top_bar;
    public static final int commentText = R.id.comment_text;
    public static final int dateText = R.id.date_text;
    public static final int description = R.id.description;
    public static final int descriptionEditText = R.id.description_edit_text;
    public static final int descriptionInputLayout = R.id.description_input_layout;
    public static final int detailText = R.id.detail_text;
    public static final int essential_icon = R.id.essential_icon;
    public static final int formFooterText = R.id.form_footer_text;
    public static final int formLabelOne = R.id.form_label_one;
    public static final int formLabelTwo = R.id.form_label_two;
    public static final int formPhotoImage = R.id.form_photo_image;
    public static final int formScrollView = R.id.form_scroll_view;
    public static final int formSubtitleText = R.id.form_subtitle_text;
    public static final int formTitleText = R.id.form_title_text;
    public static final int front_view = R.id.front_view;
    public static final int headTitleText = R.id.head_title_text;
    public static final int includedInfo = R.id.included_info;
    public static final int inputEditText = R.id.inputEditText;
    public static final int inputField = R.id.input_field;
    public static final int inputOne = R.id.input_one;
    public static final int inputTwo = R.id.input_two;
    public static final int itemSubtitleText = R.id.item_subtitle_text;
    public static final int itemTitleText = R.id.item_title_text;
    public static final int left_swipe_view = R.id.left_swipe_view;
    public static final int logoImage = R.id.logo_image;
    public static final int nameText = R.id.name_text;
    public static final int narrow_container = R.id.narrow_container;
    public static final int priceValue = R.id.price_value;
    public static final int ratingBar = R.id.rating_bar;
    public static final int ratingContainer = R.id.rating_container;
    public static final int rear_left_view = R.id.rear_left_view;
    public static final int rear_right_view = R.id.rear_right_view;
    public static final int resultsList = R.id.results_list;
    public static final int right_swipe_view = R.id.right_swipe_view;
    public static final int searchInput = R.id.search_input;
    public static final int sectionArrow = R.id.section_arrow;
    public static final int sectionSubtitle = R.id.section_subtitle;
    public static final int sectionTitle = R.id.section_title;
    public static final int skipButton = R.id.skip_button;
    public static final int spentEditText = R.id.spent_edit_text;
    public static final int spentInputLayout = R.id.spent_input_layout;
    public static final int summaryIconImage = R.id.summary_icon_image;
    public static final int summaryTitleText = R.id.summary_title_text;
    public static final int task_category = R.id.task_category;
    public static final int task_category_label = R.id.task_category_label;
    public static final int task_date = R.id.task_date;
    public static final int task_postponed = R.id.task_postponed;
    public static final int task_title = R.id.task_title;
    public static final int title = R.id.title;
    public static final int trailingSpace = R.id.trailing_space;
    public static final int vendorInfo = R.id.vendor_info;
    public static final int websiteButtonText = R.id.website_button_text;
    public static final int wide_container = R.id.wide_container;
    public static final int zipCodeInput = R.id.zip_code_input;
}
