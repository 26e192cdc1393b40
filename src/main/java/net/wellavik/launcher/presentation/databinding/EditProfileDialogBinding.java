/*
 * Abstract data-binding base for the edit-profile dialog layout. The constructor is handed the
 * layout's views and keeps references to the inputs, avatars, buttons, countdown and text that
 * callers use. The two view-model fields hold the variables bound into the layout, and the
 * abstract setters are how they are supplied, implemented by a concrete subclass.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;

public abstract class EditProfileDialogBinding extends ViewDataBinding {
  public final AppCompatButton coverButton;
  public final Countdown countdown;
  public final ImageView coverImage;
  public final EditText ownerNameInput;
  public final EditText partnerNameInput;
  public final EditText dateInput;
  public final EditText startTimeInput;
  public final RoundedImageView partnerAvatar;
  public final FrameLayout vendorSearchButton;
  public final RoundedImageView userAvatar;
  public final FrameLayout acceptButton;
  public final FrameLayout declineButton;
  public final EditText endTimeInput;
  public final FrameLayout showLoadingButton;
  public final TextView vendorText;
  public final ImageView dismissButton;
  /**
   * Both model fields stay null until a value is supplied, so anything reading them before that
   * sees null.
   */
  public EditProfileViewModel editProfileModel;
  public HomeScreenViewModel2 homescreenModel;
  /**
   * The three leading arguments go straight to ViewDataBinding. Only the views that have a field
   * here are kept, so the spacers, the scroll view, the root layout and the two other edit texts
   * are reachable afterwards only by searching the root view.
   */
  public EditProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatButton coverButton, Countdown countdown,
      ImageView coverImage, EditText ownerNameInput, EditText partnerNameInput, EditText dateInput,
      EditText startTimeInput, RoundedImageView partnerAvatar, Space space, EditText extraInput,
      FrameLayout vendorSearchButton, ScrollView scrollView, RoundedImageView userAvatar,
      Space space2, EditText bioCharCount, FrameLayout acceptButton, FrameLayout declineButton,
      EditText endTimeInput, FrameLayout showLoadingButton, TextView vendorText,
      ImageView dismissButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverButton = coverButton;
    this.countdown = countdown;
    this.coverImage = coverImage;
    this.ownerNameInput = ownerNameInput;
    this.partnerNameInput = partnerNameInput;
    this.dateInput = dateInput;
    this.startTimeInput = startTimeInput;
    this.partnerAvatar = partnerAvatar;
    this.vendorSearchButton = vendorSearchButton;
    this.userAvatar = userAvatar;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.endTimeInput = endTimeInput;
    this.showLoadingButton = showLoadingButton;
    this.vendorText = vendorText;
    this.dismissButton = dismissButton;
  }

  /**
   * Implemented by the concrete binding class, which decides how assigning the dialog's view model
   * affects the views.
   */
  public abstract void setEditProfileModel(EditProfileViewModel editProfileModel);

  public abstract void setHomescreenModel(HomeScreenViewModel2 homescreenModel);
}
