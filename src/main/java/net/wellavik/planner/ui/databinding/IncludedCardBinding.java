/*
 * Binds the included_card layout, whose views are inflated straight into a caller's parent rather
 * than under a root of their own. inflate adds them to the parent and then calls bind on that
 * parent. bind locates each view by id in order; header and footer are wrapped in the nested
 * AvatarBinding and IconTextBinding. The class keeps no root reference and has no getRoot.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.planner.ui.R;

public final class IncludedCardBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView badge;

  @NonNull
  public final EmojiAppCompatTextView fileName;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AvatarBinding header;

  @NonNull
  public final IconTextBinding footer;

  public IncludedCardBinding(@NonNull View rootView, @NonNull AvatarBinding header,
      @NonNull MaterialCardView card, @NonNull EmojiAppCompatTextView fileName,
      @NonNull IconTextBinding footer, @NonNull AppCompatImageView icon,
      @NonNull MaterialCardView badge) {
    this.header = header;
    this.card = card;
    this.fileName = fileName;
    this.footer = footer;
    this.icon = icon;
    this.badge = badge;
  }

  @NonNull
  public static IncludedCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory, because the layout's views are added directly to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to that root. bind
    // therefore searches the whole parent, and findViewById returns the first matching descendant
    // if the parent already holds views with these ids.
    inflater.inflate(R.layout.included_card, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludedCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The header view must exist before its nested binding is built; a missing card_header
      // breaks out with this id.
      id = R.id.card_header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      AvatarBinding binding_header = AvatarBinding.bind(header);

      id = R.id.card_view;
      MaterialCardView card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_title;
      EmojiAppCompatTextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      // The footer follows the same pattern as the header: the plain view is found first, then
      // wrapped by IconTextBinding.bind.
      id = R.id.card_footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      IconTextBinding binding_footer = IconTextBinding.bind(footer);

      id = R.id.card_icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_badge;
      MaterialCardView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      return new IncludedCardBinding(rootView, binding_header, card, fileName, binding_footer,
          icon, badge);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
