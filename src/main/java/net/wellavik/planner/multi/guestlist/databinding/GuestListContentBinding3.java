/*
 * Finds a fixed set of child views under an inflated root and keeps them in typed final fields, so
 * callers can reach them without repeated lookups. The static bind method is the entry point: it
 * looks up each required child by ID, stops at the first one that is absent, and otherwise passes
 * all of them to the constructor. The root passed to bind must be a CoordinatorLayout and must
 * contain every listed ID.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.checkcard.CheckCardView;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

public final class GuestListContentBinding3 {
  /**
   * Each field is set once in the constructor, and bind null-checks every view before
   * constructing, so an instance made through bind never holds null here.
   */
  @NonNull
  public final ConnectionErrorView connectionError;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final StaticInputView inputView;

  @NonNull
  public final CheckCardView weddingWebsite;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CheckCardView requestRsvp;

  public GuestListContentBinding3(@NonNull CoordinatorLayout rootView,
      @NonNull ConnectionErrorView connectionError, @NonNull CorporateLoadingView loadingView,
      @NonNull StaticInputView inputView, @NonNull CheckCardView weddingWebsite,
      @NonNull MaterialToolbar toolbar, @NonNull CheckCardView requestRsvp) {
    this.connectionError = connectionError;
    this.loadingView = loadingView;
    this.inputView = inputView;
    this.weddingWebsite = weddingWebsite;
    this.toolbar = toolbar;
    this.requestRsvp = requestRsvp;
  }

  @NonNull
  public static GuestListContentBinding3 bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // A break jumps past the return with id still holding the ID just tried: if the toolbar is
    // absent, four lookups succeed, the fifth breaks with id equal to GuestListIds.toolbar, and
    // requestRsvp is never looked up.
    missingId: {
      id = GuestListIds.contentConnectionError;
      ConnectionErrorView connectionError = (ConnectionErrorView) rootView.findViewById(id);
      if (connectionError == null) {
        break missingId;
      }

      id = GuestListIds.contentLoading;
      CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = GuestListIds.contentInput;
      StaticInputView inputView = (StaticInputView) rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = GuestListIds.contentFirstCheck;
      CheckCardView weddingWebsite = (CheckCardView) rootView.findViewById(id);
      if (weddingWebsite == null) {
        break missingId;
      }

      id = GuestListIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = GuestListIds.contentSecondCheck;
      CheckCardView requestRsvp = (CheckCardView) rootView.findViewById(id);
      if (requestRsvp == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a
      // CoordinatorLayout but has all the children throws ClassCastException here.
      return new GuestListContentBinding3((CoordinatorLayout) rootView, connectionError,
          loadingView, inputView, weddingWebsite, toolbar, requestRsvp);
    }
    // getResourceName gives the package-qualified name in the form package:type/entry, so the
    // message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
