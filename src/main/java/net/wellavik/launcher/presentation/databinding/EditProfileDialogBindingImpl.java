/*
 * Connects the edit-profile layout to an EditProfileViewModel and a HomeScreenViewModel2 through a
 * dirty-bit mask. Bits 0–19 belong to LiveData slots: onFieldChange routes a slot to its onChange
 * method, which sets bit 1 << slot under the lock. Setting a model sets bit 20 or 21, and
 * invalidateAll sets bit 23. executeBindings then takes and clears the mask, reads and
 * re-registers only the LiveData whose masks match, and writes only the views whose masks match.
 * Input goes the other way: constructor-built listeners carry a source id, and onItemClick or
 * handleTextChange forwards it to whichever model is set when the event fires.
 */
package net.wellavik.launcher.presentation.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.domain.homescreen.vendorsearch.model.VendorSearchItemEntity;
import net.wellavik.launcher.commons.utils.FeatureFlags;
import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ColorRes;
import net.wellavik.launcher.presentation.DrawableRes;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.base.binding.TextViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.generated.callback.TextChangeListener;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel;
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchDialogFragment;
import net.wellavik.launcher.presentation.homescreen.widget.Countdown;
import net.wellavik.launcher.presentation.utils.ImageCategory;
import net.wellavik.planner.ui.views.loading.CorporateLoadingView;

/**
 * Binds the edit-profile dialog to two models. EditProfileViewModel supplies dates and times and
 * takes input. HomeScreenViewModel2 state supplies names, avatars, cover, vendor and progress
 * views. Twenty LiveData slots are observed, and a view is written only when one of its bits is
 * dirty.
 */
public class EditProfileDialogBindingImpl extends EditProfileDialogBinding implements PositionalClickListener.ClickHandler, TextChangeListener.TextChangeHandler {

    /**
     * There are no included layouts, so all pending state lives in mDirtyFlags.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled once in the static block and passed to mapBindings by every instance of this class.
     */
    public static final SparseIntArray viewsWithIds;
    // Each low bit marks a changed observable or variable; high bits cache branch results.
    public long mDirtyFlags = -1L;
    /**
     * The number in each mboundView name is the view's slot in the mapped view array.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Submit button. Its only binding is submitClickListener, attached on a full pass, which
     * reaches onItemClick as source 1 and calls submitProfileUpdate.
     */
    public final AppCompatButton mboundView1;
    /**
     * Saving progress bar. Its visibility is written under mask 0xa04000, that is, on bit 14
     * (isSaving), bit 21 or bit 23.
     */
    public final ProgressBar mboundView10;
    /**
     * Partner placeholder image. Its visibility is written under 0xa80400 (bits 10, 19, 21 and 23)
     * from partnerPlaceholderVisibility.
     */
    public final ImageView mboundView12;
    /**
     * Partner initials text. Its visibility follows 0xa80400, and its text follows 0xa80001 (bits
     * 0, 19, 21 and 23), so a change in partnerAvatarSet alone rewrites the text but not the
     * visibility.
     */
    public final TextView mboundView13;
    /**
     * Updating progress bar, written under 0xa00200 (bit 9, 21 or 23).
     */
    public final ProgressBar mboundView14;
    /**
     * Its visibility is set only on a full pass, from FeatureFlags.isEnabled(). No observed
     * LiveData touches it.
     */
    public final ConstraintLayout mboundView18;
    /**
     * Loading overlay, written under 0xa00004 (bit 2, 21 or 23).
     */
    public final CorporateLoadingView mboundView26;
    /**
     * Cover progress bar, written together with coverButton's background and text color under
     * 0xa02000 (bit 13, 21 or 23).
     */
    public final ProgressBar mboundView6;
    /**
     * User placeholder image, written under 0xa40020 (bits 5, 18, 21 and 23).
     */
    public final ImageView mboundView8;
    /**
     * User initials text, written under 0xa40040 (bits 6, 18, 21 and 23). It gets "" while the
     * user avatar is set.
     */
    public final TextView mboundView9;
    /**
     * Source 4: calls showPendingLayer(USER_AVATAR) on homescreenModel. Attached to userAvatar.
     */
    public final View.OnClickListener userAvatarClickListener;
    /**
     * Source 5: calls showPendingLayer(PARTNER_AVATAR) on homescreenModel. Attached to
     * partnerAvatar.
     */
    public final View.OnClickListener partnerAvatarClickListener;
    /**
     * Source 2: calls showLoading on editProfileModel. Attached to showLoadingButton.
     */
    public final View.OnClickListener showLoadingClickListener;
    /**
     * Source 3: calls showPendingLayer(COVER) on homescreenModel. Attached to coverButton.
     */
    public final View.OnClickListener coverClickListener;
    /**
     * Source 12: calls openEndTimePicker on editProfileModel. It is attached to endTimeInput as a
     * click listener, not as a text watcher.
     */
    public final View.OnClickListener endTimeClickListener;
    /**
     * Source 8: each edit of partnerNameInput reaches handleTextChange, which passes the text to
     * setPartnerName on editProfileModel.
     */
    public final TextViewBindingAdapter.OnTextChanged partnerNameTextChanged;
    /**
     * Source 1: calls submitProfileUpdate on editProfileModel. Attached to mboundView1.
     */
    public final View.OnClickListener submitClickListener;
    /**
     * Source 13: calls showVendorSearch(FROM_EDIT_PROFILE) on homescreenModel. Attached to
     * vendorSearchButton.
     */
    public final View.OnClickListener vendorSearchClickListener;
    /**
     * Source 6: ownerNameInput edits go to setOwnerName on editProfileModel.
     */
    public final TextViewBindingAdapter.OnTextChanged ownerNameTextChanged;
    /**
     * Source 10: calls triggerDismiss on editProfileModel. Attached to dismissButton.
     */
    public final View.OnClickListener dismissClickListener;
    /**
     * Source 9: calls triggerSaveResult(true) on editProfileModel. Attached to acceptButton.
     */
    public final View.OnClickListener acceptClickListener;
    /**
     * Source 11: a click on startTimeInput calls triggerValidationError on editProfileModel.
     */
    public final View.OnClickListener startTimeClickListener;
    /**
     * Source 7: calls triggerSaveResult(false) on editProfileModel. Attached to declineButton.
     */
    public final View.OnClickListener declineClickListener;

    static {
        // These views are looked up by id only. No expression in executeBindings writes to them.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each key is a layout view id, and each value is the slot that view takes in the mapped
        // array.
        sparseIntArray.put(ViewIds.container, 27);
        sparseIntArray.put(ViewIds.scrollView, 28);
        sparseIntArray.put(ViewIds.topSpace, 29);
        sparseIntArray.put(ViewIds.bottomSpace, 30);
        sparseIntArray.put(ViewIds.roleInput, 31);
        sparseIntArray.put(ViewIds.secondRoleInput, 32);
    }

    public EditProfileDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The mapped array has 33 slots, indices 0–32. The views in viewsWithIds get slots 27–32
        // and the rest are found by their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 33, includes, viewsWithIds));
    }

    /**
     * The slot number is the index passed to updateLiveDataRegistration, and each handler sets bit
     * 1 << slot. Example: slot 10, partnerAvatarUrl, sets 0x400. Returning true makes
     * ViewDataBinding schedule a rebind, while false leaves the mask untouched.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on the registration made for that slot in executeBindings. Renumbering a
        // case means changing that registration and the handler's bit together.
        switch (localFieldId) {
            case 0:
                return onChangePartnerAvatarSet((MutableLiveData) object, fieldId);
            case 1:
                return onChangeVendorHint((MutableLiveData) object, fieldId);
            case 2:
                return onChangeIsLoading((NullSafeLiveData) object, fieldId);
            case 3:
                return onChangeAccentColor((MutableLiveData) object, fieldId);
            case 4:
                return onChangeCoverImageUrl((MutableLiveData) object, fieldId);
            case 5:
                return onChangeUserAvatarUrl((MutableLiveData) object, fieldId);
            case 6:
                return onChangeUserAvatarSet((MutableLiveData) object, fieldId);
            case 7:
                return onChangeOwnerNameText((MutableLiveData) object, fieldId);
            case 8:
                return onChangeEndTimeText((MutableLiveData) object, fieldId);
            case 9:
                return onChangeIsUpdating((NullSafeLiveData) object, fieldId);
            case 10:
                return onChangePartnerAvatarUrl((MutableLiveData) object, fieldId);
            case 11:
                return onChangeDateText((MutableLiveData) object, fieldId);
            case 12:
                return onChangePartnerNameText((MutableLiveData) object, fieldId);
            case 13:
                return onChangeCoverActive((NullSafeLiveData) object, fieldId);
            case 14:
                return onChangeIsSaving((NullSafeLiveData) object, fieldId);
            case 15:
                return onChangeStartTimeText((MutableLiveData) object, fieldId);
            case 16:
                return onChangeHighlightColor((MutableLiveData) object, fieldId);
            case 17:
                return onChangeSelectedVendor((MutableLiveData) object, fieldId);
            case 18:
                return onChangeUserInitials((MutableLiveData) object, fieldId);
            case 19:
                return onChangePartnerInitials((MutableLiveData) object, fieldId);
            default:
                // A slot with no case, 20 or above, is ignored.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only editProfileModel, homescreenModel and baseViewModel are accepted. Any other id
        // returns false so the caller knows it was not consumed. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.editProfileModel == variableId) {
            // Each typed setter stores the model, sets that model's bit and schedules a rebind.
            setEditProfileModel((EditProfileViewModel) variable);
        } else if (BR.homescreenModel == variableId) {
            setHomescreenModel((HomeScreenViewModel2) variable);
        } else if (BR.baseViewModel != variableId) {
            return false;
        } else {
            setBaseViewModel((ScreenViewModel) variable);
        }
        return true;
    }

    /**
     * Slot 4, bit 0x10: only the cover image reload reads it. The LiveData argument is not used,
     * because executeBindings reads the value itself on the next pass.
     */
    public final boolean onChangeCoverImageUrl(MutableLiveData<String> liveData, int i) {
        // Only a whole-value change (BR._all) dirties the bit. Any other field id is reported as
        // unhandled.
        if (i != BR._all) {
            return false;
        }
        // The lock is this, shared with executeBindings, so a bit set from an observer is not lost
        // between that method's snapshot and clear.
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 2, bit 4: it falls only in mask 0xa00004, so the loading overlay is the only view it
     * repaints.
     */
    public final boolean onChangeIsLoading(NullSafeLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Slot 16, bit 0x10000: rewrites partnerAvatar's background and, through mask 0xa90401, also
     * reloads the partner image.
     */
    public final boolean onChangeHighlightColor(MutableLiveData<Integer> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        return true;
    }

    /**
     * Slot 0, bit 1: affects the partner initials text and the partner image reload, but not the
     * placeholder or initials visibility.
     */
    public final boolean onChangePartnerAvatarSet(MutableLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Slot 19, bit 0x80000: it falls in the masks for the initials text, both partner visibilities
     * and the partner image reload.
     */
    public final boolean onChangePartnerInitials(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80000L;
        }
        return true;
    }

    /**
     * Slot 10, bit 0x400: drives the URL-empty test that chooses between placeholder and initials,
     * and it reloads the partner image.
     */
    public final boolean onChangePartnerAvatarUrl(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Slot 12, bit 0x1000: rewrites partnerNameInput from homescreen state, not from
     * editProfileModel.
     */
    public final boolean onChangePartnerNameText(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    @Override
    public final void handleTextChange(int sourceId, CharSequence text, int start, int before, int count) {
        // Owner name edits arrive as source 6 and partner name edits as 8. With no
        // editProfileModel set, typed text is dropped. Edits go to editProfileModel, while the
        // fields display ownerNameText and partnerNameText from homescreen state.
        if (sourceId != 6) {
            // Source ids other than 6 and 8 fall through without effect.
            if (sourceId == 8) {
                EditProfileViewModel editProfileViewModel = this.editProfileModel;
                if (editProfileViewModel != null) {
                    editProfileViewModel.setPartnerName(text);
                }
            }
        } else {
            EditProfileViewModel editProfileViewModel2 = this.editProfileModel;
            if (editProfileViewModel2 != null) {
                editProfileViewModel2.setOwnerName(text);
            }
        }
    }

    /**
     * Slot 9, bit 0x200: repaints only mboundView14.
     */
    public final boolean onChangeIsUpdating(NullSafeLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Ids 6 and 8, and any other unlisted id, do nothing here, and a click while the needed model
     * is null is dropped. Example: declineButton sends 7, which calls triggerSaveResult(false).
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        if (sourceId == 1) {
            EditProfileViewModel editProfileViewModel = this.editProfileModel;
            if (editProfileViewModel != null) {
                editProfileViewModel.submitProfileUpdate();
            }
        } else if (sourceId == 2) {
            EditProfileViewModel editProfileViewModel2 = this.editProfileModel;
            if (editProfileViewModel2 != null) {
                editProfileViewModel2.showLoading();
            }
        } else if (sourceId == 3) {
            HomeScreenViewModel2 homeScreenViewModel2 = this.homescreenModel;
            if (homeScreenViewModel2 != null) {
                homeScreenViewModel2.showPendingLayer(ImageCategory.COVER);
            }
        } else if (sourceId == 4) {
            HomeScreenViewModel2 homeScreenViewModel22 = this.homescreenModel;
            if (homeScreenViewModel22 != null) {
                homeScreenViewModel22.showPendingLayer(ImageCategory.USER_AVATAR);
            }
        } else if (sourceId == 5) {
            HomeScreenViewModel2 homeScreenViewModel23 = this.homescreenModel;
            if (homeScreenViewModel23 != null) {
                homeScreenViewModel23.showPendingLayer(ImageCategory.PARTNER_AVATAR);
            }
        } else if (sourceId == 7) {
            EditProfileViewModel editProfileViewModel3 = this.editProfileModel;
            if (editProfileViewModel3 != null) {
                editProfileViewModel3.triggerSaveResult(false);
            }
        } else if (sourceId == 9) {
            EditProfileViewModel editProfileViewModel4 = this.editProfileModel;
            if (editProfileViewModel4 != null) {
                editProfileViewModel4.triggerSaveResult(true);
            }
        } else if (sourceId == 10) {
            EditProfileViewModel editProfileViewModel5 = this.editProfileModel;
            if (editProfileViewModel5 != null) {
                editProfileViewModel5.triggerDismiss();
            }
        } else if (sourceId == 11) {
            EditProfileViewModel editProfileViewModel6 = this.editProfileModel;
            if (editProfileViewModel6 != null) {
                editProfileViewModel6.triggerValidationError();
            }
        } else if (sourceId == 12) {
            EditProfileViewModel editProfileViewModel7 = this.editProfileModel;
            if (editProfileViewModel7 != null) {
                editProfileViewModel7.openEndTimePicker();
            }
        } else if (sourceId == 13) {
            HomeScreenViewModel2 homeScreenViewModel24 = this.homescreenModel;
            if (homeScreenViewModel24 != null) {
                homeScreenViewModel24.showVendorSearch(VendorSearchDialogFragment.Source.FROM_EDIT_PROFILE);
            }
        }
    }

    /**
     * Slot 14, bit 0x4000: repaints only mboundView10.
     */
    public final boolean onChangeIsSaving(NullSafeLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    /**
     * Slot 13, bit 0x2000: rewrites coverButton's background and text color and mboundView6's
     * visibility in one step.
     */
    public final boolean onChangeCoverActive(NullSafeLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 3, bit 8: rewrites userAvatar's background and, through 0xa00028 and 0xa40028, also
     * re-reads the user avatar URL and reloads the user image.
     */
    public final boolean onChangeAccentColor(MutableLiveData<Integer> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Slot 6, bit 0x40: decides whether mboundView9 shows the initials or "".
     */
    public final boolean onChangeUserAvatarSet(MutableLiveData<Boolean> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Slot 18, bit 0x40000: triggers the user avatar URL read, the placeholder decision and the
     * initials text.
     */
    public final boolean onChangeUserInitials(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        return true;
    }

    /**
     * Slot 5, bit 0x20: also re-reads accent color, reloads the user image and redoes the user
     * placeholder decision.
     */
    public final boolean onChangeUserAvatarUrl(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 7, bit 0x80: rewrites ownerNameInput.
     */
    public final boolean onChangeOwnerNameText(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Slot 17, bit 0x20000: vendorText is rewritten, and the hint is re-read with it.
     */
    public final boolean onChangeSelectedVendor(MutableLiveData<VendorSearchItemEntity> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        return true;
    }

    /**
     * Slot 1, bit 2: vendorText is rewritten, and the selection is re-read with it.
     */
    public final boolean onChangeVendorHint(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Slot 11, bit 0x800: one of the three slots fed by editProfileModel. It rewrites dateInput.
     */
    public final boolean onChangeDateText(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Runs in four steps. It takes and clears the mask, reads the LiveData whose masks match and
     * re-registers each slot, records branch outcomes as bits 24 and above, and then writes each
     * view whose mask matches. Each view write uses the mask of the read that produced its value,
     * or a mask inside it, so a local left at null or 0 by a skipped read is never written.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear happen under the same lock the onChange methods use. A change
            // arriving during binding sets a fresh bit and gets its own pass instead of being
            // wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both models are read once into locals, so every read in this pass uses the same pair. A
        // setter that runs after the clear sets its bit again, and the next pass picks it up.
        EditProfileViewModel editProfile = this.editProfileModel;
        HomeScreenViewModel2 homeScreen = this.homescreenModel;
        String endTimeText;
        String startTimeText;
        String dateText;
        // Date and time texts come from editProfileModel, so this block runs only for bits 23, 20
        // (model replaced), 15, 11 and 8. A homescreen change leaves them alone.
        if ((0x908900L & dirtyFlags) != 0L) {
            // Example: with only bit 8 set, just the end-time read runs. dateText and
            // startTimeText stay null here, and their setText calls are skipped by the same masks.
            if ((dirtyFlags & 0x900100L) != 0L) {
                LiveData data;
                // With no editProfileModel, data is null, slot 8 is unregistered and null is
                // written to endTimeInput.
                if (editProfile != null) {
                    data = editProfile.getEndTimeText();
                } else {
                    data = null;
                }
                // Registering the current LiveData, or null when there is no model, keeps slot 8
                // watching the model that is bound now.
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    endTimeText = (String) data.getValue();
                } else {
                    endTimeText = null;
                }
            } else {
                endTimeText = null;
            }
            if ((dirtyFlags & 0x900800L) != 0L) {
                LiveData data;
                if (editProfile != null) {
                    data = editProfile.getDateText();
                } else {
                    data = null;
                }
                // Slot 11 is registered under mask 0x900800, the same mask that guards the
                // dateInput write.
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    dateText = (String) data.getValue();
                } else {
                    dateText = null;
                }
            } else {
                dateText = null;
            }
            if ((dirtyFlags & 0x908000L) != 0L) {
                LiveData data;
                if (editProfile != null) {
                    data = editProfile.getStartTimeText();
                } else {
                    data = null;
                }
                // Slot 15 pairs with mask 0x908000, which also guards the startTimeInput write.
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    startTimeText = (String) data.getValue();
                } else {
                    startTimeText = null;
                }
            } else {
                startTimeText = null;
            }
        } else {
            startTimeText = null;
            endTimeText = null;
            dateText = null;
        }
        String coverImageUrl;
        String vendorHint;
        String vendorName;
        ColorStateList coverButtonTextColor;
        int savingVisibility;
        String partnerInitials;
        boolean showUserInitials;
        Integer accentColor;
        HomeScreenViewModel state;
        boolean userAvatarUrlEmpty;
        String userAvatarUrl;
        boolean showPartnerInitials;
        boolean partnerAvatarUrlEmpty;
        boolean partnerAvatarSet;
        Integer highlightColor;
        String ownerNameText;
        String partnerNameText;
        int coverProgressVisibility;
        Drawable coverButtonBackground;
        String partnerAvatarUrl;
        int updatingVisibility;
        int loadingVisibility;
        // Everything in this block reads homescreen state. It runs on bit 23, bit 21 (model
        // replaced) or any state field bit: 0–7, 9, 10, 12–14 or 16–19.
        if ((dirtyFlags & 0xaf76ffL) != 0L) {
            if (homeScreen != null) {
                // getState() is called again on each pass. Only slots whose masks match below are
                // re-registered to it.
                state = homeScreen.getState();
            } else {
                state = null;
            }
            // The partner avatar inputs are read together because loadImageWithFallback needs all
            // four.
            if ((dirtyFlags & 0xa90401L) != 0L) {
                LiveData partnerAvatarSetData;
                LiveData partnerAvatarUrlData;
                LiveData highlightColorData;
                LiveData partnerInitialsData;
                if (state != null) {
                    partnerAvatarSetData = state.isPartnerAvatarSet();
                    partnerAvatarUrlData = state.getPartnerAvatarUrl();
                    highlightColorData = state.getHighlightColor();
                    partnerInitialsData = state.getPartnerInitials();
                } else {
                    partnerInitialsData = null;
                    partnerAvatarSetData = null;
                    partnerAvatarUrlData = null;
                    highlightColorData = null;
                }
                // These slot numbers must match the onFieldChange cases: 0 partnerAvatarSet, 10
                // partnerAvatarUrl, 16 highlightColor and 19 partnerInitials. Passing null, when
                // there is no state, unregisters the slot.
                updateLiveDataRegistration(0, partnerAvatarSetData);
                updateLiveDataRegistration(10, partnerAvatarUrlData);
                updateLiveDataRegistration(16, highlightColorData);
                updateLiveDataRegistration(19, partnerInitialsData);
                Boolean partnerAvatarSetValue = partnerAvatarSetData != null ? (Boolean) partnerAvatarSetData.getValue() : null;
                if (partnerAvatarUrlData != null) {
                    partnerAvatarUrl = (String) partnerAvatarUrlData.getValue();
                } else {
                    partnerAvatarUrl = null;
                }
                if (highlightColorData != null) {
                    highlightColor = (Integer) highlightColorData.getValue();
                } else {
                    highlightColor = null;
                }
                if (partnerInitialsData != null) {
                    partnerInitials = (String) partnerInitialsData.getValue();
                } else {
                    partnerInitials = null;
                }
                // safeUnbox maps null to false, so a missing value counts as "avatar not set" and
                // the initials are shown.
                partnerAvatarSet = ViewDataBinding.safeUnbox(partnerAvatarSetValue);
                // Mask 0xa80001 covers bits 0, 19, 21 and 23, because the initials text needs both
                // the avatar-set flag and the initials value.
                long partnerInitialsFlags = dirtyFlags & 0xa80001L;
                if (partnerInitialsFlags != 0L) {
                    showPartnerInitials = !partnerAvatarSet;
                    if (partnerInitialsFlags != 0L) {
                        // Bits 24 and above only record which side of a condition this pass took.
                        // They are set on the local copy after mDirtyFlags was cleared, so they
                        // never carry into the next pass and never clash with the field and
                        // variable bits 0–23.
                        dirtyFlags |= showPartnerInitials ? 35184372088832L : 17592186044416L;
                    }
                } else {
                    showPartnerInitials = false;
                }
                // Mask 0xa80400 covers bits 10, 19, 21 and 23. Example: a null or empty URL sets
                // bits 31 and 53, which later enable the partner initials test.
                long partnerAvatarFlags = dirtyFlags & 0xa80400L;
                if (partnerAvatarFlags != 0L) {
                    partnerAvatarUrlEmpty = TextUtils.isEmpty(partnerAvatarUrl);
                    if (partnerAvatarFlags != 0L) {
                        if (partnerAvatarUrlEmpty) {
                            dirtyFlags = dirtyFlags | 0x80000000L | 0x20000000000000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x40000000L | 0x10000000000000L;
                        }
                    }
                } else {
                    partnerAvatarUrlEmpty = false;
                }
            } else {
                partnerInitials = null;
                partnerAvatarSet = false;
                partnerAvatarUrl = null;
                highlightColor = null;
                showPartnerInitials = false;
                partnerAvatarUrlEmpty = false;
            }
            // Vendor hint and selection are read together because bindVendor takes both. A null
            // state or null selection gives a null name.
            if ((dirtyFlags & 0xa20002L) != 0L) {
                LiveData vendorHintData;
                LiveData selectedVendorData;
                if (state != null) {
                    vendorHintData = state.getVendorHint();
                    selectedVendorData = state.getSelectedVendor();
                } else {
                    vendorHintData = null;
                    selectedVendorData = null;
                }
                // Slots 1 and 17 are always re-registered together, so a new state moves both
                // observers at once.
                updateLiveDataRegistration(1, vendorHintData);
                updateLiveDataRegistration(17, selectedVendorData);
                if (vendorHintData != null) {
                    vendorHint = (String) vendorHintData.getValue();
                } else {
                    vendorHint = null;
                }
                VendorSearchItemEntity selectedVendor;
                if (selectedVendorData != null) {
                    selectedVendor = (VendorSearchItemEntity) selectedVendorData.getValue();
                } else {
                    selectedVendor = null;
                }
                // A selection whose name is null also gives null, the same as no selection.
                if (selectedVendor != null) {
                    vendorName = selectedVendor.getName();
                } else {
                    vendorName = null;
                }
            } else {
                vendorHint = null;
                vendorName = null;
            }
            // The loading overlay (mboundView26) uses the same null-to-false rule: GONE (8) when
            // not loading, VISIBLE (0) when loading.
            long loadingFlags = dirtyFlags & 0xa00004L;
            // Example: isLoading true sets bit 33 and gives visibility 0, while false or null sets
            // bit 32 and gives 8.
            if (loadingFlags != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.isLoading();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                boolean isLoading = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= isLoading ? 8589934592L : 4294967296L;
                }
                if (!isLoading) {
                    loadingVisibility = 8;
                } else {
                    loadingVisibility = 0;
                }
            } else {
                loadingVisibility = 0;
            }
            // Accent color is also re-read when the user avatar URL changes (bit 5), because the
            // user avatar load takes both values.
            if ((dirtyFlags & 0xa00028L) != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.getAccentColor();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    accentColor = (Integer) data.getValue();
                } else {
                    accentColor = null;
                }
            } else {
                accentColor = null;
            }
            // The cover URL is re-read only on bit 4 or the model and full-pass bits, so no other
            // state field triggers a cover reload.
            if ((dirtyFlags & 0xa00010L) != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.getCoverImageUrl();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                if (data != null) {
                    coverImageUrl = (String) data.getValue();
                } else {
                    coverImageUrl = null;
                }
            } else {
                coverImageUrl = null;
            }
            // The URL is also re-read on an accent change (bit 3) for the same image load, and on
            // a user initials change (bit 18) so the placeholder decision is redone.
            if ((dirtyFlags & 0xa40028L) != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.getUserAvatarUrl();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    userAvatarUrl = (String) data.getValue();
                } else {
                    userAvatarUrl = null;
                }
                // Mask 0xa40020 covers bits 5, 18, 21 and 23. An empty or null URL sets bit 39,
                // which lets the user initials be tested further down.
                long userAvatarFlags = dirtyFlags & 0xa40020L;
                if (userAvatarFlags != 0L) {
                    userAvatarUrlEmpty = TextUtils.isEmpty(userAvatarUrl);
                    if (userAvatarFlags != 0L) {
                        if (userAvatarUrlEmpty) {
                            dirtyFlags |= 0x8000000000L;
                        } else {
                            dirtyFlags |= 0x4000000000L;
                        }
                    }
                } else {
                    userAvatarUrlEmpty = false;
                }
            } else {
                userAvatarUrl = null;
                userAvatarUrlEmpty = false;
            }
            // Mask 0xa40040 covers bits 6, 18, 21 and 23. A showUserInitials of true sets bit 41,
            // one of the two bits that allow the user initials to be read.
            long userInitialsFlags = dirtyFlags & 0xa40040L;
            if (userInitialsFlags != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.isUserAvatarSet();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // Null or false means not set, so the user initials are shown.
                showUserInitials = !ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (userInitialsFlags != 0L) {
                    dirtyFlags |= showUserInitials ? 2199023255552L : 1099511627776L;
                }
            } else {
                showUserInitials = false;
            }
            if ((dirtyFlags & 0xa00080L) != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.getOwnerNameText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    ownerNameText = (String) data.getValue();
                } else {
                    ownerNameText = null;
                }
            } else {
                ownerNameText = null;
            }
            // The updating progress (mboundView14) shows only while updating. Null counts as
            // false.
            long updatingFlags = dirtyFlags & 0xa00200L;
            if (updatingFlags != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.isUpdating();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                boolean isUpdating = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (updatingFlags != 0L) {
                    dirtyFlags |= isUpdating ? 34359738368L : 17179869184L;
                }
                if (!isUpdating) {
                    updatingVisibility = 8;
                } else {
                    updatingVisibility = 0;
                }
            } else {
                updatingVisibility = 0;
            }
            // Partner name text is read from state the same way as owner name, under mask
            // 0xa01000, while edits go to editProfileModel through source 8.
            if ((dirtyFlags & 0xa01000L) != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.getPartnerNameText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                if (data != null) {
                    partnerNameText = (String) data.getValue();
                } else {
                    partnerNameText = null;
                }
            } else {
                partnerNameText = null;
            }
            // Mask 0xa02000 covers bit 13 plus the model and full-pass bits, so the three cover
            // outputs are always recomputed together.
            long coverFlags = dirtyFlags & 0xa02000L;
            if (coverFlags != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.isCoverActive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                boolean coverActive = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (coverFlags != 0L) {
                    long withVisibilityFlags;
                    long withBackgroundFlag;
                    // coverActive true sets bits 25, 29 and 37, and false sets 24, 28 and 36.
                    // These bits only record the branch taken.
                    if (coverActive) {
                        withVisibilityFlags = dirtyFlags | 0x2000000L | 0x20000000L;
                        withBackgroundFlag = 137438953472L;
                    } else {
                        withVisibilityFlags = dirtyFlags | 0x1000000L | 0x10000000L;
                        withBackgroundFlag = 68719476736L;
                    }
                    dirtyFlags = withVisibilityFlags | withBackgroundFlag;
                }
                // Cover progress (mboundView6) shows only while the cover is active. Text color
                // and background swap between the active and inactive resources, resolved from
                // coverButton's context.
                coverProgressVisibility = coverActive ? 0 : 8;
                if (coverActive) {
                    // AppCompatResources resolves the color state list from coverButton's context,
                    // so that context's theme applies.
                    coverButtonTextColor = AppCompatResources.getColorStateList(coverButton.getContext(), ColorRes.activeText);
                } else {
                    coverButtonTextColor = AppCompatResources.getColorStateList(coverButton.getContext(), ColorRes.inactiveText);
                }
                coverButtonBackground = AppCompatResources.getDrawable(coverButton.getContext(),
                        coverActive ? DrawableRes.activeButtonBackground : DrawableRes.inactiveButtonBackground);
            } else {
                coverButtonTextColor = null;
                coverButtonBackground = null;
                coverProgressVisibility = 0;
            }
            // Mask 0xa04000 covers bit 14 plus the model and full-pass bits.
            long savingFlags = dirtyFlags & 0xa04000L;
            if (savingFlags != 0L) {
                LiveData data;
                if (state != null) {
                    data = state.isSaving();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                boolean isSaving = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (savingFlags != 0L) {
                    dirtyFlags |= isSaving ? 134217728L : 67108864L;
                }
                // The saving progress (mboundView10) shows only while saving.
                savingVisibility = isSaving ? 0 : 8;
            } else {
                savingVisibility = 0;
            }
        } else {
            // No homescreen bit is set, so every view write that would use these values has a mask
            // that fails, and none of them reaches a view.
            showUserInitials = false;
            coverButtonTextColor = null;
            savingVisibility = 0;
            updatingVisibility = 0;
            coverProgressVisibility = 0;
            loadingVisibility = 0;
            ownerNameText = null;
            coverButtonBackground = null;
            partnerNameText = null;
            partnerAvatarUrl = null;
            userAvatarUrl = null;
            highlightColor = null;
            partnerAvatarSet = false;
            accentColor = null;
            state = null;
            coverImageUrl = null;
            showPartnerInitials = false;
            partnerAvatarUrlEmpty = false;
            userAvatarUrlEmpty = false;
            partnerInitials = null;
            vendorHint = null;
            vendorName = null;
        }
        // On a full pass this records the FeatureFlags.isEnabled() outcome as bit 47 or 46. The
        // mboundView18 write calls isEnabled() again itself.
        long initialFlags = dirtyFlags & 0x800000L;
        if (initialFlags != 0L && initialFlags != 0L) {
            dirtyFlags |= FeatureFlags.isEnabled() ? 140737488355328L : 70368744177664L;
        }
        boolean partnerInitialsEmpty;
        boolean partnerInitialsPresent;
        // Bits 31 and 53 are set together only when the partner avatar URL is empty, so partner
        // initials are tested only then. Example: URL "" with initials "AB" gives empty false and
        // present true.
        if ((dirtyFlags & 0x20000080000000L) != 0L) {
            partnerInitialsEmpty = TextUtils.isEmpty(partnerInitials);
            if ((dirtyFlags & 0x20000000000000L) != 0L) {
                partnerInitialsPresent = !partnerInitialsEmpty;
            } else {
                partnerInitialsPresent = false;
            }
        } else {
            partnerInitialsPresent = false;
            partnerInitialsEmpty = false;
        }
        String partnerInitialsText;
        if ((dirtyFlags & 0xa80001L) != 0L) {
            // Same rule as the user side: initials only while the partner avatar is not set,
            // otherwise "".
            partnerInitialsText = showPartnerInitials ? partnerInitials : "";
        } else {
            partnerInitialsText = null;
        }
        String userInitials;
        boolean userInitialsEmpty;
        // User initials are read, and slot 18 re-registered, only when the avatar is not set (bit
        // 41) or the avatar URL is empty (bit 39). In every other case the text is "" and the
        // placeholder is hidden, so the value is not needed.
        if ((dirtyFlags & 0x28000000000L) != 0L) {
            LiveData data;
            if (state != null) {
                data = state.getUserInitials();
            } else {
                data = null;
            }
            // Slot 18 is re-registered only in this branch. A pass that skips it leaves the
            // earlier registration as it was.
            updateLiveDataRegistration(18, data);
            if (data != null) {
                userInitials = (String) data.getValue();
            } else {
                userInitials = null;
            }
            // Emptiness is tested only when bit 39 (avatar URL empty) is set. Otherwise
            // userInitialsEmpty stays false and the placeholder stays hidden.
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                userInitialsEmpty = TextUtils.isEmpty(userInitials);
            } else {
                userInitialsEmpty = false;
            }
        } else {
            userInitials = null;
            userInitialsEmpty = false;
        }
        long partnerAvatarFlags = dirtyFlags & 0xa80400L;
        int partnerPlaceholderVisibility;
        int partnerInitialsVisibility;
        if (partnerAvatarFlags != 0L) {
            // A partner avatar URL hides both partner views. URL set gives placeholder 8 and
            // initials 8. URL empty with initials empty gives placeholder 0 and initials 8. URL
            // empty with initials "AB" gives placeholder 8 and initials 0.
            if (!partnerAvatarUrlEmpty) {
                partnerInitialsEmpty = false;
            }
            if (!partnerAvatarUrlEmpty) {
                partnerInitialsPresent = false;
            }
            if (partnerAvatarFlags != 0L) {
                // Bits 43 or 42 and 51 or 50 record the placeholder and initials decisions for
                // this pass only.
                dirtyFlags |= partnerInitialsEmpty ? 8796093022208L : 4398046511104L;
            }
            if ((dirtyFlags & 0xa80400L) != 0L) {
                dirtyFlags |= partnerInitialsPresent ? 2251799813685248L : 1125899906842624L;
            }
            partnerPlaceholderVisibility = partnerInitialsEmpty ? 0 : 8;
            partnerInitialsVisibility = partnerInitialsPresent ? 0 : 8;
        } else {
            partnerPlaceholderVisibility = 0;
            partnerInitialsVisibility = 0;
        }
        long userAvatarFlags = dirtyFlags & 0xa40020L;
        int userPlaceholderVisibility;
        if (userAvatarFlags != 0L) {
            // The user placeholder (mboundView8) shows only when both the avatar URL and the user
            // initials are empty. A URL alone hides it.
            if (!userAvatarUrlEmpty) {
                userInitialsEmpty = false;
            }
            if (userAvatarFlags != 0L) {
                dirtyFlags |= userInitialsEmpty ? 562949953421312L : 281474976710656L;
            }
            userPlaceholderVisibility = userInitialsEmpty ? 0 : 8;
        } else {
            userPlaceholderVisibility = 0;
        }
        long userInitialsFlags = dirtyFlags & 0xa40040L;
        // Initials show only while the user avatar is not set, otherwise "". A null initials value
        // passes through as null.
        String userInitialsText = userInitialsFlags != 0L ? showUserInitials ? userInitials : "" : null;
        // Background, text color and the cover progress visibility are written together because
        // they all come from the same coverActive value.
        if ((dirtyFlags & 0xa02000L) != 0L) {
            ViewBindingAdapter.setBackground(coverButton, coverButtonBackground);
            coverButton.setTextColor(coverButtonTextColor);
            mboundView6.setVisibility(coverProgressVisibility);
        }
        // Listeners and text watchers are attached only on a full pass (bit 23), that is after
        // construction or invalidateAll. They look up editProfileModel or homescreenModel when the
        // event fires, so replacing a model needs no reattachment.
        if ((dirtyFlags & 0x800000L) != 0L) {
            // All thirteen listeners are the final instances made in the constructor, so attaching
            // them again on a later full pass replaces each one with itself.
            coverButton.setOnClickListener(coverClickListener);
            this.endTimeInput.setOnClickListener(endTimeClickListener);
            // setTextWatcher gets only the onTextChanged callback. The before, after and inverse
            // callbacks are null, so only text changes reach handleTextChange.
            TextViewBindingAdapter.setTextWatcher(partnerNameInput, null, partnerNameTextChanged, null, null);
            startTimeInput.setOnClickListener(startTimeClickListener);
            TextViewBindingAdapter.setTextWatcher(ownerNameInput, null, ownerNameTextChanged, null, null);
            mboundView1.setOnClickListener(submitClickListener);
            // FeatureFlags is read only on a full pass, so a later change reaches mboundView18
            // only after invalidateAll. Enabled hides it (GONE) and disabled shows it.
            mboundView18.setVisibility(FeatureFlags.isEnabled() ? 8 : 0);
            partnerAvatar.setOnClickListener(partnerAvatarClickListener);
            acceptButton.setOnClickListener(acceptClickListener);
            userAvatar.setOnClickListener(userAvatarClickListener);
            declineButton.setOnClickListener(declineClickListener);
            vendorSearchButton.setOnClickListener(vendorSearchClickListener);
            dismissButton.setOnClickListener(dismissClickListener);
            showLoadingButton.setOnClickListener(showLoadingClickListener);
        }
        // The countdown takes the whole homescreen model, so it is set only on bit 21 or a full
        // pass.
        if ((0xa00000L & dirtyFlags) != 0L) {
            countdown.setViewModel(homeScreen);
        }
        // The placeholder drawable is resolved from coverImage's context on every reload, and a
        // null URL is passed on as null to ImageBinder.loadImage.
        if ((dirtyFlags & 0xa00010L) != 0L) {
            ImageView coverImage = this.coverImage;
            ImageBinder.loadImage(coverImage, coverImageUrl,
                    AppCompatResources.getDrawable(coverImage.getContext(), DrawableRes.coverPlaceholder), null, null,
                    null);
        }
        if ((0x900100L & dirtyFlags) != 0L) {
            // TextViewBindingAdapter.setText skips unchanged text, so writing back what was just
            // typed does not move the cursor.
            TextViewBindingAdapter.setText(this.endTimeInput, endTimeText);
        }
        // Written under the same mask, 0xa01000, as the read of partnerNameText.
        if ((0xa01000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(partnerNameInput, partnerNameText);
        }
        // Start time comes from editProfileModel under mask 0x908000 (bits 15, 20 and 23).
        if ((0x908000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(startTimeInput, startTimeText);
        }
        if ((dirtyFlags & 0xa00080L) != 0L) {
            // The shown value comes from homescreen state (bit 7), not from editProfileModel,
            // which receives the edits.
            TextViewBindingAdapter.setText(ownerNameInput, ownerNameText);
        }
        // mboundView10 gets 8 when not saving and 0 while saving. A full pass with no state also
        // gives 8, since safeUnbox turns null into false.
        if ((0xa04000L & dirtyFlags) != 0L) {
            mboundView10.setVisibility(savingVisibility);
        }
        if ((dirtyFlags & 0xa80400L) != 0L) {
            mboundView12.setVisibility(partnerPlaceholderVisibility);
            mboundView13.setVisibility(partnerInitialsVisibility);
        }
        // This is separate from the visibility write above because the text mask includes bit 0
        // while the visibility mask includes bit 10.
        if ((dirtyFlags & 0xa80001L) != 0L) {
            TextViewBindingAdapter.setText(mboundView13, partnerInitialsText);
        }
        // Example: isUpdating true gives 0 (visible), and false or null gives 8 (gone).
        if ((0xa00200L & dirtyFlags) != 0L) {
            mboundView14.setVisibility(updatingVisibility);
        }
        if ((dirtyFlags & 0xa00004L) != 0L) {
            mboundView26.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xa40020L) != 0L) {
            mboundView8.setVisibility(userPlaceholderVisibility);
        }
        // Reuses the userInitialsFlags mask computed above, so the text and the showUserInitials
        // decision come from the same pass.
        if (userInitialsFlags != 0L) {
            TextViewBindingAdapter.setText(mboundView9, userInitialsText);
        }
        if ((0xa10000L & dirtyFlags) != 0L) {
            // The partner avatar background follows the highlight color (bit 16).
            ViewBindingAdapter.setBackground(partnerAvatar, Converters.convertColorToDrawable(highlightColor));
        }
        if ((dirtyFlags & 0xa90401L) != 0L) {
            // The image reloads when the URL, highlight color, avatar-set flag or partner initials
            // change, because the fallback uses all of them.
            ImageBinder.loadImageWithTint(partnerAvatar, partnerAvatarUrl, null, homeScreen, highlightColor, partnerAvatarSet, partnerInitials);
        }
        // userAvatar's background follows accentColor only under 0xa00008 (bit 3, 21 or 23).
        if ((0xa00008L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(userAvatar, Converters.convertColorToDrawable(accentColor));
        }
        if ((dirtyFlags & 0xa00028L) != 0L) {
            // Runs on an accent change (bit 3) or a URL change (bit 5), since both are passed in.
            ImageBinder.loadImage(userAvatar, userAvatarUrl, null, homeScreen, Boolean.FALSE, accentColor);
        }
        // dateInput is written from editProfileModel under 0x900800 (bits 11, 20 and 23).
        if ((0x900800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(dateInput, dateText);
        }
        if ((dirtyFlags & 0xa20002L) != 0L) {
            // With no vendor selected the name is null and bindVendor has only the hint.
            TextViewBindings.setProfileName(vendorText, vendorName, vendorHint);
        }
    }

    public final boolean onChangeEndTimeText(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        return true;
    }

    public final boolean onChangeStartTimeText(MutableLiveData<String> liveData, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        return true;
    }

    @Override
    public void setHomescreenModel(HomeScreenViewModel2 homeScreenViewModel2) {
        this.homescreenModel = homeScreenViewModel2;
        synchronized (this) {
            // Bit 21 re-reads every homescreen LiveData and moves their observers to the new
            // model's state.
            this.mDirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding that the homescreenModel property changed. This is
        // separate from scheduling the rebind.
        notifyPropertyChanged(BR.homescreenModel);
        // requestRebind schedules a binding pass rather than running one immediately.
        super.requestRebind();
    }

    @Override
    public void setEditProfileModel(EditProfileViewModel editProfileViewModel) {
        this.editProfileModel = editProfileViewModel;
        synchronized (this) {
            // Bit 20 re-reads date, start and end time from the new model. Click and text handlers
            // pick it up on their next event.
            this.mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.editProfileModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bits 24 and above are set only on executeBindings' local copy, so they never keep this
        // true.
        synchronized (this) {
            // True while any field or variable bit is waiting for executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 23 is in every mask in executeBindings, so this
            // one bit forces every branch, re-registers every LiveData slot and attaches all
            // listeners.
            this.mDirtyFlags = 8388608L;
        }
        requestRebind();
    }

    public EditProfileDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 20 is the number of observed LiveData slots, matching cases 0–19 of onFieldChange. Each
        // objArr index is a view's slot in the mapped array, and slots 27–32 hold the views listed
        // in viewsWithIds.
        super(bindingComponent, view, 20, (ConstraintLayout) objArr[27], (AppCompatButton) objArr[5], (Countdown) objArr[4], (ImageView) objArr[2], (EditText) objArr[23], (EditText) objArr[17], (EditText) objArr[22], (EditText) objArr[15], (RoundedImageView) objArr[11], (Space) objArr[30], (EditText) objArr[32], (FrameLayout) objArr[19], (ScrollView) objArr[28], (RoundedImageView) objArr[7], (Space) objArr[29], (EditText) objArr[31], (FrameLayout) objArr[16], (FrameLayout) objArr[24], (EditText) objArr[20], (FrameLayout) objArr[21], (TextView) objArr[25], (ImageView) objArr[3]);
        // Each binding tag is cleared once its view is held in a field.
        coverButton.setTag(null);
        countdown.setTag(null);
        coverImage.setTag(null);
        endTimeInput.setTag(null);
        partnerNameInput.setTag(null);
        startTimeInput.setTag(null);
        ownerNameInput.setTag(null);
        // Views that this class writes but the super constructor does not take are cast from their
        // slots and kept in the mboundView fields. A view of the wrong type in the layout throws
        // ClassCastException here.
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatButton appCompatButton = (AppCompatButton) objArr[1];
        this.mboundView1 = appCompatButton;
        appCompatButton.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[10];
        this.mboundView10 = progressBar;
        progressBar.setTag(null);
        ImageView imageView = (ImageView) objArr[12];
        this.mboundView12 = imageView;
        imageView.setTag(null);
        TextView textView = (TextView) objArr[13];
        this.mboundView13 = textView;
        textView.setTag(null);
        ProgressBar progressBar2 = (ProgressBar) objArr[14];
        this.mboundView14 = progressBar2;
        progressBar2.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[18];
        this.mboundView18 = constraintLayout2;
        constraintLayout2.setTag(null);
        CorporateLoadingView corporateLoadingView = (CorporateLoadingView) objArr[26];
        this.mboundView26 = corporateLoadingView;
        corporateLoadingView.setTag(null);
        ProgressBar progressBar3 = (ProgressBar) objArr[6];
        this.mboundView6 = progressBar3;
        progressBar3.setTag(null);
        ImageView imageView2 = (ImageView) objArr[8];
        this.mboundView8 = imageView2;
        imageView2.setTag(null);
        TextView textView2 = (TextView) objArr[9];
        this.mboundView9 = textView2;
        textView2.setTag(null);
        partnerAvatar.setTag(null);
        acceptButton.setTag(null);
        userAvatar.setTag(null);
        declineButton.setTag(null);
        vendorSearchButton.setTag(null);
        dateInput.setTag(null);
        dismissButton.setTag(null);
        vendorText.setTag(null);
        showLoadingButton.setTag(null);
        // Marks the root view so this binding can be found from it.
        setRootTag(view);
        // These numbers are source ids. Each must match a branch in onItemClick or
        // handleTextChange, with 6 and 8 used only by the text listeners.
        this.userAvatarClickListener = new PositionalClickListener(this, 4);
        this.partnerAvatarClickListener = new PositionalClickListener(this, 5);
        this.showLoadingClickListener = new PositionalClickListener(this, 2);
        this.coverClickListener = new PositionalClickListener(this, 3);
        this.endTimeClickListener = new PositionalClickListener(this, 12);
        this.partnerNameTextChanged = new TextChangeListener(this, 8);
        this.submitClickListener = new PositionalClickListener(this, 1);
        this.vendorSearchClickListener = new PositionalClickListener(this, 13);
        this.ownerNameTextChanged = new TextChangeListener(this, 6);
        this.dismissClickListener = new PositionalClickListener(this, 10);
        this.acceptClickListener = new PositionalClickListener(this, 9);
        this.startTimeClickListener = new PositionalClickListener(this, 11);
        this.declineClickListener = new PositionalClickListener(this, 7);
        // Sets bit 23 so the first executeBindings writes every view and attaches the listeners.
        invalidateAll();
    }

    public void setBaseViewModel(ScreenViewModel screenViewModel) {
    }
}
