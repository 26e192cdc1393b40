/*
 * Abstract data-binding base for the home screen layout, holding the views that callers reach
 * directly and the HomeScreenViewModel2 variable. A concrete subclass such as
 * HomeScreenContentBinding maps the inflated views, passes them up through the constructor, and
 * implements setViewModel.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomeScreenBinding
  extends ViewDataBinding
{
  public final ImageView actionIcon;
  public final RoundedImageView mainImage;
  public final ConstraintLayout detailsLayout;
  public final NestedScrollView scrollView;
  public final TextView covidHelpButton;
  public final RoundedImageView secondaryImage;
  public HomeScreenViewModel2 viewModel;
  
  /**
   * Receives every mapped view but keeps only six as fields; the separator, section, inner layout,
   * list and top-bar views are accepted here and dropped.
   */
  public HomeScreenBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout detailsLayout, View separator, NestedScrollView scrollView, TextView covidHelpButton, ImageView actionIcon, ImageView sectionIcon, TextView sectionTitle, ConstraintLayout innerLayout, RoundedImageView mainImage, RecyclerView sectionList, ImageView topBarStartIcon, ImageView topBarEndIcon, RoundedImageView secondaryImage, RelativeLayout topBar)
  {
    super(bindingComponent, root, localFieldCount);
    this.detailsLayout = detailsLayout;
    this.scrollView = scrollView;
    this.covidHelpButton = covidHelpButton;
    this.actionIcon = actionIcon;
    this.mainImage = mainImage;
    this.secondaryImage = secondaryImage;
  }
  
  /**
   * The implementation below stores the model and schedules a rebind rather than updating views at
   * once.
   */
  public abstract void setViewModel(HomeScreenViewModel2 viewModel);
}
