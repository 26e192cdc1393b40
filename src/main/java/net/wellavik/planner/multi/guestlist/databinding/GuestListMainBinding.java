/*
 * Binds the top-level guest list screen: a CoordinatorLayout root whose children are looked up one
 * by one into typed final fields. Three sub-blocks are wrapped in their own bindings:
 * GuestListSwitchBinding, GuestListInputsBinding and TemplateDropdownBinding. bind walks the IDs
 * in a fixed order and hands each sub-block to that binding's bind as soon as the block's view is
 * found. It then passes everything by position to the constructor. A missing top-level child
 * raises a NullPointerException naming its ID, while failures inside the switch or input blocks
 * are thrown from those bindings' own bind. getRoot returns the root the binding was built from.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.connectionerror.ConnectionErrorView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

public final class GuestListMainBinding {
  /**
   * Holds the view given to bind, cast to CoordinatorLayout; getRoot returns this same object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConnectionErrorView connectionError;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NestedScrollView formScrollView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final MaterialCardView submitContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView uploadPhoto;

  /**
   * cards, form and templateDropdown hold nested bindings rather than views, so their children are
   * reached through them, for example cards.weddingCard or form.firstInput.
   */
  @NonNull
  public final GuestListSwitchBinding cards;

  @NonNull
  public final GuestListInputsBinding form;

  @NonNull
  public final TemplateDropdownBinding templateDropdown;

  /**
   * Parameters follow the lookup order in bind rather than the field order above, so a new view
   * must be added at the same position in both places.
   */
  public GuestListMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull GuestListSwitchBinding cards, @NonNull ConnectionErrorView connectionError,
      @NonNull CorporateLoadingView loadingView, @NonNull ImageView heroImage,
      @NonNull GuestListInputsBinding form, @NonNull LinearLayout contentLayout,
      @NonNull NestedScrollView formScrollView, @NonNull ScrollView scrollView,
      @NonNull MaterialButton send, @NonNull MaterialCardView submitContainer,
      @NonNull TemplateDropdownBinding templateDropdown, @NonNull MaterialToolbar toolbar,
      @NonNull TextView uploadPhoto) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.connectionError = connectionError;
    this.loadingView = loadingView;
    this.heroImage = heroImage;
    this.contentLayout = contentLayout;
    this.formScrollView = formScrollView;
    this.scrollView = scrollView;
    this.send = send;
    this.submitContainer = submitContainer;
    this.toolbar = toolbar;
    this.uploadPhoto = uploadPhoto;
    this.cards = cards;
    this.form = form;
    this.templateDropdown = templateDropdown;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestListMainBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Every path through this block either breaks, leaving id set to the ID just tried, or
    // returns. So the code after the block runs only for a missing top-level child.
    missingId: {
      id = GuestListIds.appBar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = GuestListIds.blockSwitchCards;
      // This view is fetched as a plain View because it is only passed to
      // GuestListSwitchBinding.bind. That method casts it to LinearLayout and checks its own two
      // switches.
      View cards = rootView.findViewById(id);
      if (cards == null) {
        break missingId;
      }
      // A missing switch throws from this nested bind with that switch's ID. Later top-level views
      // such as connectionError are then never looked up, so lookup order decides which error is
      // reported when several views are absent.
      GuestListSwitchBinding binding_switchCards = GuestListSwitchBinding.bind(cards);

      id = GuestListIds.connectionError;
      ConnectionErrorView connectionError = (ConnectionErrorView) rootView.findViewById(id);
      if (connectionError == null) {
        break missingId;
      }

      id = GuestListIds.loading;
      CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = GuestListIds.headerImage;
      ImageView heroImage = (ImageView) rootView.findViewById(id);
      if (heroImage == null) {
        break missingId;
      }

      id = GuestListIds.blockInputCards;
      View form = rootView.findViewById(id);
      if (form == null) {
        break missingId;
      }
      // This works the same way as the switch block: GuestListInputsBinding.bind checks its seven
      // inputs and throws on the first one that is missing, before headerLayouts is looked up.
      GuestListInputsBinding binding_inputsBlock = GuestListInputsBinding.bind(form);

      id = GuestListIds.headerLayouts;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = GuestListIds.scrollView;
      // formScrollView is a NestedScrollView and scrollView below is the framework ScrollView.
      // These are separate classes, so each cast must match the view actually declared under its
      // ID, or it throws ClassCastException.
      NestedScrollView formScrollView = (NestedScrollView) rootView.findViewById(id);
      if (formScrollView == null) {
        break missingId;
      }

      id = GuestListIds.fallbackScroll;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = GuestListIds.goButton;
      MaterialButton send = (MaterialButton) rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = GuestListIds.summary;
      MaterialCardView submitContainer = (MaterialCardView) rootView.findViewById(id);
      if (submitContainer == null) {
        break missingId;
      }

      // The container under loaderContent is bound as a TemplateDropdownBinding, and only that binding is
      // stored.
      id = GuestListIds.loaderContent;
      View templateDropdown = rootView.findViewById(id);
      if (templateDropdown == null) {
        break missingId;
      }
      TemplateDropdownBinding binding_filterBlock = TemplateDropdownBinding.bind(templateDropdown);

      id = GuestListIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = GuestListIds.toolbarTitle;
      // The TextView under toolbarTitle is stored in the uploadPhoto field; any TextView subclass
      // also passes this cast.
      TextView uploadPhoto = (TextView) rootView.findViewById(id);
      if (uploadPhoto == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout comes last. A root of another type that has all the
      // children fails here with ClassCastException, not with a missing-view message.
      return new GuestListMainBinding((CoordinatorLayout) rootView, appBar, binding_switchCards,
          connectionError, loadingView, heroImage, binding_inputsBlock, contentLayout, formScrollView,
          scrollView, send, submitContainer, binding_filterBlock, toolbar, uploadPhoto);
    }
    // Because only a break reaches this line, id is the first absent top-level ID, for example
    // GuestListIds.summary when submitContainer cannot be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
