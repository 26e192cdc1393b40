package net.wellavik.planner.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import net.wellavik.planner.ui.R;

/**
 * Binds an included icon/text row; the root must be a LinearLayout.
 */
public final class IconTextBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  public IconTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull TextView titleView, @NonNull AppCompatTextView subtitleView) {
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing view leaves the block and is reported by its resource name.
    missingId: {
      id = R.id.icon_image;
      // findViewById searches the root and its descendants, so an id on the root itself also
      // matches.
      AppCompatImageView iconView = (AppCompatImageView) rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.icon_title;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.icon_subtitle;
      AppCompatTextView subtitleView = (AppCompatTextView) rootView.findViewById(id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only after all views are found, so a wrong root type surfaces as
      // ClassCastException, not the missing-view error.
      return new IconTextBinding((LinearLayout) rootView, iconView, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
