/*
 * Binds the home screen's profile header to HomeScreenViewModel2. Each piece of header data is a
 * LiveData on the view model's state and is observed in its own slot; a change sets a dirty bit.
 * Setters and LiveData callbacks only record bits under the lock and request a rebind.
 * executeBindings then snapshots and clears the bits, reads only the values those bits call for,
 * and derives branch bits from them. After that it writes only the views the bits cover. Taps on
 * nine views reach onItemClick with a source id and become view model calls, several of them
 * chosen by the state's logged value.
 */
package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.wellavik.launcher.commons.legacycode.api.models.User;
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ColorIds;
import net.wellavik.launcher.presentation.DrawableIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ConstraintBiasBinder;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.base.binding.MarginBinder;
import net.wellavik.launcher.presentation.base.binding.TextViewBindings;
import net.wellavik.launcher.presentation.base.binding.ViewBindings;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment;
import net.wellavik.launcher.presentation.utils.ImageCategory;

/**
 * The shared views (avatarView, the three buttons, the two images) and the viewModel field come
 * from the header superclass. This class adds the text views, the arrow and the click dispatch.
 */
public class ViewProfileHomeBinding extends HomescreenHeaderBinding implements net.wellavik.launcher.presentation.generated.callback.PositionalClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have an id but no binding expression, placed in slots 17 to 22 after the
     * expression views in slots 0 to 16.
     */
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(ViewIds.backgroundView, 17);
        viewsWithIds.put(ViewIds.background_image, 18);
        viewsWithIds.put(ViewIds.topSpace, 19);
        viewsWithIds.put(ViewIds.guideline, 20);
        viewsWithIds.put(ViewIds.bottomSpace, 21);
        viewsWithIds.put(ViewIds.middleSpace, 22);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Each view comes from a fixed slot of the bindings array in the second constructor, so a
     * layout change that renumbers the slots must be mirrored there.
     */
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.TextView dateView;
    @NonNull
    public final android.widget.TextView actionButton;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView badgeView;
    @NonNull
    public final android.widget.TextView infoView;
    @NonNull
    public final android.widget.ImageView arrowView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener profileClickListener;
    @Nullable
    public final android.view.View.OnClickListener toggleClickListener;
    @Nullable
    public final android.view.View.OnClickListener backClickListener;
    @Nullable
    public final android.view.View.OnClickListener titleClickListener;
    @Nullable
    public final android.view.View.OnClickListener cancelClickListener;
    @Nullable
    public final android.view.View.OnClickListener searchClickListener;
    @Nullable
    public final android.view.View.OnClickListener shareClickListener;
    @Nullable
    public final android.view.View.OnClickListener coverClickListener;
    @Nullable
    public final android.view.View.OnClickListener summaryClickListener;
    /**
     * Bits 0x1 to 0x20000 are the 18 LiveData slots in onFieldChange order (bit 1 << slot).
     * 0x40000 is setViewModel and 0x80000 is invalidateAll. Higher bits only ever exist in the
     * local copy inside executeBindings. The constructor's invalidateAll replaces this initial -1
     * with 0x80000.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps 23 slots, 0 to 22, from the inflated root and passes the array on.
     */
    public ViewProfileHomeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    public ViewProfileHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of LiveData slots this binding can observe, matching the 18 cases of
        // onFieldChange. The cast slots, including the id-only views 17 to 22, go to the header
        // superclass.
        super(bindingComponent, root, 18
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Space) bindings[19]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (android.widget.Space) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[17]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (android.widget.Space) bindings[21]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.avatarView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[11];
        this.subtitleView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[12];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[13];
        this.titleView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[14];
        this.priceView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[15];
        this.dateView.setTag(null);
        this.actionButton = (android.widget.TextView) bindings[16];
        this.actionButton.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.badgeView = (android.widget.TextView) bindings[6];
        this.badgeView.setTag(null);
        this.infoView = (android.widget.TextView) bindings[8];
        this.infoView.setTag(null);
        this.arrowView = (android.widget.ImageView) bindings[9];
        this.arrowView.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        // Ties the root view to this binding so that binding lookups by view find it.
        setRootTag(root);
        // listeners
        profileClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 1);
        // Source ids tie each listener to a case of onItemClick: 1 opens the profile, 2 goes back,
        // 3 opens the cover layer, 4 to 7 go back when logged is true and open the editor
        // otherwise, 8 goes back or opens vendor search, and 9 opens the note's URL.
        toggleClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 4);
        backClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 2);
        titleClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 6);
        cancelClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 5);
        searchClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 9);
        shareClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 7);
        coverClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 3);
        summaryClickListener = new net.wellavik.launcher.presentation.generated.callback.PositionalClickListener(this, 8);
        // Invalidate
        invalidateAll();
    }
    /**
     * Sets only 0x80000, which every top-level mask in executeBindings includes. The next pass
     * therefore rereads and rewrites everything, and it also reattaches the click listeners, which
     * only this bit covers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x80000L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether a slot, the view model or invalidateAll, means a pass is still due.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model is a variable of this layout. Any other id returns false, telling
        // the caller the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x40000, which every data mask in executeBindings includes. A new view model therefore
     * causes each LiveData of its state to be read and registered again, replacing the old state's
     * observers.
     */
    @Override
    public void setViewModel(@Nullable HomeScreenViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings. The
     * numbers and the LiveData type each cast assumes must agree in both places, or the wrong bit
     * is set.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelPrice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCover((net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelBadge((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelNote((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelIcon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSummary((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelLogged((net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelTag((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method sets bit 1 << slot only for a whole-value change (BR._all, which a
     * LiveData update reports) and returns true so a rebind is scheduled; other field ids are
     * ignored. Here the slot is 0 and the bit is 0x1.
     */
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. It appears only in masks 0xec008 and 0xe0008, which drive the primary
     * image's colour and tint.
     */
    public final boolean onChangeViewModelPrice(androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCover(net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData<java.lang.Boolean> viewModelCover, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBadge(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNote(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100. It shares mask 0xc0110 with the enabled bit because the subtitle text
     * depends on both.
     */
    public final boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIcon(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSummary(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLogged(net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData<java.lang.Boolean> viewModelLogged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTag(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelAddress(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000. The flag decides the flag-off branch that controls price, address,
     * info and arrow.
     */
    public final boolean onChangeViewModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases that must stay in order. First it reads the LiveData values the
     * snapshot bits call for, re-registering each observed slot. Then it computes view states and
     * ORs branch bits into the local flags. Finally it writes the views. Later blocks test branch
     * bits set by earlier ones (for example 0x200000 gates the price read), so moving a block
     * above the one that sets its bit would make it silently skip.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot is taken and the field cleared under the lock. Changes that arrive during
        // the pass set fresh bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeScreenViewModel2 viewModel = this.viewModel;
        String dateValue;
        HomeScreenViewModel state;
        String addressValue;
        String summaryValue;
        boolean notLogged;
        boolean noteEmpty;
        String subtitleValue;
        String iconValue;
        String titleValue;
        Integer countValue;
        boolean flagOff;
        boolean notEnabled;
        boolean coverValue;
        String tagValue;
        boolean flagValue;
        String phoneValue;
        String badgeValue;
        String noteValue;
        Boolean visibleValue;
        // 0xfffff covers all 20 field bits, so the read phase runs for any change at all.
        if ((dirtyFlags & 0xfffffL) != 0L) {
            if (viewModel != null) {
                // With no view model, state is null, every LiveData below becomes null, its slot
                // registration is cleared, and the values take their defaults.
                state = viewModel.getState();
            } else {
                state = null;
            }
            // Registering slot 0 observes this state's title LiveData in place of any earlier one,
            // so later title updates come back through onFieldChange case 0.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                LiveData stateTitle = state != null ? state.getTitle() : null;
                updateLiveDataRegistration(0, stateTitle);
                titleValue = stateTitle != null ? (String) stateTitle.getValue() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData stateSubtitle = state != null ? state.getSubtitle() : null;
                updateLiveDataRegistration(1, stateSubtitle);
                subtitleValue = stateSubtitle != null ? (String) stateSubtitle.getValue() : null;
            } else {
                subtitleValue = null;
            }
            // Count and summary are read together because both feed the secondary image, through
            // masks 0xc0004 and 0xc0404.
            if ((dirtyFlags & 0xc0404L) != 0L) {
                LiveData stateCount;
                LiveData stateSummary;
                if (state != null) {
                    stateCount = state.getCount();
                    stateSummary = state.getSummary();
                } else {
                    stateCount = null;
                    stateSummary = null;
                }
                updateLiveDataRegistration(2, stateCount);
                updateLiveDataRegistration(10, stateSummary);
                countValue = stateCount != null ? (Integer) stateCount.getValue() : null;
                summaryValue = stateSummary != null ? (String) stateSummary.getValue() : null;
            } else {
                countValue = null;
                summaryValue = null;
            }
            // A false or null enabled value (safeUnbox gives false for null) sets notEnabled and
            // the bits 0x2000000000 and 0x8000000000. Those bits make the description get read and
            // checked for emptiness further down.
            long enabledFlags = dirtyFlags & 0xc0110L;
            if (enabledFlags != 0L) {
                LiveData stateEnabled = state != null ? state.getEnabled() : null;
                updateLiveDataRegistration(4, stateEnabled);
                notEnabled = !ViewDataBinding.safeUnbox(stateEnabled != null ? (Boolean) stateEnabled.getValue() : null);
                if (enabledFlags != 0L) {
                    if (notEnabled) {
                        dirtyFlags = dirtyFlags | 0x2000000000L | 0x8000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000000L | 0x4000000000L;
                    }
                }
            } else {
                notEnabled = false;
            }
            // A null cover value counts as false.
            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData stateCover = state != null ? state.getCover() : null;
                updateLiveDataRegistration(5, stateCover);
                coverValue = ViewDataBinding.safeUnbox(stateCover != null ? (Boolean) stateCover.getValue() : null);
            } else {
                coverValue = false;
            }
            // The visible bit 0x2000 is part of this mask, so a visibility change rereads badge
            // and note too, since the status text needs all three.
            if ((dirtyFlags & 0xc20c0L) != 0L) {
                LiveData stateBadge;
                LiveData stateNote;
                LiveData stateVisible;
                if (state != null) {
                    stateBadge = state.getBadge();
                    stateNote = state.getNote();
                    stateVisible = state.getVisible();
                } else {
                    stateBadge = null;
                    stateNote = null;
                    stateVisible = null;
                }
                updateLiveDataRegistration(6, stateBadge);
                updateLiveDataRegistration(7, stateNote);
                updateLiveDataRegistration(13, stateVisible);
                badgeValue = stateBadge != null ? (String) stateBadge.getValue() : null;
                noteValue = stateNote != null ? (String) stateNote.getValue() : null;
                visibleValue = stateVisible != null ? (Boolean) stateVisible.getValue() : null;
                // An empty or null note sets 0x80000000000; a non-empty one sets 0x40000000000,
                // which allows state.isNoteHidden() to be asked below.
                long noteFlags = dirtyFlags & 0xc0080L;
                if (noteFlags != 0L) {
                    noteEmpty = TextUtils.isEmpty(noteValue);
                    if (noteFlags != 0L) {
                        if (noteEmpty) {
                            dirtyFlags |= 0x80000000000L;
                        } else {
                            dirtyFlags |= 0x40000000000L;
                        }
                    }
                } else {
                    noteEmpty = false;
                }
            } else {
                badgeValue = null;
                noteValue = null;
                visibleValue = null;
                noteEmpty = false;
            }
            if ((dirtyFlags & 0xc0200L) != 0L) {
                LiveData stateIcon = state != null ? state.getIcon() : null;
                updateLiveDataRegistration(9, stateIcon);
                iconValue = stateIcon != null ? (String) stateIcon.getValue() : null;
            } else {
                iconValue = null;
            }
            // notLogged is true when the logged value is false or null.
            if ((dirtyFlags & 0xc0800L) != 0L) {
                LiveData stateLogged = state != null ? state.getLogged() : null;
                updateLiveDataRegistration(11, stateLogged);
                notLogged = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(stateLogged != null ? (Boolean) stateLogged.getValue() : null));
            } else {
                notLogged = false;
            }
            // Tag and date are read together because titleView's highlighted names need both.
            if ((dirtyFlags & 0xd1000L) != 0L) {
                LiveData stateTag;
                LiveData stateDate;
                if (state != null) {
                    stateTag = state.getTag();
                    stateDate = state.getDate();
                } else {
                    stateDate = null;
                    stateTag = null;
                }
                updateLiveDataRegistration(12, stateTag);
                updateLiveDataRegistration(16, stateDate);
                tagValue = stateTag != null ? (String) stateTag.getValue() : null;
                dateValue = stateDate != null ? (String) stateDate.getValue() : null;
            } else {
                dateValue = null;
                tagValue = null;
            }
            // Reads phone, address and flag whenever price, phone, address, flag, the view model
            // or invalidateAll is dirty. A false or null flag gives flagOff and bit 0x200000,
            // which lets the price be read; a true flag gives 0x100000 instead.
            long flagFlags = dirtyFlags & 0xec008L;
            if (flagFlags != 0L) {
                LiveData statePhone;
                LiveData stateAddress;
                LiveData stateFlag;
                if (state != null) {
                    statePhone = state.getPhone();
                    stateAddress = state.getAddress();
                    stateFlag = state.getFlag();
                } else {
                    statePhone = null;
                    stateAddress = null;
                    stateFlag = null;
                }
                updateLiveDataRegistration(14, statePhone);
                updateLiveDataRegistration(15, stateAddress);
                updateLiveDataRegistration(17, stateFlag);
                phoneValue = statePhone != null ? (String) statePhone.getValue() : null;
                addressValue = stateAddress != null ? (String) stateAddress.getValue() : null;
                flagValue = ViewDataBinding.safeUnbox(stateFlag != null ? (Boolean) stateFlag.getValue() : null);
                flagOff = !flagValue;
                if (flagFlags != 0L) {
                    if (flagOff) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // This mask leaves out price and phone, so only an address, flag, view model or
                // full change sets the bits that make the address checked for emptiness.
                if ((dirtyFlags & 0xe8000L) != 0L) {
                    if (flagOff) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x80000000L | 0x800000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x40000000L | 0x400000000L;
                    }
                }
            } else {
                phoneValue = null;
                addressValue = null;
                flagValue = false;
                flagOff = false;
            }
        } else {
            // Reached only when no bit is set. Every later mask is then zero as well, so none of
            // these defaults reaches a view.
            dateValue = null;
            iconValue = null;
            badgeValue = null;
            tagValue = null;
            noteValue = null;
            phoneValue = null;
            subtitleValue = null;
            visibleValue = null;
            titleValue = null;
            state = null;
            countValue = null;
            addressValue = null;
            summaryValue = null;
            notLogged = false;
            flagOff = false;
            coverValue = false;
            flagValue = false;
            notEnabled = false;
            noteEmpty = false;
        }
        // This is a resource id, not a colour int, and it is only used for titleView's highlighted
        // names.
        int tagColor;
        if ((dirtyFlags & 0xd1000L) != 0L) {
            tagColor = ColorIds.highlightedText;
        } else {
            tagColor = 0;
        }
        // Login for the avatar block comes from UserSession, not from the state's logged LiveData.
        // It is not observed, so it is read again only when the title, the view model or a full
        // rebind is dirty.
        long titleFlags = dirtyFlags & 0xc0001L;
        boolean userLogged;
        if (titleFlags != 0L) {
            User user = UserSession.INSTANCE.getCurrentUser();
            if (user != null) {
                userLogged = user.isLogged();
            } else {
                userLogged = false;
            }
            if (titleFlags != 0L) {
                if (userLogged) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        } else {
            userLogged = false;
        }
        Integer priceValue;
        // Price is read, and slot 3 registered, only on the flag-off side.
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData statePrice = state != null ? state.getPrice() : null;
            updateLiveDataRegistration(3, statePrice);
            priceValue = statePrice != null ? (Integer) statePrice.getValue() : null;
        } else {
            priceValue = null;
        }
        // When the address, flag, view model or a full rebind is dirty, the info text is the
        // address if flagOff is true and an empty string otherwise. Outside those bits it stays
        // null and is not written.
        String infoText = (dirtyFlags & 0xe8000L) != 0L ? flagOff ? addressValue : "" : null;
        // isNoteHidden is asked only for a non-empty note with a state present; in every other
        // case it starts as false.
        boolean noteHidden = (dirtyFlags & 0x40000000000L) != 0L && state != null ? state.isNoteHidden() : false;
        boolean descriptionEmpty;
        String descriptionValue;
        // Description is read, and slot 8 registered, only when enabled is false or null.
        if ((dirtyFlags & 0xa000000000L) != 0L) {
            LiveData stateDescription = state != null ? state.getDescription() : null;
            updateLiveDataRegistration(8, stateDescription);
            descriptionValue = stateDescription != null ? (String) stateDescription.getValue() : null;
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                descriptionEmpty = TextUtils.isEmpty(descriptionValue);
            } else {
                descriptionEmpty = false;
            }
        } else {
            descriptionValue = null;
            descriptionEmpty = false;
        }
        boolean addressEmpty;
        boolean addressShown;
        // Address emptiness is computed only on the flag-off side. addressShown is set to its
        // opposite.
        if ((dirtyFlags & 0x82000000L) != 0L) {
            addressEmpty = TextUtils.isEmpty(addressValue);
            if ((dirtyFlags & 0x2000000L) != 0L) {
                addressShown = !addressEmpty;
            } else {
                addressShown = false;
            }
        } else {
            addressShown = false;
            addressEmpty = false;
        }
        boolean titleEmpty;
        // Title emptiness is checked only for a logged-in user, bit 0x800000.
        if ((dirtyFlags & 0x800000L) != 0L) {
            titleEmpty = TextUtils.isEmpty(titleValue);
        } else {
            titleEmpty = false;
        }
        Integer primaryImageColor;
        // When flagOff is true, the price value is used directly as the colour int, with null
        // becoming 0. Otherwise the primaryImageBackground colour resource is resolved against the
        // image's context.
        if ((dirtyFlags & 0xec008L) != 0L) {
            primaryImageColor = flagOff ? ViewDataBinding.safeUnbox(priceValue) : ViewDataBinding.getColorFromResource(primaryImage, ColorIds.primaryImageBackground);
        } else {
            primaryImageColor = null;
        }
        long titleFlags2 = dirtyFlags & 0xc0001L;
        int loggedViewsVisibility;
        // The third button and badge show only for a logged-in user with an empty title. A logged
        // user with title "" gets VISIBLE, a logged user with any other title gets GONE, and a
        // user who is not logged in always gets GONE.
        if (titleFlags2 != 0L) {
            if (!userLogged) {
                titleEmpty = false;
            }
            if (titleFlags2 != 0L) {
                dirtyFlags |= titleEmpty ? 0x8000000L : 0x4000000L;
            }
            if (!titleEmpty) {
                loggedViewsVisibility = View.GONE;
            } else {
                loggedViewsVisibility = View.VISIBLE;
            }
        } else {
            loggedViewsVisibility = 0;
        }
        long infoFlags = dirtyFlags & 0xe8000L;
        int arrowVisibility;
        int infoVisibility;
        // With the flag on, both flags are cleared, so info and arrow hide. With the flag off and
        // address "X", info shows and the arrow hides. With the flag off and an empty address,
        // info hides and the arrow shows.
        if (infoFlags != 0L) {
            if (!flagOff) {
                addressShown = false;
            }
            if (!flagOff) {
                addressEmpty = false;
            }
            if (infoFlags != 0L) {
                dirtyFlags |= addressShown ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0xe8000L) != 0L) {
                dirtyFlags |= addressEmpty ? 0x200000000000L : 0x100000000000L;
            }
            if (addressShown) {
                infoVisibility = View.VISIBLE;
            } else {
                infoVisibility = View.GONE;
            }
            arrowVisibility = addressEmpty ? View.VISIBLE : View.GONE;
        } else {
            arrowVisibility = 0;
            infoVisibility = 0;
        }
        long enabledFlags2 = dirtyFlags & 0xc0110L;
        String subtitleText;
        int iconVisibility;
        // When enabled is true, the subtitle is "" and the icon hides. When it is false or null,
        // the subtitle shows the description, and the icon is visible only if that description is
        // empty.
        if (enabledFlags2 != 0L) {
            subtitleText = !notEnabled ? "" : descriptionValue;
            if (!notEnabled) {
                descriptionEmpty = false;
            }
            if (enabledFlags2 != 0L) {
                dirtyFlags |= descriptionEmpty ? 0x200000000L : 0x100000000L;
            }
            iconVisibility = descriptionEmpty ? View.VISIBLE : View.GONE;
        } else {
            subtitleText = null;
            iconVisibility = 0;
        }
        long noteFlags2 = dirtyFlags & 0xc0080L;
        int actionVisibility;
        // The action button shows only for a non-empty note whose state does not report it as
        // hidden. An empty note hides it.
        if (noteFlags2 != 0L) {
            if (noteEmpty) {
                noteHidden = true;
            }
            if (noteFlags2 != 0L) {
                dirtyFlags |= noteHidden ? 0x20000000L : 0x10000000L;
            }
            actionVisibility = noteHidden ? View.GONE : View.VISIBLE;
        } else {
            actionVisibility = 0;
        }
        // Loads the avatar from the title value, falling back to the avatar placeholder drawable,
        // and applies the visibility computed from login and title emptiness.
        if ((dirtyFlags & 0xc0001L) != 0L) {
            ImageView avatar = this.avatarView;
            ImageBinder.loadImage(avatar, titleValue,
                    AppCompatResources.getDrawable(avatar.getContext(), DrawableIds.avatarPlaceholder), null, null,
                    null);
            this.thirdButton.setVisibility(loggedViewsVisibility);
            this.badgeView.setVisibility(loggedViewsVisibility);
        }
        // Listeners are set only on a full rebind, including the one the constructor starts. A new
        // view model does not reattach them, and it does not need to, because onItemClick reads
        // the current viewModel field at tap time.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.firstButton.setOnClickListener(this.backClickListener);
            this.secondButton.setOnClickListener(this.profileClickListener);
            this.thirdButton.setOnClickListener(this.coverClickListener);
            this.titleView.setOnClickListener(this.titleClickListener);
            this.priceView.setOnClickListener(this.shareClickListener);
            this.dateView.setOnClickListener(this.summaryClickListener);
            this.actionButton.setOnClickListener(this.searchClickListener);
            this.primaryImage.setOnClickListener(this.toggleClickListener);
            this.secondaryImage.setOnClickListener(this.cancelClickListener);
        }
        if ((dirtyFlags & 0xc0800L) != 0L) {
            // A false or null logged value hides the first and second buttons and the description
            // view.
            ViewBindings.setHidden(this.firstButton, notLogged);
            ViewBindings.setHidden(this.secondButton, notLogged);
            ViewBindings.setHidden(this.descriptionView, notLogged);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            // The cover value moves the third button's constraint bias and changes the badge's
            // vertical margins.
            ConstraintBiasBinder.applyLayoutBias(this.thirdButton, coverValue);
            MarginBinder.setVerticalMargins(this.badgeView, coverValue);
        }
        if ((dirtyFlags & 0xc0110L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
            this.iconView.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0xd1000L) != 0L) {
            // tagColor is a colour resource id, so setHighlightedNames receives an id here rather
            // than a colour int.
            TextViewBindings.setHighlightedNames(this.titleView, tagValue, dateValue, tagColor);
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            TextViewBindings.setLinkText(this.priceView, iconValue);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            TextViewBindings.setEmptyLink(this.dateView, subtitleValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            // The visibility is written before the status text below, and both use the same note
            // state.
            this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0xc20c0L) != 0L) {
            TextViewBindings.setStatusText(this.actionButton, badgeValue, visibleValue, noteValue);
        }
        if ((dirtyFlags & 0xe8000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, infoText);
            this.infoView.setVisibility(infoVisibility);
            this.arrowView.setVisibility(arrowVisibility);
        }
        // This mask covers only price, flag, the view model and a full rebind, since the
        // background depends only on primaryImageColor.
        if ((dirtyFlags & 0xe0008L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryImage, androidx.databinding.adapters.Converters.convertColorToDrawable(primaryImageColor));
        }
        if ((dirtyFlags & 0xec008L) != 0L) {
            // Runs after the background is set and uses the same primaryImageColor, together with
            // the phone value, the view model, the flag and the address.
            ImageBinder.loadImageWithTint(this.primaryImage, phoneValue, null, viewModel, primaryImageColor, flagValue, addressValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            // The count value is used as a colour int for the secondary image's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondaryImage, androidx.databinding.adapters.Converters.convertColorToDrawable(countValue));
        }
        if ((dirtyFlags & 0xc0404L) != 0L) {
            ImageBinder.loadImage(this.secondaryImage, summaryValue, null, viewModel, Boolean.FALSE, countValue);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads the current viewModel field and does nothing when it is null. Taps that
        // arrive before setViewModel are dropped.
        switch (sourceId) {
            case 1: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfile();
                }
                break;
            }
            case 2: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.goBack();
                }
                break;
            }
            case 3: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showPendingLayer(ImageCategory.COVER);
                }
                break;
            }
            case 4: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData logged = state.getLogged();
                        if (logged != null) {
                            // A true logged value goes back. A false one opens the editor. A null
                            // state or a null LiveData does nothing. Cases 4 to 7 behave
                            // identically.
                            if ((Boolean) logged.getValue()) {
                                viewModel.goBack();
                                break;
                            }
                            viewModel.openEditor();
                        }
                    }
                }
                break;
            }
            case 5: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData logged = state.getLogged();
                        if (logged != null) {
                            if ((Boolean) logged.getValue()) {
                                viewModel.goBack();
                                break;
                            }
                            viewModel.openEditor();
                        }
                    }
                }
                break;
            }
            case 6: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData logged = state.getLogged();
                        if (logged != null) {
                            if ((Boolean) logged.getValue()) {
                                viewModel.goBack();
                                break;
                            }
                            viewModel.openEditor();
                        }
                    }
                }
                break;
            }
            case 7: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData logged = state.getLogged();
                        if (logged != null) {
                            if ((Boolean) logged.getValue()) {
                                viewModel.goBack();
                                break;
                            }
                            viewModel.openEditor();
                        }
                    }
                }
                break;
            }
            case 8: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData logged = state.getLogged();
                        if (logged != null) {
                            // Same logged test as cases 4 to 7, but the false side opens vendor
                            // search with FROM_SUMMARY_PROFILE as the source.
                            if ((Boolean) logged.getValue()) {
                                viewModel.goBack();
                                break;
                            }
                            viewModel.showVendorSearch(VendorSearchDialogFragment.Source.FROM_SUMMARY_PROFILE);
                        }
                    }
                }
                break;
            }
            case 9: {
                HomeScreenViewModel2 viewModel = this.viewModel;
                if (viewModel != null) {
                    HomeScreenViewModel state = viewModel.getState();
                    if (state != null) {
                        LiveData note = state.getNote();
                        if (note != null) {
                            // Passes the note's current value, which may be null, to openUrl.
                            // Logged is not checked here.
                            viewModel.openUrl((String) note.getValue());
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
