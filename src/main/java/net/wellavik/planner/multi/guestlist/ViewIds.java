/*
 * Gives the guest list layouts' view ids Java constants, each field named exactly like the R.id
 * entry it copies. R needs no import because it is the module's own generated class in this same
 * package. The ids span list screens (loading, content, empty and error views, search, filter
 * chips, several recycler views) and form inputs such as name, date, time, place and notes.
 */
package net.wellavik.planner.multi.guestlist;

/**
 * More view ids of the guest list layouts, under the names the bindings use.
 */
public final class ViewIds {
    /**
     * Values are read from R.id when this class is initialised, so they follow whatever ids the
     * build generates for these names.
     */
    public static final int addButton = R.id.addButton;
    public static final int addFabContainer = R.id.addFabContainer;
    public static final int ageInput = R.id.ageInput;
    public static final int chipGroup = R.id.chipGroup;
    public static final int chipScroller = R.id.chipScroller;
    public static final int connectionError = R.id.connectionError;
    public static final int contentContainer = R.id.contentContainer;
    public static final int contentLoadingView = R.id.contentLoadingView;
    /**
     * Names are case-sensitive copies, so countText and counterText are two different ids.
     */
    public static final int countText = R.id.countText;
    public static final int counterText = R.id.counterText;
    public static final int dateInput = R.id.dateInput;
    public static final int detailEmoji = R.id.detailEmoji;
    public static final int detailsLayout = R.id.detailsLayout;
    public static final int dropdownInput = R.id.dropdownInput;
    public static final int emptyContainer = R.id.emptyContainer;
    public static final int emptyDescription = R.id.emptyDescription;
    public static final int emptyIcon = R.id.emptyIcon;
    public static final int emptyText = R.id.emptyText;
    public static final int emptyTitle = R.id.emptyTitle;
    public static final int errorView = R.id.errorView;
    public static final int feedbackHint = R.id.feedbackHint;
    public static final int feedbackText = R.id.feedbackText;
    public static final int firstIcon = R.id.firstIcon;
    public static final int formSwitcher = R.id.formSwitcher;
    public static final int groupInput = R.id.groupInput;
    /**
     * Four recycler views have their own ids (guest, management, nested and search), so a layout
     * must use the one it declares.
     */
    public static final int guestRecyclerView = R.id.guestRecyclerView;
    public static final int headerAvatar = R.id.headerAvatar;
    public static final int headerSubtitle = R.id.headerSubtitle;
    public static final int headerTitle = R.id.headerTitle;
    public static final int helperEmoji = R.id.helperEmoji;
    /**
     * hintText and hintsText are also separate ids that differ by one letter.
     */
    public static final int hintText = R.id.hintText;
    public static final int hintsText = R.id.hintsText;
    public static final int iconImage = R.id.iconImage;
    public static final int includedFilters = R.id.includedFilters;
    public static final int loadingView = R.id.loadingView;
    public static final int managementRecyclerView = R.id.managementRecyclerView;
    public static final int nameText = R.id.nameText;
    public static final int nestedRecyclerView = R.id.nestedRecyclerView;
    public static final int notesInput = R.id.notesInput;
    public static final int placeInput = R.id.placeInput;
    public static final int popUpMenu = R.id.popUpMenu;
    public static final int resultCountText = R.id.resultCountText;
    public static final int resultsContainer = R.id.resultsContainer;
    public static final int retryButton = R.id.retryButton;
    public static final int searchContainer = R.id.searchContainer;
    public static final int searchInput = R.id.searchInput;
    public static final int searchRecyclerView = R.id.searchRecyclerView;
    public static final int secondIcon = R.id.secondIcon;
    /**
     * statusMessageText and statusText point at different views.
     */
    public static final int statusMessageText = R.id.statusMessageText;
    public static final int statusText = R.id.statusText;
    public static final int subtitleLabel = R.id.subtitleLabel;
    public static final int textInput = R.id.textInput;
    public static final int timeInput = R.id.timeInput;
    /**
     * titleLabel, titleText and headerTitle are three separate ids.
     */
    public static final int titleLabel = R.id.titleLabel;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int typeInput = R.id.typeInput;
}
