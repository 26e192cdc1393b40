/*
 * Wraps a form layout whose root is a LinearLayout: a title switcher, four key-value rows, the
 * four linear layouts around them and a separator view. bind tries each id in turn inside a
 * labeled block. A failed lookup breaks out with the last tried id still held, and the single
 * throw after the block names it. A full set of children returns a new binding from inside the
 * block. getRoot returns the same root view as a LinearLayout.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.formswitcher.FormSwitcherView;
import net.wellavik.planner.ui.views.keyvaluehorizontal.KeyValueHorizontalView;

public final class GuestListFormBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormSwitcherView fsvInviteToEventTitle;

  @NonNull
  public final KeyValueHorizontalView kvInviteToEventAttendance;

  @NonNull
  public final KeyValueHorizontalView kvInviteToEventMenu;

  @NonNull
  public final KeyValueHorizontalView kvInviteToEventTable;

  @NonNull
  public final KeyValueHorizontalView kvInviteToEventList;

  @NonNull
  public final LinearLayout llInviteToEventProperties;

  @NonNull
  public final LinearLayout llInviteToEventMenu;

  @NonNull
  public final LinearLayout llInviteToEventTable;

  @NonNull
  public final LinearLayout llInviteToEventList;

  /**
   * Declared as a plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View vInviteToEventSeparator;

  /**
   * Calling this constructor directly bypasses the lookups, and then the non-null annotations are
   * not checked at runtime by this code.
   */
  public GuestListFormBinding(@NonNull LinearLayout rootView,
      @NonNull FormSwitcherView fsvInviteToEventTitle, @NonNull KeyValueHorizontalView kvInviteToEventAttendance,
      @NonNull KeyValueHorizontalView kvInviteToEventMenu,
      @NonNull KeyValueHorizontalView kvInviteToEventTable,
      @NonNull KeyValueHorizontalView kvInviteToEventList, @NonNull LinearLayout llInviteToEventProperties,
      @NonNull LinearLayout llInviteToEventMenu, @NonNull LinearLayout llInviteToEventTable,
      @NonNull LinearLayout llInviteToEventList, @NonNull View vInviteToEventSeparator) {
    this.rootView = rootView;
    this.fsvInviteToEventTitle = fsvInviteToEventTitle;
    this.kvInviteToEventAttendance = kvInviteToEventAttendance;
    this.kvInviteToEventMenu = kvInviteToEventMenu;
    this.kvInviteToEventTable = kvInviteToEventTable;
    this.kvInviteToEventList = kvInviteToEventList;
    this.llInviteToEventProperties = llInviteToEventProperties;
    this.llInviteToEventMenu = llInviteToEventMenu;
    this.llInviteToEventTable = llInviteToEventTable;
    this.llInviteToEventList = llInviteToEventList;
    this.vInviteToEventSeparator = vInviteToEventSeparator;
  }

  /**
   * Returns the root passed to bind, typed as the LinearLayout it was cast to there.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException, not a null result, when a required child is absent, so callers
   * never receive a partially filled binding.
   */
  @NonNull
  public static GuestListFormBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // For example, if the title switcher and first key-value view are found but secondKeyValue is
    // not, the break leaves id equal to GuestListIds.secondKeyValue, and the message names that
    // resource.
    missingId: {
      id = GuestListIds.formSwitcher;
      FormSwitcherView fsvInviteToEventTitle = (FormSwitcherView) rootView.findViewById(id);
      if (fsvInviteToEventTitle == null) {
        break missingId;
      }

      id = GuestListIds.firstKeyValue;
      KeyValueHorizontalView kvInviteToEventAttendance = (KeyValueHorizontalView) rootView.findViewById(id);
      if (kvInviteToEventAttendance == null) {
        break missingId;
      }

      id = GuestListIds.secondKeyValue;
      KeyValueHorizontalView kvInviteToEventMenu = (KeyValueHorizontalView) rootView.findViewById(id);
      if (kvInviteToEventMenu == null) {
        break missingId;
      }

      id = GuestListIds.thirdKeyValue;
      KeyValueHorizontalView kvInviteToEventTable = (KeyValueHorizontalView) rootView.findViewById(id);
      if (kvInviteToEventTable == null) {
        break missingId;
      }

      id = GuestListIds.fourthKeyValue;
      KeyValueHorizontalView kvInviteToEventList = (KeyValueHorizontalView) rootView.findViewById(id);
      if (kvInviteToEventList == null) {
        break missingId;
      }

      id = GuestListIds.firstRow;
      LinearLayout llInviteToEventProperties = (LinearLayout) rootView.findViewById(id);
      if (llInviteToEventProperties == null) {
        break missingId;
      }

      id = GuestListIds.secondRow;
      LinearLayout llInviteToEventMenu = (LinearLayout) rootView.findViewById(id);
      if (llInviteToEventMenu == null) {
        break missingId;
      }

      id = GuestListIds.thirdRow;
      LinearLayout llInviteToEventTable = (LinearLayout) rootView.findViewById(id);
      if (llInviteToEventTable == null) {
        break missingId;
      }

      id = GuestListIds.fourthRow;
      LinearLayout llInviteToEventList = (LinearLayout) rootView.findViewById(id);
      if (llInviteToEventList == null) {
        break missingId;
      }

      id = GuestListIds.codeDivider;
      // No cast is needed here because any View is accepted, so only a missing id can fail this
      // step.
      View vInviteToEventSeparator = rootView.findViewById(id);
      if (vInviteToEventSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast still throws a
      // ClassCastException if the root is not a LinearLayout.
      return new GuestListFormBinding((LinearLayout) rootView, fsvInviteToEventTitle, kvInviteToEventAttendance,
          kvInviteToEventMenu, kvInviteToEventTable, kvInviteToEventList, llInviteToEventProperties, llInviteToEventMenu, llInviteToEventTable, llInviteToEventList,
          vInviteToEventSeparator);
    }
    // Runs only after a break, and id is always set before each lookup, so it refers to the view
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
