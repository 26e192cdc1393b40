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

/**
 * Base binding for the edit profile dialog, with two variables: the dialog model and the home
 * screen model.
 */
public abstract class EditProfileDialogBinding extends ViewDataBinding {
  public final AppCompatButton saveButton;
  public final Countdown countdownView;
  public final ImageView avatarImage;
  public final EditText nameInput;
  public final EditText surnameInput;
  public final EditText emailInput;
  public final EditText phoneInput;
  public final RoundedImageView avatarFrame;
  public final FrameLayout photoContainer;
  public final RoundedImageView avatarPreview;
  public final FrameLayout bioContainer;
  public final FrameLayout locationContainer;
  public final EditText bioInput;
  public final FrameLayout actionContainer;
  public final TextView errorText;
  public final ImageView closeIcon;
  public EditProfileViewModel editProfileModel;
  public HomeScreenViewModel2 homescreenModel;
  /**
   * Several parameters, including rootLayout, the spaces, extraInput, scrollView and bioCharCount,
   * are accepted but not kept as fields, so only the fields below can be reached through this
   * class. Subclasses must pass views in exactly this order.
   */
  public EditProfileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatButton saveButton, Countdown countdownView,
      ImageView avatarImage, EditText nameInput, EditText surnameInput, EditText emailInput,
      EditText phoneInput, RoundedImageView avatarFrame, Space space, EditText extraInput,
      FrameLayout photoContainer, ScrollView scrollView, RoundedImageView avatarPreview,
      Space space2, EditText bioCharCount, FrameLayout bioContainer, FrameLayout locationContainer,
      EditText bioInput, FrameLayout actionContainer, TextView errorText,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.countdownView = countdownView;
    this.avatarImage = avatarImage;
    this.nameInput = nameInput;
    this.surnameInput = surnameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.avatarFrame = avatarFrame;
    this.photoContainer = photoContainer;
    this.avatarPreview = avatarPreview;
    this.bioContainer = bioContainer;
    this.locationContainer = locationContainer;
    this.bioInput = bioInput;
    this.actionContainer = actionContainer;
    this.errorText = errorText;
    this.closeIcon = closeIcon;
  }
}
