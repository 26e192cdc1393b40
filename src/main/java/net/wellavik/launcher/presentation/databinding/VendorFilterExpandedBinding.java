/*
 * Binds an expanded vendor-filter card to a FilterGroup. The group's plain title, its label
 * LiveData and its expanded LiveData drive two text views, titleText's visibility and the
 * divider's visibility. setModel and changes in the two observed LiveData set bits in mDirtyFlags,
 * and executeBindings takes and clears them and updates only the affected views. The views and the
 * viewModel field come from FilterCardBinding; this class adds only rootLayout.
 */
package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.card.MaterialCardView;

import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup;

public class VendorFilterExpandedBinding extends FilterCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * arrow and expandedCard have no binding tag, so they are found by id into slots 4 and 5,
     * which the constructor casts to ImageView and MaterialCardView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.arrow, 4);
        sViewsWithIds.put(ViewIds.expandedCard, 5);
    }

    /**
     * Bits: 1 label LiveData (field 0), 2 expanded LiveData (field 1), 4 model replaced, 8 full
     * rebind. The constructor replaces -1 with 8.
     */
    public long mDirtyFlags = -1L;

    public final ConstraintLayout rootLayout;

    public VendorFilterExpandedBinding(DataBindingComponent fVar, View view) {

        this(fVar, view, ViewDataBinding.mapBindings(fVar, view, 6, sIncludes, sViewsWithIds));

    }

    /**
     * Field 0 is registered to getLabel() and sets bit 1; field 1 is registered to isExpanded()
     * and sets bit 2. Other ids return false.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {

        if (i != 0) {

            if (i != 1) {

                return false;

            }

            return onChangeEmptyFlag((MutableLiveData) obj, i2);

        }

        return onChangeTitleValue((MutableLiveData) obj, i2);

    }

    /**
     * Only BR.item belongs to this layout; any other id returns false.
     */
    @Override
    public boolean setVariable(int i, Object obj) {

        if (net.wellavik.launcher.presentation.BR.item == i) {

            setModel((FilterGroup) obj);

            return true;

        }

        return false;

    }

    public final boolean onChangeEmptyFlag(MutableLiveData<Boolean> f0Var, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 2L;

            }

            return true;

        }

        return false;

    }

    public final boolean onChangeTitleValue(MutableLiveData<String> f0Var, int i) {

        if (i == net.wellavik.launcher.presentation.BR._all) {

            synchronized (this) {

                this.mDirtyFlags |= 1L;

            }

            return true;

        }

        return false;

    }

    /**
     * Bit 4 appears in masks 12, 13, 14 and 15, so a new model makes every value be read again.
     * requestRebind defers the work to executeBindings.
     */
    public void setModel(FilterGroup filterGroup2) {

        this.viewModel = filterGroup2;

        synchronized (this) {

            this.mDirtyFlags |= 4L;

        }

        notifyPropertyChanged(net.wellavik.launcher.presentation.BR.item);

        super.requestRebind();

    }

    @Override
    public void executeBindings() {

        long j;

        synchronized (this) {

            j = this.mDirtyFlags;

            this.mDirtyFlags = 0L;

        }

        FilterGroup filterGroup2 = this.viewModel;

        // The value text is hidden when the empty flag is set or when there is no value.
        boolean z = true;

        MutableLiveData<String> a = null;

        String str = null;
        String str2 = null;
        boolean K = false;
        boolean empty = false;
        int i3 = 0;
        int i4 = 0;

        if ((j & 15) != 0) {

            // 13 is 8|4|1: the label is read again on a full rebind, a model change or a label
            // change.
            if ((j & 13) != 0) {

                a = filterGroup2 != null ? filterGroup2.getLabel() : null;

                updateLiveDataRegistration(0, a);

                if (a != null) {

                    str2 = a.getValue();

                }

            }

            // getTitle() is not observed, so the title is refreshed only on a model change or a
            // full rebind; a null model leaves it null.
            if ((j & 12) != 0 && filterGroup2 != null) {

                str = filterGroup2.getTitle();

            }

            // Read on every pass with any bit set, because both the divider and titleText's
            // visibility depend on it.
            LiveData<Boolean> c = filterGroup2 != null ? filterGroup2.isExpanded() : null;

            updateLiveDataRegistration(1, c);

            K = ViewDataBinding.safeUnbox(c != null ? c.getValue() : null);

            if ((j & 14) != 0) {

                j |= K ? 32 : 16;

            }

            if ((j & 15) != 0) {

                if (K) {

                    j |= 512;

                } else {

                    j |= 256;

                }

            }

            // Expanded gives 4 (View.INVISIBLE) for the divider; collapsed gives 0 (View.VISIBLE).
            if ((j & 14) != 0) {

                if (K) {

                    i4 = 4;

                } else {

                    i4 = 0;

                }

            }

        }

        // Bit 256 marks the collapsed state. The label is read again here because, when only the
        // expanded flag changed (j = 2), the 13 block above was skipped and str2 is still null.
        if ((j & 256) != 0) {

            MutableLiveData<String> a2 = filterGroup2 != null ? filterGroup2.getLabel() : a;

            updateLiveDataRegistration(0, a2);

            if (a2 != null) {

                str2 = a2.getValue();

            }

            // True for a null label as well as for "".
            empty = TextUtils.isEmpty(str2);

        }

        if ((j & 15) != 0) {

            // Example: collapsed with label "" gives empty true and z true; collapsed with a
            // non-empty label gives z false; expanded keeps z true whatever the label.
            if (!K) {

                z = empty;

            }

            if ((15 & j) != 0) {

                long j3;

                if (z) {
                    j3 = 128;
                } else {
                    j3 = 64;
                }

                j = j3 | j;

            }

            if (z) {

                // 8 is View.GONE, so titleText takes no space when hidden; otherwise it stays 0
                // (View.VISIBLE).
                i3 = 8;

            }

        }

        // 14 is 8|4|2, the bits that can change the expanded state.
        if ((j & 14) != 0) {

            this.divider.setVisibility(i4);

        }

        if ((j & 13) != 0) {

            // The label LiveData's text goes into titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, str2);

        }

        if ((j & 15) != 0) {

            this.titleText.setVisibility(i3);

        }

        // The plain title goes into subtitleText.
        if ((j & 12) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, str);

        }

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.mDirtyFlags != 0L) {

                return true;

            }

            return false;

        }

    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // 8 is the full-rebind bit, which is in every mask.
            this.mDirtyFlags = 8L;

        }

        requestRebind();

    }

    public VendorFilterExpandedBinding(DataBindingComponent dVar, View view, Object[] objArr) {

        // 2 is the count of observed fields. The remaining arguments are the slots in the order
        // FilterCardBinding expects: 3, 2, 1, then the two views found by id, 5 and 4.
        super(dVar, view, 2, (View) objArr[3], (TextView) objArr[2], (TextView) objArr[1], (MaterialCardView) objArr[5], (ImageView) objArr[4]);

        this.divider.setTag(null);

        this.titleText.setTag(null);

        this.subtitleText.setTag(null);

        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];

        this.rootLayout = constraintLayout;

        constraintLayout.setTag(null);

        setRootTag(view);

        invalidateAll();

    }

}
