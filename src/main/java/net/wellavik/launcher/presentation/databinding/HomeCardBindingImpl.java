/*
 * Binds a home-screen card to the message-reminder state reached through the HomeScreenViewModel2
 * variable. The title and the card's visibility come from two LiveData objects observed through
 * slots 0 and 1. A change in either marks its own dirty bit, so executeBindings refreshes only the
 * view it feeds. Clicks on the card and on the image go through position-tagged listeners to
 * onItemClick, which forwards them to the view model.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.base.binding.ViewAnimations;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public class HomeCardBindingImpl extends HomeViewModelBinding implements PositionalClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // bit 0: title, bit 1: card visibility, bit 2: view model, bit 3: listeners
    public long mDirtyFlags = -1L;
    public final MaterialCardView card;
    public final TextView titleText;
    public final ImageView imageView;
    public final View.OnClickListener cardClickListener;
    public final View.OnClickListener imageClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HomeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public HomeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two LiveData observation slots used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 2);

        // mapBindings filled three slots in layout order: the card at 0, the title text at 1 and
        // the image at 2.
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);

        setRootTag(root);
        // The two listeners carry ids 1 and 2, which onItemClick uses to tell the card from the
        // image.
        cardClickListener = new PositionalClickListener(this, 1);
        imageClickListener = new PositionalClickListener(this, 2);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number identifies which observed LiveData fired: 0 is the reminder text and 1
        // the visibility flag; other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ignored, int fieldId) {
        // Only a whole-object change marks the title bit; returning true lets the base class
        // schedule a rebind, while false leaves the view untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ignored, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.homeViewModel == variableId) {
            setHomeViewModel((HomeScreenViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeViewModel(HomeScreenViewModel2 HomeViewModel) {
        // Bit 0x4 is part of both the title and the visibility masks, so replacing the view model
        // re-reads both LiveData objects and moves their observers to the new ones.
        this.homeViewModel = HomeViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, View callbackView) {
        // localize variables for thread safety
        HomeScreenViewModel2 homeViewModel = this.homeViewModel;
        boolean homeViewModelJavaLangObjectNull = false;

        switch (sourceViewId) {
            case 1: {
                // A click that arrives before a view model is set, or after it is cleared, does
                // nothing.
                homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
                if (homeViewModelJavaLangObjectNull) {
                    homeViewModel.openMessageReminder();
                }
                break;
            }
            case 2: {
                homeViewModelJavaLangObjectNull = (homeViewModel) != (null);
                if (homeViewModelJavaLangObjectNull) {
                    homeViewModel.acknowledgeBanner();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean cardVisibleValue = null;
        LiveData<java.lang.Boolean> cardVisibleLiveData = null;
        LiveData<java.lang.String> titleLiveData = null;
        java.lang.String title = null;
        HomeScreenViewModel2 homeViewModel = this.homeViewModel;
        boolean cardVisible = false;

        // 0xf covers every input bit, so the view model's state is read whenever anything changed.
        if ((dirtyFlags & 0xfL) != 0) {
            HomeScreenViewModel viewModel = null;
            if (homeViewModel != null) {
                // read homeViewModel.getViewModel()
                viewModel = homeViewModel.getState();
            }

            // 0xd is title, view model and full refresh (0x1|0x4|0x8); a visibility-only change
            // (0x2) skips this branch and leaves the title text alone.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read homeViewModel.getViewModel().getTitle()
                    titleLiveData = viewModel.getMessageReminderText();
                }
                // Registering a null LiveData drops the previous observer in slot 0, so a missing
                // view model stops updates instead of keeping the old source.
                updateLiveDataRegistration(0, titleLiveData);

                if (titleLiveData != null) {
                    // read homeViewModel.getViewModel().getTitle().getValue()
                    title = titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read homeViewModel.getViewModel().getCardVisible()
                    cardVisibleLiveData = viewModel.isMessageReminderVisible();
                }
                updateLiveDataRegistration(1, cardVisibleLiveData);

                if (cardVisibleLiveData != null) {
                    // read homeViewModel.getViewModel().getCardVisible().getValue()
                    cardVisibleValue = cardVisibleLiveData.getValue();
                }

                // A null or unset visibility value unboxes to false, so animateVisibility receives
                // false.
                cardVisible = ViewDataBinding.safeUnbox(cardVisibleValue);
            }
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // triggers once.
        if ((dirtyFlags & 0x8L) != 0) {
            this.card.setOnClickListener(cardClickListener);
            this.imageView.setOnClickListener(imageClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewAnimations.animateVisibility(this.card, cardVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

}
