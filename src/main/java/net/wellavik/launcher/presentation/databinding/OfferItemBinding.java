/*
 * Abstract binding for an offer row that holds the displayed Offer, the root ConstraintLayout and
 * the title text, plus static factories that inflate the special-offer layout and return its
 * binding.
 */
package net.wellavik.launcher.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

public abstract class OfferItemBinding extends ViewDataBinding {
    public Offer offer;
    public final ConstraintLayout root;
    public final TextView titleText;

    public OfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
    }

    public static OfferItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The three-argument form uses the process-wide default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OfferItemBinding inflate(LayoutInflater inflater, ViewGroup root,
                                           boolean attachToRoot, Object bindingComponent
    ) {
        // The cast assumes the binding produced for LayoutIds.viewSpecialOffer is an
        // OfferItemBinding; attachToRoot follows the usual LayoutInflater rule for adding the view
        // to root.
        return (OfferItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.viewSpecialOffer, root, attachToRoot,
            bindingComponent);
    }

}
