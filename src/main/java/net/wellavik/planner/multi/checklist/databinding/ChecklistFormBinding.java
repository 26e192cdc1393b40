/*
 * Wraps the checklist form layout so callers reach its labels, loading view, photo image, three
 * sections, two static inputs and three texts through typed fields instead of id lookups. inflate
 * builds the tree from the form layout and passes its root to bind. bind resolves fourteen
 * children by id, stopping at the first missing one, and then casts the root to a
 * ConstraintLayout. A binding is created only when every lookup succeeds, so all its views come
 * from one view tree.
 */
package net.wellavik.planner.multi.checklist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.wellavik.planner.multi.checklist.ChecklistLayouts;
import net.wellavik.planner.multi.checklist.ViewIds;
import net.wellavik.planner.ui.views.formlabel.FormLabelView;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;
import net.wellavik.planner.ui.views.staticinputview.StaticInputView;

public final class ChecklistFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FormLabelView formLabelOne;

  @NonNull
  public final FormLabelView formLabelTwo;

  @NonNull
  public final CorporateLoadingView loadingView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final StaticInputView inputOne;

  @NonNull
  public final StaticInputView inputTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  public ChecklistFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormLabelView formLabelOne, @NonNull FormLabelView formLabelTwo,
      @NonNull CorporateLoadingView loadingView, @NonNull ImageView photoImage,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull LinearLayout sectionThree, @NonNull StaticInputView inputOne,
      @NonNull StaticInputView inputTwo, @NonNull ScrollView scrollView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull View buttonsStub) {
    this.rootView = rootView;
    this.formLabelOne = formLabelOne;
    this.formLabelTwo = formLabelTwo;
    this.loadingView = loadingView;
    this.photoImage = photoImage;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise; when it is null, inflate has no parent to supply layout parameters for the root.
   */
  @NonNull
  public static ChecklistFormBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ChecklistLayouts.checklistForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // When a lookup returns null, the break skips the return and leaves id holding that view's id.
    // For example, if both labels and the loading view resolve but the form photo image does not,
    // id is ViewIds.formPhotoImage and the exception names that resource.
    missingId: {
      id = ViewIds.formLabelOne;
      FormLabelView formLabelOne = rootView.findViewById(id);
      if (formLabelOne == null) {
        break missingId;
      }

      id = ViewIds.formLabelTwo;
      FormLabelView formLabelTwo = rootView.findViewById(id);
      if (formLabelTwo == null) {
        break missingId;
      }

      id = ViewIds.loadingView;
      CorporateLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.formPhotoImage;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = ViewIds.sectionOne;
      LinearLayout sectionOne = rootView.findViewById(id);
      if (sectionOne == null) {
        break missingId;
      }

      id = ViewIds.sectionTwo;
      LinearLayout sectionTwo = rootView.findViewById(id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = ViewIds.sectionThree;
      LinearLayout sectionThree = rootView.findViewById(id);
      if (sectionThree == null) {
        break missingId;
      }

      id = ViewIds.inputOne;
      StaticInputView inputOne = rootView.findViewById(id);
      if (inputOne == null) {
        break missingId;
      }

      id = ViewIds.inputTwo;
      StaticInputView inputTwo = rootView.findViewById(id);
      if (inputTwo == null) {
        break missingId;
      }

      // The scroll view and the buttons stub are checked like the others, so a layout without
      // either one still makes bind throw.
      id = ViewIds.formScrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.formTitleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.formSubtitleText;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.formFooterText;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.buttonsStub;
      View buttonsStub = rootView.findViewById(id);
      if (buttonsStub == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is some other view type, even
      // when every child was found.
      return new ChecklistFormBinding((ConstraintLayout) rootView, formLabelOne, formLabelTwo,
          loadingView, photoImage, sectionOne, sectionTwo, sectionThree, inputOne, inputTwo,
          scrollView, titleText, subtitleText, footerText, buttonsStub);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
