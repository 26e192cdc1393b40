/*
 * Maps this module's data-binding layouts to binding objects for the data-binding runtime. A
 * static table turns a layout id into a case index from 1 to 27. getDataBinder uses that index to
 * check the root view's tag and build the matching binding class. getLayoutId goes the other way,
 * turning a root tag back into a layout id through the same table and LAYOUT_NAMES. The table,
 * LAYOUT_NAMES and the switch cases must agree index for index, so adding a layout means touching
 * all three. Layouts the table does not know yield null or 0 rather than an exception.
 */
package net.wellavik.launcher.presentation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import net.wellavik.launcher.presentation.databinding.VendorFilterChildUrlBinding;
import net.wellavik.launcher.presentation.databinding.UserMenuItemBinding;
import net.wellavik.launcher.presentation.databinding.FilterItemBinding;
import net.wellavik.launcher.presentation.databinding.FilterExpandedBinding;
import net.wellavik.launcher.presentation.databinding.ExpandedFilterBinding2;
import net.wellavik.launcher.presentation.databinding.VendorFilterExpandedBinding;
import net.wellavik.launcher.presentation.databinding.VendorFilterItemBinding;
import net.wellavik.launcher.presentation.databinding.VendorSearchItemBinding;
import net.wellavik.launcher.presentation.databinding.VendorTeamDialogBinding;
import net.wellavik.launcher.presentation.databinding.VendorSearchItemBinding2;
import net.wellavik.launcher.presentation.databinding.FilterExpandedBinding2;
import net.wellavik.launcher.presentation.databinding.ToolbarHomeBinding;
import net.wellavik.launcher.presentation.databinding.HomeScreenBinding3;
import net.wellavik.launcher.presentation.databinding.HomeCardBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorListItemBindingImpl;
import net.wellavik.launcher.presentation.databinding.ViewProfileHomeBinding;
import net.wellavik.launcher.presentation.databinding.CalendarViewBindingImpl;
import net.wellavik.launcher.presentation.databinding.OfferItemBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorFilterOptionBindingImpl;
import net.wellavik.launcher.presentation.databinding.HomeScreenBindingImpl;
import net.wellavik.launcher.presentation.databinding.VendorFilterExpandedBindingImpl;
import net.wellavik.launcher.presentation.databinding.MenuGroupBindingImpl;
import net.wellavik.launcher.presentation.databinding.HomeScreenContentBinding;
import net.wellavik.launcher.presentation.databinding.HomescreenSummaryBinding;
import net.wellavik.launcher.presentation.databinding.EditProfileDialogBindingImpl;
import net.wellavik.launcher.presentation.databinding.SpecialOffersDialogBinding;
import net.wellavik.launcher.presentation.databinding.VendorSearchDialogBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a case index. Indexes start at 1 so that the 0 SparseIntArray returns for
   * a missing key means the layout is not one of these. The static initializer fills it once,
   * before any method of the class can run.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // The initial capacity of 27 matches the 27 entries put below. size is only a local alias of
    // the same map, not a count.
    SparseIntArray size = layoutIdToIndex = new SparseIntArray(27);

    // Each index is the position of the layout's name in LAYOUT_NAMES and the case label in the
    // getDataBinder switches. For example, LayoutIds.countdown maps to 2, LAYOUT_NAMES[2] is
    // "countdown", and case 2 builds HomescreenSummaryBinding.
    size.put(LayoutIds.bottomsheetHomeCards, 1);
    size.put(LayoutIds.countdown, 2);
    size.put(LayoutIds.dialogEditProfile, 3);
    size.put(LayoutIds.dialogSpecialOffer, 4);
    size.put(LayoutIds.dialogVendorSearch, 5);
    size.put(LayoutIds.dialogVendorTeam, 6);
    size.put(LayoutIds.fragmentFiltersExpanded, 7);
    size.put(LayoutIds.fragmentHomeScreen, 8);
    size.put(LayoutIds.itemVendorBrowser, 9);
    size.put(LayoutIds.itemVendorFilterChildCalendar, 10);
    size.put(LayoutIds.itemVendorFilterChildCheckBox, 11);
    size.put(LayoutIds.itemVendorFilterChildSearchBox, 12);
    size.put(LayoutIds.itemVendorFilterChildUrl, 13);
    size.put(LayoutIds.itemVendorFilterGroupBrowser, 14);
    size.put(LayoutIds.itemVendorFilterGroupCities, 15);
    size.put(LayoutIds.itemVendorFilterGroupDefault, 16);
    size.put(LayoutIds.itemVendorFilterGroupHeader, 17);
    size.put(LayoutIds.itemVendorSearch, 18);
    size.put(LayoutIds.itemVendorSearchFooter, 19);
    size.put(LayoutIds.toolbarHome, 20);
    size.put(LayoutIds.viewPendingMessagesHsc, 21);
    size.put(LayoutIds.viewProfileHome, 22);
    size.put(LayoutIds.viewSpecialOffer, 23);
    size.put(LayoutIds.viewUserMenu, 24);
    size.put(LayoutIds.viewUserMenuGroup, 25);
    size.put(LayoutIds.viewUserMenuItem, 26);
    size.put(LayoutIds.viewVendorBrowser, 27);
  }

  /** Layout names by the case index of layoutIdToIndex (index 0 unused). */
  private static final String[] LAYOUT_NAMES = {null, "bottomsheet_home_cards", "countdown", "dialog_edit_profile", "dialog_special_offer", "dialog_vendor_search", "dialog_vendor_team", "fragment_filters_expanded", "fragment_home_screen", "item_vendor_browser", "item_vendor_filter_child_calendar", "item_vendor_filter_child_check_box", "item_vendor_filter_child_search_box", "item_vendor_filter_child_url", "item_vendor_filter_group_browser", "item_vendor_filter_group_cities", "item_vendor_filter_group_default", "item_vendor_filter_group_header", "item_vendor_search", "item_vendor_search_footer", "toolbar_home", "view_pending_messages_hsc", "view_profile_home", "view_special_offer", "view_user_menu", "view_user_menu_group", "view_user_menu_item", "view_vendor_browser"};

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call holding one mapper, the base-adapters mapper of the androidx
    // data-binding library. The data-binding runtime consults mappers returned here alongside this
    // one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id reads as 0 and skips straight to the final return null, so its view's
    // tag is never read.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here, before any case is chosen, so this
      // check is the same for every layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own exact tag string, "layout/<name>_0". Any other tag,
      // including one belonging to another layout in this table, throws IllegalArgumentException
      // with the received tag in the message. The binding class names don't follow the layout
      // names (view_user_menu builds HomeScreenBindingImpl), so the string in each case, not the
      // class name, ties a case to its layout.
      switch(localizedLayoutId) {
        case  1:
          if ("layout/bottomsheet_home_cards_0".equals(tag)) {
            return new HomeScreenContentBinding(bindingComponent, view);
          }
          // Every case ends in a return or a throw, so no case can fall into the next and no break
          // is needed.
          throw new IllegalArgumentException("The tag for bottomsheet_home_cards is invalid. Received: " + tag);
        case  2:
          if ("layout/countdown_0".equals(tag)) {
            // countdown is the one layout built from an array: the single root view is wrapped in
            // a one-element array, so the same constructor serves both overloads.
            return new HomescreenSummaryBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for countdown is invalid. Received: " + tag);
        case  3:
          if ("layout/dialog_edit_profile_0".equals(tag)) {
            return new EditProfileDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_profile is invalid. Received: " + tag);
        case  4:
          if ("layout/dialog_special_offer_0".equals(tag)) {
            return new SpecialOffersDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_special_offer is invalid. Received: " + tag);
        case  5:
          if ("layout/dialog_vendor_search_0".equals(tag)) {
            return new VendorSearchDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vendor_search is invalid. Received: " + tag);
        case  6:
          if ("layout/dialog_vendor_team_0".equals(tag)) {
            return new VendorTeamDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vendor_team is invalid. Received: " + tag);
        case  7:
          if ("layout/fragment_filters_expanded_0".equals(tag)) {
            return new FilterExpandedBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filters_expanded is invalid. Received: " + tag);
        case  8:
          if ("layout/fragment_home_screen_0".equals(tag)) {
            return new HomeScreenBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_screen is invalid. Received: " + tag);
        case  9:
          if ("layout/item_vendor_browser_0".equals(tag)) {
            return new VendorListItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_browser is invalid. Received: " + tag);
        case  10:
          if ("layout/item_vendor_filter_child_calendar_0".equals(tag)) {
            return new CalendarViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_child_calendar is invalid. Received: " + tag);
        case  11:
          if ("layout/item_vendor_filter_child_check_box_0".equals(tag)) {
            return new VendorFilterOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_child_check_box is invalid. Received: " + tag);
        case  12:
          if ("layout/item_vendor_filter_child_search_box_0".equals(tag)) {
            return new VendorFilterExpandedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_child_search_box is invalid. Received: " + tag);
        case  13:
          if ("layout/item_vendor_filter_child_url_0".equals(tag)) {
            return new VendorFilterChildUrlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_child_url is invalid. Received: " + tag);
        case  14:
          if ("layout/item_vendor_filter_group_browser_0".equals(tag)) {
            return new FilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_group_browser is invalid. Received: " + tag);
        case  15:
          if ("layout/item_vendor_filter_group_cities_0".equals(tag)) {
            return new ExpandedFilterBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_group_cities is invalid. Received: " + tag);
        case  16:
          if ("layout/item_vendor_filter_group_default_0".equals(tag)) {
            return new VendorFilterExpandedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_group_default is invalid. Received: " + tag);
        case  17:
          if ("layout/item_vendor_filter_group_header_0".equals(tag)) {
            return new VendorFilterItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_filter_group_header is invalid. Received: " + tag);
        case  18:
          if ("layout/item_vendor_search_0".equals(tag)) {
            return new VendorSearchItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_search is invalid. Received: " + tag);
        case  19:
          if ("layout/item_vendor_search_footer_0".equals(tag)) {
            return new VendorSearchItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_vendor_search_footer is invalid. Received: " + tag);
        case  20:
          if ("layout/toolbar_home_0".equals(tag)) {
            return new ToolbarHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_home is invalid. Received: " + tag);
        case  21:
          if ("layout/view_pending_messages_hsc_0".equals(tag)) {
            return new HomeCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_pending_messages_hsc is invalid. Received: " + tag);
        case  22:
          if ("layout/view_profile_home_0".equals(tag)) {
            return new ViewProfileHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_home is invalid. Received: " + tag);
        case  23:
          if ("layout/view_special_offer_0".equals(tag)) {
            return new OfferItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_special_offer is invalid. Received: " + tag);
        case  24:
          if ("layout/view_user_menu_0".equals(tag)) {
            return new HomeScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_menu is invalid. Received: " + tag);
        case  25:
          if ("layout/view_user_menu_group_0".equals(tag)) {
            return new MenuGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_menu_group is invalid. Received: " + tag);
        case  26:
          if ("layout/view_user_menu_item_0".equals(tag)) {
            return new UserMenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_user_menu_item is invalid. Received: " + tag);
        case  27:
          if ("layout/view_vendor_browser_0".equals(tag)) {
            return new FilterExpandedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_vendor_browser is invalid. Received: " + tag);
      }
    }
    // Reached only when the layout id is not in the table. A known index always returns a binding
    // or throws, because every index from 1 to 27 has a case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before the table is consulted, which guarantees that
    // views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed on to the binding
      // unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only case 2 exists here, so any other known layout id passed with an array falls through
      // and returns null instead of throwing. For example, LayoutIds.toolbarHome with two views
      // gives null.
      switch(localizedLayoutId) {
        case  2:
          if ("layout/countdown_0".equals(tag)) {
            return new HomescreenSummaryBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for countdown is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Layout id of a root tag such as "layout/countdown_0", or 0 when the layout is not one of this
   * module's (the tag is the layout's name with the "layout/" prefix and the "_0" suffix).
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, before the loop would call equals on it.
    if (tag == null) {
      return 0;
    }
    // Scans all 27 entries in ascending key order and rebuilds the tag string for each one, so the
    // cost grows with the table. For example, "layout/countdown_0" matches when valueAt gives 2,
    // because LAYOUT_NAMES[2] is "countdown"; the key at that position, LayoutIds.countdown, is
    // returned.
    for (int i = 0; i < layoutIdToIndex.size(); i++) {
      int layoutId = layoutIdToIndex.keyAt(i);
      if (tag.equals("layout/" + LAYOUT_NAMES[layoutIdToIndex.valueAt(i)] + "_0")) {
        return layoutId;
      }
    }
    // No match gives 0, as for "layout/countdown_1" or for a tag of a layout outside this table.
    return 0;
  }

  /** Name of a BR variable id, as the data-binding runtime reports it; null when unknown. */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked, so negative ids and ids at or past BR.keys.length give null rather
    // than an ArrayIndexOutOfBoundsException. Inside the range, the stored entry is returned as
    // is.
    return localId >= 0 && localId < BR.keys.length ? BR.keys[localId] : null;
  }
}
