/*
 * Gives typed access to an already-inflated avatar layout. bind finds its image, text, badge and
 * background children in a fixed order and keeps them as final fields, so callers skip repeated
 * lookups. There is no inflate; CardDetailBinding builds one from a child of its own layout.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import net.wellavik.planner.ui.R;

public final class AvatarBinding {
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final EmojiAppCompatTextView initial;

  @NonNull
  public final ImageView online;

  @NonNull
  public final View initialBackground;

  public AvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ConstraintLayout root,
      @NonNull EmojiAppCompatTextView initial, @NonNull View initialBackground,
      @NonNull ImageView online) {
    this.image = image;
    this.initial = initial;
    this.online = online;
    this.initialBackground = initialBackground;
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the first view not found. For
    // example, a missing avatar_name leaves id at that value, never at avatar_image.
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView image = (ShapeableImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here, not the missing-view exception.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.avatar_name;
      EmojiAppCompatTextView initial = (EmojiAppCompatTextView) rootView.findViewById(id);
      if (initial == null) {
        break missingId;
      }

      id = R.id.avatar_divider;
      View initialBackground = rootView.findViewById(id);
      if (initialBackground == null) {
        break missingId;
      }

      id = R.id.avatar_badge;
      ImageView online = (ImageView) rootView.findViewById(id);
      if (online == null) {
        break missingId;
      }

      return new AvatarBinding((ConstraintLayout) rootView, image, root, initial, initialBackground,
          online);
    }
    // getResourceName gives the package-qualified name, of the form "package:id/entry", which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
