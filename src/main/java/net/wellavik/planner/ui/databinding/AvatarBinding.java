package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

import net.wellavik.planner.ui.R;

/**
 * Binds an included avatar layout; the root must be a ConstraintLayout or the cast throws
 * ClassCastException.
 */
public final class AvatarBinding {
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final EmojiAppCompatTextView nameView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final View divider;

  public AvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarView, @NonNull ConstraintLayout root,
      @NonNull EmojiAppCompatTextView nameView, @NonNull View divider,
      @NonNull ImageView badgeView) {
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.badgeView = badgeView;
    this.divider = divider;
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.avatar_image;
      ShapeableImageView avatarView = (ShapeableImageView) rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a wrong root type fails even when all
      // views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.avatar_name;
      EmojiAppCompatTextView nameView = (EmojiAppCompatTextView) rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.avatar_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar_badge;
      ImageView badgeView = (ImageView) rootView.findViewById(id);
      if (badgeView == null) {
        break missingId;
      }

      // root and rootView are the same object; neither is stored.
      return new AvatarBinding((ConstraintLayout) rootView, avatarView, root, nameView, divider,
          badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
