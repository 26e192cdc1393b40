/*
 * Abstract ViewDataBinding base that holds the SpecialOfferViewModel read by the dialog binding's
 * executeBindings and onItemClick; construction is only forwarded.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel;

public abstract class SpecialOffersDialogBindingBase extends ViewDataBinding {

    public SpecialOfferViewModel viewModel;

    public SpecialOffersDialogBindingBase(Object obj, View view, int i) {

        super(obj, view, i);

    }

}
