/*
 * Binds seven StaticInputView children of a LinearLayout root to final fields, one per input slot.
 * bind looks up each child by ID in a fixed order, casts the root to LinearLayout once the first
 * lookup succeeds, and hands everything to the constructor. The first absent child ends the
 * lookups with a NullPointerException naming its ID. GuestListMainBinding.bind calls this on the
 * block found under blockInputCards, so a failure here is thrown out of that call as well.
 */
package net.wellavik.planner.multi.guestlist.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.wellavik.planner.multi.guestlist.GuestListIds;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

public final class GuestListInputsBinding {
  @NonNull
  public final StaticInputView firstInput;

  @NonNull
  public final StaticInputView secondInput;

  @NonNull
  public final StaticInputView thirdInput;

  @NonNull
  public final StaticInputView fourthInput;

  @NonNull
  public final StaticInputView fifthInput;

  @NonNull
  public final StaticInputView sixthInput;

  @NonNull
  public final StaticInputView seventhInput;

  /**
   * All seven input parameters have the same type, so argument position is the only thing that
   * ties each view to its field; a reordered call still compiles and fills the wrong fields.
   */
  public GuestListInputsBinding(@NonNull LinearLayout rootView,
      @NonNull StaticInputView firstInput, @NonNull LinearLayout rootLayout,
      @NonNull StaticInputView secondInput,
      @NonNull StaticInputView thirdInput, @NonNull StaticInputView fourthInput,
      @NonNull StaticInputView fifthInput, @NonNull StaticInputView sixthInput,
      @NonNull StaticInputView seventhInput) {
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
  }

  @NonNull
  public static GuestListInputsBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Each break leaves id set to the ID of the lookup that failed, and the code after the block
    // reports that ID.
    missingId: {
      id = GuestListIds.firstInput;
      StaticInputView firstInput = (StaticInputView) rootView.findViewById(id);
      if (firstInput == null) {
        break missingId;
      }

      // This cast runs after the first lookup. If the root is not a LinearLayout and firstInput is
      // missing, the missing ID is reported. If firstInput is found, this line throws
      // ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = GuestListIds.secondInput;
      StaticInputView secondInput = (StaticInputView) rootView.findViewById(id);
      if (secondInput == null) {
        break missingId;
      }

      // The third slot is looked up under GuestListIds.contentInput, the same constant
      // GuestListContentBinding3 uses for its inputView.
      id = GuestListIds.contentInput;
      StaticInputView thirdInput = (StaticInputView) rootView.findViewById(id);
      if (thirdInput == null) {
        break missingId;
      }

      id = GuestListIds.fourthInput;
      StaticInputView fourthInput = (StaticInputView) rootView.findViewById(id);
      if (fourthInput == null) {
        break missingId;
      }

      id = GuestListIds.fifthInput;
      StaticInputView fifthInput = (StaticInputView) rootView.findViewById(id);
      if (fifthInput == null) {
        break missingId;
      }

      id = GuestListIds.sixthInput;
      StaticInputView sixthInput = (StaticInputView) rootView.findViewById(id);
      if (sixthInput == null) {
        break missingId;
      }

      id = GuestListIds.seventhInput;
      StaticInputView seventhInput = (StaticInputView) rootView.findViewById(id);
      if (seventhInput == null) {
        break missingId;
      }

      // rootLayout is passed twice and fills both the rootView and rootLayout parameters.
      return new GuestListInputsBinding(rootLayout, firstInput, rootLayout, secondInput,
          thirdInput, fourthInput, fifthInput, sixthInput, seventhInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
