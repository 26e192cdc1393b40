/*
 * Binds an Offer to a row's title, description and image. setOffer stores the item and marks bit
 * 0x1, invalidateAll marks 0x2, and executeBindings acts on either. Inside a pass it adds a local
 * 0x4 bit for a non-null offer or 0x8 for a null one, and reads the image URL only under 0x4, so a
 * null offer yields null texts and a null URL. The image loader receives a placeholder drawable
 * and a color resource alongside the URL.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ColorIds;
import net.wellavik.launcher.presentation.DrawableIds;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

public class OfferItemBindingImpl extends OfferItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;
    public final TextView descriptionText;
    public final ImageView imageView;

    public OfferItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * mapBindings filled four slots: root at 0, title at 1, description at 2 and image at 3; the
     * base class stores the first two.
     */
    public OfferItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );

        this.root.setTag(null);
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The Offer is read through plain getters, so no observable fields are registered and a
        // field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The offer arrives under the BR.item id; any other id returns false so the caller knows
        // the variable is not part of this layout.
        if (BR.item == variableId) {
            setOffer((Offer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOffer(Offer Offer) {
        this.offer = Offer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Offer offer = this.offer;
        boolean offerNull = false;
        java.lang.String offerGetTitle = null;
        java.lang.String offerGetDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            offerNull = (offer) == (null);

                if ((dirtyFlags & 0x3L) != 0) {
                    if (offerNull) {
                        dirtyFlags |= 0x8L;
                    }
                    else {
                        dirtyFlags |= 0x4L;
                    }
                }

            if (offer != null) {
                // read offer.title
                offerGetTitle = offer.getTitle();
                // read offer.description
                offerGetDescription = offer.getDescription();
            }
        }

        java.lang.String itemImage = null;
        // Example: setOffer(null) sets 0x1, offerNull becomes true and 0x8 is added instead of
        // 0x4, so itemImage stays null and the loader gets a null URL.
        if ((dirtyFlags & 0x4L) != 0) {
                if (offer != null) {
                    // read item.image
                    itemImage = offer.getImage();
                }
        }
        java.lang.String offerImage = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // read (!offerNull) ? item.image : null
            offerImage = ((!offerNull) ? itemImage : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The description, image and title are refreshed together whenever the offer changes
            // or a full refresh is pending.
            TextViewBindingAdapter.setText(this.descriptionText, offerGetDescription);
            ImageBinder.loadImage(this.imageView, offerImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), DrawableIds.offer_placeholder), null, null, ViewDataBinding.getColorFromResource(this.imageView, ColorIds.offer_image_color));
            TextViewBindingAdapter.setText(this.titleText, offerGetTitle);
        }
    }

}
