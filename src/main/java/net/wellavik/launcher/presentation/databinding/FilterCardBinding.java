/*
 * Abstract data-binding base for a filter card layout. It keeps the card's divider, title and
 * subtitle views together with the FilterGroup variable; the card and action icon are taken by the
 * constructor but not stored.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FilterCardBinding extends ViewDataBinding {
  public final View divider;
  public final TextView titleText;
  public final TextView subtitleText;
  public net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup viewModel;
  public FilterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView subtitleText, MaterialCardView card,
      ImageView actionIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
