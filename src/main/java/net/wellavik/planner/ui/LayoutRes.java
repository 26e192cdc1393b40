/*
 * Ties each layout name the shared views and bindings use to one layout resource. Several names
 * differ from their file: for example, emojiEditText is view_static_input and twoTextCard is
 * view_website_caption, so check here before renaming a layout.
 */
package net.wellavik.planner.ui;

/**
 * Layouts of the shared planner views and bindings, under the names they use.
 */
public final class LayoutRes {
    public static final int alertDialogTitle = R.layout.alert_dialog_title;
    public static final int checkCard = R.layout.view_check_card;
    public static final int checkCardDetail = R.layout.view_deal_card;
    public static final int checkRow = R.layout.check_row;
    public static final int checkTextRow = R.layout.view_holder_contact_agenda_item;
    public static final int editTextRow = R.layout.view_static_counter_input;
    public static final int emojiEditText = R.layout.view_static_input;
    public static final int emojiTextRow = R.layout.view_form_label;
    public static final int expandableHeader = R.layout.expandable_header;
    public static final int formRow = R.layout.view_form_input;
    public static final int materialButtonRow = R.layout.material_button_row;
    public static final int switchCard = R.layout.view_switch_card;
    public static final int switchRow = R.layout.view_form_switcher;
    public static final int twoTextCard = R.layout.view_website_caption;
    public static final int twoTextRow = R.layout.two_text_row;
    public static final int viewPopUpMenu = R.layout.view_pop_up_menu;
    /**
     * Snake-case name that matches its file, unlike most names here.
     */
    public static final int view_dots_loading = R.layout.view_dots_loading;
}
