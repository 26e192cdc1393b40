/*
 * Abstract binding for a home-screen list item that keeps only the rounded image and the title
 * text out of the four views it is given, and holds the view model in a public field.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public abstract class HomescreenItemBinding extends ViewDataBinding {
    public HomeScreenViewModel2 viewModel;
    public final RoundedImageView imageView;
    public final TextView titleText;

    public HomescreenItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                        , RoundedImageView imageView
                        , RelativeLayout root
                        , RecyclerView rv
                        , TextView titleText
                        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    /**
     * Each subclass must implement this to accept the view model.
     */
    public abstract void setViewModel(HomeScreenViewModel2 viewModel);

}
