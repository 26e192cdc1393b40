/*
 * Binds two SwitchCardView children of a LinearLayout block to final fields. bind casts the root
 * first, then looks up the two switches in order and throws a NullPointerException naming the
 * first ID it cannot find. GuestListMainBinding.bind calls it on the view found under
 * blockSwitchCards.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.switchcard.SwitchCardView;

public final class GuestListSwitchBinding {
  @NonNull
  public final SwitchCardView weddingCard;

  @NonNull
  public final SwitchCardView requestCard;

  public GuestListSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull SwitchCardView weddingCard,
      @NonNull SwitchCardView requestCard) {
    this.weddingCard = weddingCard;
    this.requestCard = requestCard;
  }

  @NonNull
  public static GuestListSwitchBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both switches are present.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = GuestListIds.firstSwitch;
      SwitchCardView weddingCard = (SwitchCardView) rootView.findViewById(id);
      if (weddingCard == null) {
        break missingId;
      }

      id = GuestListIds.secondSwitch;
      SwitchCardView requestCard = (SwitchCardView) rootView.findViewById(id);
      if (requestCard == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new GuestListSwitchBinding(rootLayout, rootLayout, weddingCard, requestCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
