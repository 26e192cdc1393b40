/*
 * Binds a special-offers dialog to a SpecialOfferViewModel. The dialog has a root LinearLayout,
 * two SpecialOfferCardViews, a button and two text views. Setting the view model, or a change in
 * any of five observed LiveData values, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the LiveData whose bits are set,
 * and pushes card content, card visibility, selection, the button's enabled state and text onto
 * the views. Clicks on all five views reach onItemClick through PositionalClickListener, and the
 * position number decides which view-model method runs; mDirtyFlags is guarded by
 * synchronized(this).
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferCardView;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferCardViewSelectorKt;
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel;
import net.wellavik.launcher.presentation.homescreen.model.offer.Offer;

public class SpecialOffersDialogBinding extends SpecialOffersDialogBindingBase implements PositionalClickListener.ClickHandler {

    /**
     * Null because the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null, so no view is looked up by id: all six slots passed to mapBindings come from the
     * layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 secondary offer (field 0), 2 primary selected (field 1), 4 view-all URL (field 2), 8
     * primary offer (field 3), 16 secondary selected (field 4), 64 view model replaced, 128 full
     * rebind. The -1 start value is overwritten with 128 by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout root;

    /**
     * Position 3, set on actionButton; it leads to onAcceptClicked.
     */
    public final View.OnClickListener onButtonClickListener;

    public final View.OnClickListener onFirstCardClickListener;

    /**
     * Position 4, set on titleText, not on a button; it leads to onDismissClicked.
     */
    public final View.OnClickListener onSecondButtonClickListener;

    public final View.OnClickListener onSecondCardClickListener;

    /**
     * Position 5, set on subtitleText; it leads to onViewAllClicked.
     */
    public final View.OnClickListener onCloseClickListener;

    public final SpecialOfferCardView firstOfferCard;

    public final SpecialOfferCardView secondOfferCard;

    public final AppCompatButton actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public SpecialOffersDialogBinding(DataBindingComponent dVar, View view) {

        // Fills six view slots (indexes 0 to 5), which the array constructor below casts in order
        // to root, two cards, button and two texts.
        this(dVar, view, ViewDataBinding.mapBindings(dVar, view, 6, sIncludes, sViewsWithIds));

    }

    /**
     * The field id is the one given to updateLiveDataRegistration in executeBindings, and the
     * handler choice follows it, not the handler names. For example, field 0 is registered to
     * getSecondaryOffer(), so a change there runs onChangeFirstOffer, which sets bit 1, the bit
     * executeBindings reads for the secondary offer. Unknown ids return false, meaning no rebind
     * is needed.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {

        if (i != 0) {

            if (i != 1) {

                if (i != 2) {

                    if (i != 3) {

                        if (i != 4) {

                            return false;

                        }

                        return onChangeEnabledFlag((NullSafeLiveData<Boolean>) obj, i2);

                    }

                    return onChangeSecondOffer((MutableLiveData<Offer>) obj, i2);

                }

                return onChangeTitle((MutableLiveData<String>) obj, i2);

            }

            return onChangeLoadingFlag((NullSafeLiveData<Boolean>) obj, i2);

        }

        return onChangeFirstOffer((MutableLiveData<Offer>) obj, i2);

    }

    /**
     * A baseViewModel is accepted and reported as handled, but setBaseViewModel keeps nothing.
     * Only viewModel is stored. Any other id returns false so the caller knows the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(int i, Object obj) {

        if (net.wellavik.launcher.presentation.BR.baseViewModel == i) {

            setBaseViewModel((ScreenViewModel) obj);

        } else {

            if (net.wellavik.launcher.presentation.BR.viewModel != i) {

                return false;

            }

            setViewModel((SpecialOfferViewModel) obj);

        }

        return true;

    }

    /**
     * Reacts only to BR._all; any other property id leaves the flags alone and returns false. Bit
     * 8 is the mask bit for field 3, the primary offer LiveData.
     */
    public final boolean onChangeSecondOffer(MutableLiveData<Offer> f0Var, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 8L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 2 belongs to field 1, the primary-selected LiveData. It drives the first card's selector
     * and, through mask 210, the action button.
     */
    public final boolean onChangeLoadingFlag(NullSafeLiveData<Boolean> nullSafeLiveData, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 2L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 16 belongs to field 4, the secondary-selected LiveData, used by the second card's
     * selector and the action button.
     */
    public final boolean onChangeEnabledFlag(NullSafeLiveData<Boolean> nullSafeLiveData, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 16L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 1 belongs to field 0, the secondary offer LiveData, so it refreshes the second card.
     */
    public final boolean onChangeFirstOffer(MutableLiveData<Offer> f0Var, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 1L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 4 belongs to field 2, the view-all URL LiveData shown in subtitleText.
     */
    public final boolean onChangeTitle(MutableLiveData<String> f0Var, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 4L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 64 is in every data mask (193, 210, 196, 200, 208), so a new model makes every LiveData
     * be fetched and registered again. It is not in the listener mask, so click listeners are not
     * reattached. requestRebind schedules executeBindings rather than running it now.
     */
    public void setViewModel(SpecialOfferViewModel specialOffersViewModel) {

        this.viewModel = specialOffersViewModel;

        synchronized (this) {

            this.mDirtyFlags |= 64;

        }

        notifyPropertyChanged(net.wellavik.launcher.presentation.BR.viewModel);

        super.requestRebind();

    }

    /**
     * Positions 1 and 2 toggle the primary offer (passing true) or the secondary offer (passing
     * false) by id. Positions 3, 4 and 5 call accept, dismiss and view-all. The model is read at
     * click time, so a click before setViewModel does nothing, and a card whose offer value is
     * currently null ignores the click.
     */
    @Override
    public final void onItemClick(int i, View view) {

        Offer offer = null;

        if (i != 1) {

            if (i != 2) {

                if (i != 3) {

                    if (i != 4) {

                        if (i == 5) {

                            SpecialOfferViewModel specialOfferViewModel = this.viewModel;

                            if ((specialOfferViewModel != null ? true : false)) {

                                specialOfferViewModel.onViewAllClicked();

                            }

                        }

                    } else {

                        SpecialOfferViewModel specialOfferViewModel = this.viewModel;

                        if ((specialOfferViewModel != null ? true : false)) {

                            specialOfferViewModel.onDismissClicked();

                        }

                    }

                } else {

                    SpecialOfferViewModel specialOfferViewModel = this.viewModel;

                    if ((specialOfferViewModel != null ? true : false)) {

                        specialOfferViewModel.onAcceptClicked();

                    }

                }

            } else {

                SpecialOfferViewModel specialOfferViewModel = this.viewModel;

                if ((specialOfferViewModel != null ? true : false)) {

                    LiveData<Offer> offer2 = specialOfferViewModel.getSecondaryOffer();

                    if ((offer2 != null ? true : false)) {

                        if (offer2 != null) {

                            offer = (Offer) offer2.getValue();

                        }

                        if ((offer == null ? false : true)) {

                            specialOfferViewModel.toggleOfferSelection(offer.getId(), false);

                        }

                    }

                }

            }

        } else {

            SpecialOfferViewModel specialOfferViewModel = this.viewModel;

            if ((specialOfferViewModel != null ? true : false)) {

                LiveData<Offer> primaryOffer = specialOfferViewModel.getPrimaryOffer();

                if ((primaryOffer != null ? true : false)) {

                    Offer value = primaryOffer != null ? (Offer) primaryOffer.getValue() : null;

                    if ((value != null ? true : false)) {

                        specialOfferViewModel.toggleOfferSelection(value.getId(), true);

                    }

                }

            }

        }

    }

    /**
     * Only parts whose mask shares a bit with the taken flags are recomputed or applied, so a
     * single LiveData change touches only its own views.
     */
    @Override
    public void executeBindings() {

        long j;

        synchronized (this) {

            // Taking and clearing the flags under the lock means a change that arrives while
            // binding sets a fresh bit and triggers another pass instead of being lost.
            j = this.mDirtyFlags;

            this.mDirtyFlags = 0L;

        }

        SpecialOfferViewModel specialOfferViewModel = this.viewModel;

        Offer offer2 = null;

        Offer offer3 = null;

        NullSafeLiveData<Boolean> nullSafeLiveData = null;

        Boolean bool = null;

        String str2 = null;

        int i = 0;

        int i4 = 0;

        boolean z = false;

        boolean z5 = false;

        // 223 is 128|64|16|8|4|2|1, that is, any bit that needs a value from the model.
        if ((223 & j) != 0) {

            // 193 is 128|64|1. For example, if only the secondary offer changed, then j = 1, 1 &
            // 193 != 0, and its value is read again.
            if ((j & 193) != 0) {

                LiveData<Offer> secondaryOffer = specialOfferViewModel != null ? specialOfferViewModel.getSecondaryOffer() : null;

                // Binds field id 0 to this LiveData so that its later changes come back through
                // onFieldChange with i = 0.
                updateLiveDataRegistration(0, secondaryOffer);

                if (secondaryOffer != null) {

                    offer2 = (Offer) secondaryOffer.getValue();

                }

                boolean z6 = offer2 == null;

                if ((j & 193) != 0) {

                    j |= z6 ? 512 : 256;
                }

                if (z6) {

                    // No secondary offer gives 4 (View.INVISIBLE), which hides the second card but
                    // keeps its space; otherwise it stays 0 (View.VISIBLE).
                    i4 = 4;

                }

            }

            // 210 is 128|64|16|2: the primary selection is read again even when only the secondary
            // selection changed, because the button's enabled state needs both.
            if ((j & 210) != 0) {

                NullSafeLiveData<Boolean> primarySelected = specialOfferViewModel != null ? specialOfferViewModel.getPrimarySelected() : null;

                updateLiveDataRegistration(1, primarySelected);

                // safeUnbox turns a null value, or a missing LiveData, into false.
                z5 = ViewDataBinding.safeUnbox(primarySelected != null ? (Boolean) primarySelected.getValue() : null);

                if ((j & 210) != 0) {

                    // Bit 1024 records that the primary offer is not selected; the block after the
                    // existing comment uses it.
                    j |= z5 ? 2048 : 1024;
                }

            }

            // 196 is 128|64|4; the URL ends up as subtitleText's text.
            if ((j & 196) != 0) {

                LiveData<String> viewAllUrl = specialOfferViewModel != null ? specialOfferViewModel.getViewAllUrl() : null;

                updateLiveDataRegistration(2, viewAllUrl);

                if (viewAllUrl != null) {

                    str2 = (String) viewAllUrl.getValue();

                }

            }

            // 200 is 128|64|8; a null primary offer gives 4 (View.INVISIBLE) for the first card.
            if ((j & 200) != 0) {

                LiveData<Offer> primaryOffer = specialOfferViewModel != null ? specialOfferViewModel.getPrimaryOffer() : null;

                updateLiveDataRegistration(3, primaryOffer);

                offer3 = primaryOffer != null ? (Offer) primaryOffer.getValue() : null;

                boolean z7 = offer3 == null;

                if ((j & 200) != 0) {

                    long j4;

                    if (z7) {
                        j4 = 8192;
                    } else {
                        j4 = 4096;
                    }

                    j = j4 | j;

                }

                if (z7) {

                    i = 4;

                }

            }

            // 208 is 128|64|16; both the null value and the LiveData are kept for the fallback
            // below.
            if ((j & 208) != 0) {

                nullSafeLiveData = specialOfferViewModel != null ? specialOfferViewModel.getSecondarySelected() : null;

                updateLiveDataRegistration(4, nullSafeLiveData);

                if (nullSafeLiveData != null) {

                    bool = (Boolean) nullSafeLiveData.getValue();

                }

                z = ViewDataBinding.safeUnbox(bool);

            }

        }

        // The secondary selection is also needed when the primary one is not set.
        if ((j & 1024) != 0) {

            // Example: primary false, secondary true, only bit 2 dirty. The 208 block is skipped,
            // 1024 is set, z becomes true here, and the button is enabled.
            NullSafeLiveData<Boolean> secondarySelected = specialOfferViewModel != null ? specialOfferViewModel.getSecondarySelected() : nullSafeLiveData;

            updateLiveDataRegistration(4, secondarySelected);

            z = ViewDataBinding.safeUnbox(secondarySelected != null ? (Boolean) secondarySelected.getValue() : bool);

        }

        // Used only under mask 210, so the first test just keeps the value false on passes where
        // the button is not updated.
        boolean hasSelection = ((210 & j) != 0) && (z5 || z);

        // Bit 128 comes only from invalidateAll, so the five click listeners are attached on the
        // first binding and on each full rebind.
        if ((j & 128) != 0) {

            this.firstOfferCard.setOnClickListener(this.onFirstCardClickListener);

            this.secondOfferCard.setOnClickListener(this.onSecondCardClickListener);

            this.actionButton.setOnClickListener(this.onButtonClickListener);

            this.titleText.setOnClickListener(this.onSecondButtonClickListener);

            this.subtitleText.setOnClickListener(this.onCloseClickListener);

        }

        // Visibility and content are applied together, so a hidden card is also bound to the null
        // offer.
        if ((j & 200) != 0) {

            this.firstOfferCard.setVisibility(i);

            SpecialOfferCardView.bindOffer(this.firstOfferCard, offer3);

        }

        // 194 is 128|64|2: the first card's selector follows the primary selection alone.
        if ((194 & j) != 0) {

            SpecialOfferCardViewSelectorKt.selector(this.firstOfferCard, z5);

        }

        if ((j & 193) != 0) {

            this.secondOfferCard.setVisibility(i4);

            SpecialOfferCardView.bindOffer(this.secondOfferCard, offer2);

        }

        if ((j & 208) != 0) {

            SpecialOfferCardViewSelectorKt.selector(this.secondOfferCard, z);

        }

        // The button is enabled when either offer is selected.
        if ((j & 210) != 0) {

            this.actionButton.setEnabled(hasSelection);

        }

        if ((j & 196) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, str2);

        }

    }

    @Override
    public boolean hasPendingBindings() {

        // True while any bit is set, including the 128 left by the constructor until the first
        // executeBindings.
        synchronized (this) {

            if (this.mDirtyFlags != 0) {

                return true;

            }

            return false;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Replaces the flags rather than OR-ing; 128 is in every mask, so the next pass
            // recomputes and reapplies everything.
            this.mDirtyFlags = 0x80;

        }

        requestRebind();

    }

    public SpecialOffersDialogBinding(DataBindingComponent dVar, View view, Object[] objArr) {

        // 5 is the number of observable field slots, matching ids 0 to 4 used in executeBindings.
        super(dVar, view, 5);

        LinearLayout linearLayout = (LinearLayout) objArr[0];

        this.root = linearLayout;

        // Clears the binding tag that mapBindings used to find the view; the same is done for each
        // view below.
        linearLayout.setTag(null);

        this.firstOfferCard = (SpecialOfferCardView) objArr[1];

        this.firstOfferCard.setTag(null);

        SpecialOfferCardView specialOfferCardView = (SpecialOfferCardView) objArr[2];

        this.secondOfferCard = specialOfferCardView;

        specialOfferCardView.setTag(null);

        AppCompatButton appCompatButton = (AppCompatButton) objArr[3];

        this.actionButton = appCompatButton;

        appCompatButton.setTag(null);

        this.titleText = (TextView) objArr[4];

        this.titleText.setTag(null);

        TextView textView = (TextView) objArr[5];

        this.subtitleText = textView;

        textView.setTag(null);

        setRootTag(view);

        // Positions: 1 first card, 2 second card, 3 action button, 4 titleText, 5 subtitleText,
        // all routed to onItemClick.
        this.onButtonClickListener = new PositionalClickListener(this, 3);

        this.onFirstCardClickListener = new PositionalClickListener(this, 1);

        this.onSecondButtonClickListener = new PositionalClickListener(this, 4);

        this.onSecondCardClickListener = new PositionalClickListener(this, 2);

        this.onCloseClickListener = new PositionalClickListener(this, 5);

        // Runs last so the first binding covers every view, with all fields and listeners already
        // assigned.
        invalidateAll();

    }

    /**
     * The body is empty, so a baseViewModel passed through setVariable is discarded.
     */
    public void setBaseViewModel(ScreenViewModel screenViewModel) {
    }

}
