/*
 * Finds the guest sheet's seven child views by id under its root and keeps them in final fields.
 * inflate creates the layout and passes the root to bind, which stops at once if any view is
 * missing. After that, callers reach every view directly through the fields or getRoot.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.button.MaterialButton;
import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.planner.ui.views.forminput.FormInputView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * View binding of dialog_guest_layer, the sheet where the couple fills in what their guests see:
 * wedding date, city and phone, with cancel and save. Plain view binding (no observers): it finds
 * and holds the child views under the CoordinatorLayout root.
 */
public final class DialogGuestLayerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FormInputView weddingDate;

  @NonNull
  public final FormInputView city;

  @NonNull
  public final FormInputView phone;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final CorporateLoadingView loadingView;

  /**
   * Private, so instances come only from bind, which has already checked that every view exists.
   */
  private DialogGuestLayerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView title,
      @NonNull TextView cancel, @NonNull FormInputView weddingDate, @NonNull FormInputView city,
      @NonNull FormInputView phone, @NonNull MaterialButton save,
      @NonNull CorporateLoadingView loadingView) {
    this.rootView = rootView;
    this.title = title;
    this.cancel = cancel;
    this.weddingDate = weddingDate;
    this.city = city;
    this.phone = phone;
    this.save = save;
    this.loadingView = loadingView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuestLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogGuestLayer, parent, false);
    // A null parent leaves the inflated view unattached, even when attachToParent is true.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuestLayerBinding bind(@NonNull View rootView) {
    // The order of these ids fixes each view's index in views. The casts below read the same
    // indices, so both lists must change together: moving the city id would hand a phone field to
    // city.
    int[] ids = {ViewIds.guestLayerTitle, ViewIds.guestLayerCancel, ViewIds.guestLayerWeddingDate,
        ViewIds.guestLayerCity, ViewIds.guestLayerPhone, ViewIds.guestLayerSave, ViewIds.guestLayerLoading};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      // A missing view raises NullPointerException carrying the resource name of its id, before
      // any binding object exists.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a CoordinatorLayout and each view must have the type cast here, otherwise a
    // ClassCastException is thrown.
    return new DialogGuestLayerBinding((CoordinatorLayout) rootView, (TextView) views[0],
        (TextView) views[1], (FormInputView) views[2], (FormInputView) views[3],
        (FormInputView) views[4], (MaterialButton) views[5], (CorporateLoadingView) views[6]);
  }
}
