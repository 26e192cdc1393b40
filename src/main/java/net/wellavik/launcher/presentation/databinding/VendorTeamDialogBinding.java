/*
 * Binds the vendor-team dialog layout to a VendorTeamViewModel. The subtitle text follows the
 * model's title LiveData, and two views act as submit and cancel buttons. Setting the model, a
 * change in the observed LiveData, or invalidateAll each set a bit in mDirtyFlags and lead to
 * executeBindings, which re-reads the title, re-registers the observed LiveData and updates the
 * text. Clicks reach onItemClick by listener id: id 1 calls showDialogWithUrl with the model's
 * current message, and id 2 sets a ConsumableEvent holding false on the dialog-visible LiveData.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamViewModel;

public class VendorTeamDialogBinding extends VendorTeamBinding implements PositionalClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout container;
    public long mDirtyFlags;
    public final View.OnClickListener onCancelClickListener;
    public final View.OnClickListener onSubmitClickListener;
    public final TextView title;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The title and description views have ids but no expressions, so they get fixed slots 4
        // and 5.
        sparseIntArray.put(ViewIds.vendorTeamTitle, 4);
        sparseIntArray.put(ViewIds.vendorTeamDescription, 5);
    }

    public VendorTeamDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VendorTeamDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for the title LiveData. Slots 2, 4, 5 and 1
        // go to the base constructor, and slot 3 becomes the title view.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.headerText.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        TextView textView = (TextView) bindings[3];
        this.title = textView;
        textView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.onSubmitClickListener = new PositionalClickListener(this, 1);
        this.onCancelClickListener = new PositionalClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 8 is the full-rebind bit. It is also inside mask 13, so a full rebind
            // rereads the title text as well.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the title LiveData registered in executeBindings, and no other local
                // field exists.
                return onChangeNameLiveData((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeNameLiveData(MutableLiveData<String> nameLiveData, int fieldId) {
        // Any fieldId other than BR._all is ignored and returns false, so no rebind is scheduled.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit value 1 means the observed title changed. Returning true lets the base class
            // request a rebind.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((ScreenViewModel) variable);
        } else if (BR.teamViewModel != variableId) {
            return false;
        } else {
            setViewModel((VendorTeamViewModel) variable);
        }
        return true;
    }

    public void setViewModel(VendorTeamViewModel viewModel) {
        this.teamViewModel = viewModel;
        synchronized (this) {
            // Bit value 4 records a new model, which forces the title LiveData to be looked up
            // again.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.teamViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<String> nameLiveData;
        String vendorName = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        VendorTeamViewModel viewModel = this.teamViewModel;
        // Mask 13 is bits 1, 4 and 8. For example, flags 4 after setViewModel give 4 & 13 = 4, so
        // the title is reread while the click listeners are left alone.
        long dirtyFlags2 = 13 & dirtyFlags;
        if (dirtyFlags2 != 0) {
            if (viewModel != null) {
                nameLiveData = viewModel.getTitle();
            } else {
                nameLiveData = null;
            }
            // Re-registering slot 0 switches observation to the current model's title LiveData, or
            // drops it when the model or its title is null.
            updateLiveDataRegistration(0, nameLiveData);
            if (nameLiveData != null) {
                // A null model or LiveData leaves vendorName null, and that null is what setText
                // receives.
                vendorName = nameLiveData.getValue();
            }
        }
        // the click listeners are only bound on a full rebind
        if ((dirtyFlags & 8) != 0) {
            this.headerText.setOnClickListener(this.onSubmitClickListener);
            this.title.setOnClickListener(this.onCancelClickListener);
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, vendorName);
        }
    }

    @Override // net.wellavik.launcher.presentation.generated.callback.PositionalClickListener.ClickHandler
    public final void onItemClick(int index, View view) {
        boolean canCancel = false;
        // Index 1 is the submit listener on headerText and index 2 is the cancel listener on the
        // title view. Any other index does nothing.
        if (index != 1) {
            if (index == 2) {
                VendorTeamViewModel viewModel = this.teamViewModel;
                if (viewModel != null) {
                    canCancel = true;
                }
                if (canCancel) {
                    // Cancel needs only a model, and it wraps false in a ConsumableEvent on the
                    // dialog-visible LiveData.
                    viewModel.getDialogVisible().setValue(new net.wellavik.libraries.lib_events.model.ConsumableEvent<>(false));
                }
            }
        } else {
            VendorTeamViewModel viewModel2 = this.teamViewModel;
            boolean hasViewModel = false;
            if (viewModel2 != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                LiveData<String> nameLiveData = viewModel2.getMessage();
                boolean canSubmit = false;
                if (nameLiveData != null) {
                    canSubmit = true;
                }
                // Submit needs a model, a message LiveData and a non-null message value. If any of
                // these is missing, the tap is ignored.
                if (canSubmit && nameLiveData.getValue() != null) {
                    viewModel2.showDialogWithUrl(nameLiveData.getValue());
                }
            }
        }
    }

    public void setBaseViewModel(ScreenViewModel baseViewModel) {
    }
}
