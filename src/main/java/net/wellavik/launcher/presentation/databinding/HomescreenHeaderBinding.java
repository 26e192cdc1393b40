/*
 * Abstract binding for the home-screen header that takes twelve views from its subclass but keeps
 * references to only six: the avatar, three buttons and two rounded images. The displayed view
 * model sits in a public field, and each subclass must implement setViewModel to accept it.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomescreenHeaderBinding extends ViewDataBinding {
    public HomeScreenViewModel2 viewModel;
    public final ImageView avatarView;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final RoundedImageView primaryImage;
    public final RoundedImageView secondaryImage;

    public HomescreenHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline
        , ImageView avatarView
        , Space leftBoundary
        , AppCompatButton firstButton
        , AppCompatButton secondButton
        , AppCompatButton thirdButton
        , RoundedImageView primaryImage
        , Space rightBoundary
        , ImageView rightImageDivider
        , View rightImageDividerHelper
        , RoundedImageView secondaryImage
        , Space topBoundary
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Subclasses decide how the view model is stored and which views change; this class only
     * declares the field.
     */
    public abstract void setViewModel(HomeScreenViewModel2 viewModel);

}
