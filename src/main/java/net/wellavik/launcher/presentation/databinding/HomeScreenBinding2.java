/*
 * Abstract binding for a home screen layout built from four constraint containers and a guideline.
 * It keeps nine text views and the current HomeScreenViewModel2 as public fields, and a concrete
 * subclass sets the model through setViewModel. The static inflate methods inflate
 * LayoutIds.countdown and return its binding, using the default binding component unless one is
 * passed in.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomeScreenBinding2 extends ViewDataBinding {

  public final TextView homeAction;

  public final TextView homeCategory;

  public final TextView homeCount;

  public final TextView homeDate;

  public final TextView homeDistance;

  public final TextView homePrice;

  public final TextView homeRating;

  public final TextView homeSubtitle;

  public final TextView homeTitle;

  public HomeScreenViewModel2 mViewModel;

  /**
   * Receives the containers and the guideline along with the text views, but stores only the text
   * views. _localFieldCount tells ViewDataBinding how many observable fields the subclass
   * registers.
   */
  public HomeScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView homeAction, ConstraintLayout firstContainer, TextView homeCategory, Guideline guideline,
      TextView homeCount, ConstraintLayout secondContainer, TextView homeDate, TextView homeDistance,
      TextView homePrice, ConstraintLayout thirdContainer, TextView homeRating, TextView homeSubtitle,
      ConstraintLayout fourthContainer, TextView homeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAction = homeAction;
    this.homeCategory = homeCategory;
    this.homeCount = homeCount;
    this.homeDate = homeDate;
    this.homeDistance = homeDistance;
    this.homePrice = homePrice;
    this.homeRating = homeRating;
    this.homeSubtitle = homeSubtitle;
    this.homeTitle = homeTitle;
  }

  public abstract void setViewModel(HomeScreenViewModel2 viewModel);

  public static HomeScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component currently held by DataBindingUtil as the default, which is null unless
    // one was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeScreenBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // LayoutIds.countdown must name a layout whose binding class is this type, or the result
    // will not cast.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.countdown, root, attachToRoot, component);
  }
}
