package net.wellavik.planner.multi.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.multi.onboarding.R;
import net.wellavik.planner.multi.onboarding.presentation.views.HomeView;
import net.wellavik.planner.multi.onboarding.presentation.views.LoginView;
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep1View;
import net.wellavik.planner.multi.onboarding.presentation.views.RegisterStep2View;
import net.wellavik.planner.multi.onboarding.presentation.views.ResetPasswordView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binds the onboarding_home layout, whose root must be a ConstraintLayout, to typed fields for its
 * home, login, registration, reset-password, pager and loading views. Unlike the parent-bound
 * bindings, inflate creates a separate root and adds it to the parent only on request. bind looks
 * up ten IDs in a fixed order and throws a NullPointerException naming the first one not found.
 * After all lookups succeed, the root is cast to ConstraintLayout.
 */
public final class OnboardingHomeBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the plain View found under R.id.empty_view; no cast is applied because its type is not
   * needed.
   */
  public final View ghostBack;

  public final HomeView home;

  /**
   * Holds the view found under R.id.loading_view; bind also requires R.id.loading_container, but
   * no field keeps that card.
   */
  public final CorporateLoadingView loading;

  public final LoginView login;

  public final ImageView logo;

  public final ViewPager pager;

  public final RegisterStep1View registerStep1;

  public final RegisterStep2View registerStep2;

  public final ResetPasswordView resetPassword;

  public OnboardingHomeBinding(ConstraintLayout rootView, View emptyView,
      HomeView homeView, MaterialCardView loadingContainer,
      CorporateLoadingView loadingView, LoginView loginView,
      ImageView logoImage, ViewPager pager,
      RegisterStep1View registerStep1View, RegisterStep2View registerStep2View,
      ResetPasswordView resetPasswordView) {
    this.rootView = rootView;
    this.ghostBack = emptyView;
    this.home = homeView;
    this.loading = loadingView;
    this.login = loginView;
    this.logo = logoImage;
    this.pager = pager;
    this.registerStep1 = registerStep1View;
    this.registerStep2 = registerStep2View;
    this.resetPassword = resetPasswordView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OnboardingHomeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the branch that calls parent.addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  public static OnboardingHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false for attaching lets it size the root from the parent
    // without adding it. If attachToParent is true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.onboarding_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingHomeBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id holds the ID currently being looked up, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_view;
      HomeView homeView = (HomeView) rootView.findViewById(id);
      if (homeView == null) {
        break missingId;
      }

      id = R.id.loading_container;
      MaterialCardView loadingContainer = (MaterialCardView) rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CorporateLoadingView loadingView = (CorporateLoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.login_view;
      LoginView loginView = (LoginView) rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.register_step1_view;
      RegisterStep1View registerStep1View = (RegisterStep1View) rootView.findViewById(id);
      if (registerStep1View == null) {
        break missingId;
      }

      id = R.id.register_step2_view;
      RegisterStep2View registerStep2View = (RegisterStep2View) rootView.findViewById(id);
      if (registerStep2View == null) {
        break missingId;
      }

      id = R.id.reset_password_view;
      ResetPasswordView resetPasswordView = (ResetPasswordView) rootView.findViewById(id);
      if (resetPasswordView == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only when every child was found.
      return new OnboardingHomeBinding((ConstraintLayout) rootView, emptyView, homeView,
          loadingContainer, loadingView, loginView, logoImage, pager, registerStep1View,
          registerStep2View, resetPasswordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
