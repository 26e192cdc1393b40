/*
 * Binds a card detail layout that is merged into a caller's parent: inflate adds the layout's
 * views straight into the parent, and bind then searches from that parent. Two children are small
 * layouts of their own, so bind hands them to AvatarBinding.bind and IconTextBinding.bind and
 * keeps the nested bindings as fields.
 */
package net.wellavik.planner.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import net.wellavik.planner.ui.R;
import net.wellavik.planner.ui.classes.helpers.html.HtmlTextView;

public final class CardDetailBinding {
  @NonNull
  public final AvatarBinding header;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final IconTextBinding detail;

  @NonNull
  public final HtmlTextView message;

  public CardDetailBinding(@NonNull View rootView, @NonNull AvatarBinding header,
      @NonNull MaterialCardView cardView, @NonNull IconTextBinding detail,
      @NonNull HtmlTextView message) {
    this.header = header;
    this.cardView = cardView;
    this.detail = detail;
    this.message = message;
  }

  @NonNull
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before any inflation. The
    // two-argument inflate attaches children only when a parent is given, and bind needs that
    // parent as its search root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.card_detail, parent);
    // The parent, not an inflated root, is searched, since the layout's views now sit inside it
    // beside any views it already held.
    return bind(parent);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.detail_avatar;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The nested avatar binding runs its own checks at once. If one of its children is missing,
      // its exception is thrown here and the later IDs are never looked up.
      AvatarBinding binding_header = AvatarBinding.bind(header);

      id = R.id.detail_card;
      MaterialCardView cardView = (MaterialCardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detail_icon_text;
      View detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }
      IconTextBinding binding_detail = IconTextBinding.bind(detail);

      id = R.id.body_text;
      HtmlTextView message = (HtmlTextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new CardDetailBinding(rootView, binding_header, cardView, binding_detail, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
