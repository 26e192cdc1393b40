/*
 * Binds a small LinearLayout holding an icon and two texts, found by ID in a fixed order. There is
 * no inflate; CardDetailBinding builds one from a child of its layout.
 */
package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.wellavik.planner.ui.R;

public final class IconTextBinding {
  @NonNull
  public final AppCompatImageView seen;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final AppCompatTextView timestamp;

  public IconTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView seen,
      @NonNull TextView senderName, @NonNull AppCompatTextView timestamp) {
    this.seen = seen;
    this.senderName = senderName;
    this.timestamp = timestamp;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.icon_image;
      // The image and the second text must be AppCompat types, while the first text may be any
      // TextView. A view of the wrong class throws ClassCastException.
      AppCompatImageView seen = (AppCompatImageView) rootView.findViewById(id);
      if (seen == null) {
        break missingId;
      }

      id = R.id.icon_title;
      TextView senderName = (TextView) rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.icon_subtitle;
      AppCompatTextView timestamp = (AppCompatTextView) rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root fails this cast even when all three
      // children exist.
      return new IconTextBinding((LinearLayout) rootView, seen, senderName, timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
