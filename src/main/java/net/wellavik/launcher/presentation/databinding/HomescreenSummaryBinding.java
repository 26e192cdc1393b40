/*
 * Concrete data binding for the home screen summary. It reads the view model's state and shows
 * four counts, for cart, wishlist, notifications and messages, each as a raw number plus a plural
 * phrase, and passes a search-enabled flag to ViewBindings.setHidden for one view. Each count is a
 * LiveData registered as a local field. A change ORs one bit into mDirtyFlags, while setting the
 * view model or invalidating sets bits shared by every group. executeBindings snapshots the bits,
 * updates only the view pairs whose group bit is set, and falls back to the zero plural when a
 * count has no value.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.Plurals;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public class HomescreenSummaryBinding extends HomeScreenBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;

    // Views without expressions take slots 10 to 14 of the fifteen-slot bindings array; slots 1 to
    // 9 are the nine text views the base constructor receives, and slot 0 is the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.guideline, 10);
    sViewsWithIds.put(ViewIds.cartLayout, 11);
    sViewsWithIds.put(ViewIds.wishlistLayout, 12);
    sViewsWithIds.put(ViewIds.notificationLayout, 13);
    sViewsWithIds.put(ViewIds.messageLayout, 14);
  }

  /**
   * Bits: 1 wishlist count, 2 cart count, 4 message count, 8 search-enabled, 0x10 notification
   * count, 0x20 view model set, 0x40 full invalidation. Bits from 0x80 up are set only on the
   * local copy inside executeBindings.
   */
  public long mDirtyFlags = -1L;
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public HomescreenSummaryBinding(DataBindingComponent bindingComponent, View[] roots) {
    // Builds the bindings array from every root of a layout that may have several roots, then
    // hands roots[0] to the base class as the main root.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
  }

  public HomescreenSummaryBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 5, (TextView) bindings[2], (ConstraintLayout) bindings[11],
        (TextView) bindings[3], (Guideline) bindings[10], (TextView) bindings[4],
        (ConstraintLayout) bindings[12], (TextView) bindings[5], (TextView) bindings[1],
        (TextView) bindings[6], (ConstraintLayout) bindings[13], (TextView) bindings[7],
        (TextView) bindings[8], (ConstraintLayout) bindings[14], (TextView) bindings[9]);
    this.homeTitle.setTag(null);
    this.homeSubtitle.setTag(null);
    this.homePrice.setTag(null);
    this.homeRating.setTag(null);
    this.homeCount.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.homeDistance.setTag(null);
    this.homeCategory.setTag(null);
    this.homeDate.setTag(null);
    this.homeAction.setTag(null);
    setRootTag(roots);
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
      // Assigns 0x40 instead of OR-ing it, because 0x40 is part of every group mask (0x61, 0x62,
      // 0x64, 0x68, 0x70) and so already refreshes everything.
      mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the updateLiveDataRegistration calls: 0 wishlist, 1 cart, 2 message,
    // 3 search-enabled, 4 notification count. Each handler sets the bit of the group registered
    // under that id.
    switch (localFieldId) {
      case 0: {
        return onTitleChanged(((NullSafeLiveData<String>) object), fieldId);
      }
      case 1: {
        return onDescriptionChanged(((NullSafeLiveData<String>) object), fieldId);
      }
      case 2: {
        return onHeaderChanged(((NullSafeLiveData<String>) object), fieldId);
      }
      case 3: {
        return onVisibleChanged(((NullSafeLiveData<Boolean>) object), fieldId);
      }
      case 4: {
        return onSubtitleChanged(((NullSafeLiveData<String>) object), fieldId);
      }
    }
    return false;
  }
  public final boolean onDescriptionChanged(NullSafeLiveData<String> ViewModel, int fieldId) {
    // Only BR._all, the id a LiveData change is reported with, marks the cart group dirty; a true
    // result tells the base class that a rebind is needed.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onVisibleChanged(NullSafeLiveData<Boolean> ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTitleChanged(NullSafeLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onSubtitleChanged(NullSafeLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onHeaderChanged(NullSafeLiveData<String> ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshots and clears the flags under the lock, so a LiveData change that lands while views
      // are being updated sets new bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    HomeScreenViewModel2 ViewModel = this.mViewModel;
    String wishlistCountValue;
    boolean hasWishlistCount;
    String cartCountValue;
    boolean hasCartCount;
    String messageCountValue;
    boolean hasMessageCount;
    boolean isSearchEnabled;
    String notificationCountValue;
    boolean hasNotificationCount;
    if ((dirtyFlags & 0x7fL) != 0) {
        // read ViewModel != null ? ViewModel.getState() : null
        HomeScreenViewModel state;
        // A null view model yields a null state, and every count then reads as missing.
        if (ViewModel != null) {
          state = ViewModel.getState();
        } else {
          state = null;
        }
        // 0x61 is the wishlist bit plus the view-model and invalidate bits, so this group is
        // re-read when its LiveData fires, the model is replaced, or everything is invalidated.
        if ((dirtyFlags & 0x61L) != 0) {
            // read state?.wishlistCount
            LiveData wishlistCount;
            if (state != null) {
              wishlistCount = state.getWishlistCount();
            } else {
              wishlistCount = null;
            }
            // Registration runs even when state is null, in which case null is passed, so the
            // LiveData previously held under field 0 stops being observed.
            updateLiveDataRegistration(0, wishlistCount);
            if (wishlistCount != null) {
              wishlistCountValue = (String) wishlistCount.getValue();
            } else {
              wishlistCountValue = null;
            }
            // A null value, from a missing state or an empty LiveData, counts as no wishlist count
            // and later selects the zero plural.
            hasWishlistCount = wishlistCountValue != null;
            if ((dirtyFlags & 0x61L) != 0) {
                if (hasWishlistCount) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        } else {
            wishlistCountValue = null;
            hasWishlistCount = false;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // read state?.cartCount
            LiveData cartCount;
            if (state != null) {
              cartCount = state.getCartCount();
            } else {
              cartCount = null;
            }
            updateLiveDataRegistration(1, cartCount);
            if (cartCount != null) {
              cartCountValue = (String) cartCount.getValue();
            } else {
              cartCountValue = null;
            }
            hasCartCount = cartCountValue != null;
            if ((dirtyFlags & 0x62L) != 0) {
                if (hasCartCount) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        } else {
            cartCountValue = null;
            hasCartCount = false;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // read state?.messageCount
            LiveData messageCount;
            if (state != null) {
              messageCount = state.getMessageCount();
            } else {
              messageCount = null;
            }
            updateLiveDataRegistration(2, messageCount);
            if (messageCount != null) {
              messageCountValue = (String) messageCount.getValue();
            } else {
              messageCountValue = null;
            }
            hasMessageCount = messageCountValue != null;
            if ((dirtyFlags & 0x64L) != 0) {
                if (hasMessageCount) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        } else {
            messageCountValue = null;
            hasMessageCount = false;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // read state?.isSearchEnabled
            LiveData searchEnabled;
            if (state != null) {
              searchEnabled = state.isSearchEnabled();
            } else {
              searchEnabled = null;
            }
            updateLiveDataRegistration(3, searchEnabled);
            // safeUnbox maps a missing LiveData or a null value to false.
            isSearchEnabled = ViewDataBinding.safeUnbox(searchEnabled != null ? (Boolean) searchEnabled.getValue() : null);
        } else {
            isSearchEnabled = false;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // read state?.notificationCount
            LiveData notificationCount;
            if (state != null) {
              notificationCount = state.getNotificationCount();
            } else {
              notificationCount = null;
            }
            updateLiveDataRegistration(4, notificationCount);
            if (notificationCount != null) {
              notificationCountValue = (String) notificationCount.getValue();
            } else {
              notificationCountValue = null;
            }
            hasNotificationCount = notificationCountValue != null;
            if ((dirtyFlags & 0x70L) != 0) {
                if (hasNotificationCount) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        } else {
            notificationCountValue = null;
            hasNotificationCount = false;
        }
    } else {
        notificationCountValue = null;
        wishlistCountValue = null;
        hasWishlistCount = false;
        cartCountValue = null;
        messageCountValue = null;
        isSearchEnabled = false;
        hasMessageCount = false;
        hasCartCount = false;
        hasNotificationCount = false;
    }
    String cartCountText;
    // Bit 0x400 is set only when a cart value is present, so parseInt never sees null here. The
    // value must still be a decimal integer, otherwise NumberFormatException is thrown. Example:
    // "3" gives the plural form for quantity 3.
    if ((dirtyFlags & 0x400L) != 0) {
        int count = Integer.parseInt(cartCountValue);
        cartCountText = this.homeSubtitle.getResources().getQuantityString(Plurals.cartCount, count);
    } else {
        cartCountText = null;
    }
    String notificationCountText;
    if ((dirtyFlags & 0x4000L) != 0) {
        int count = Integer.parseInt(notificationCountValue);
        notificationCountText = this.homeCategory.getResources().getQuantityString(Plurals.notificationCount, count);
    } else {
        notificationCountText = null;
    }
    String wishlistCountText;
    // Same pattern for the wishlist, using homeRating's resources; 0x1000 marks a present value.
    if ((dirtyFlags & 0x1000L) != 0) {
        int count = Integer.parseInt(wishlistCountValue);
        wishlistCountText = this.homeRating.getResources().getQuantityString(Plurals.wishlistCount, count);
    } else {
        wishlistCountText = null;
    }
    String messageCountText;
    if ((dirtyFlags & 0x100L) != 0) {
        int count = Integer.parseInt(messageCountValue);
        messageCountText = this.homeAction.getResources().getQuantityString(Plurals.messageCount, count);
    } else {
        messageCountText = null;
    }
    // without a value the zero form of the plural is shown
    long messageFlags = dirtyFlags & 0x64L;
    // A dirty message group without a value gets the zero plural. When the group is not dirty, the
    // text stays null and the views below are left untouched.
    if (messageFlags != 0) {
        if (!hasMessageCount) {
            messageCountText = this.homeAction.getResources().getQuantityString(Plurals.messageCount, 0);
        }
    } else {
        messageCountText = null;
    }
    long cartFlags = dirtyFlags & 0x62L;
    if (cartFlags != 0) {
        if (!hasCartCount) {
            cartCountText = this.homeSubtitle.getResources().getQuantityString(Plurals.cartCount, 0);
        }
    } else {
        cartCountText = null;
    }
    long wishlistFlags = dirtyFlags & 0x61L;
    if (wishlistFlags != 0) {
        if (!hasWishlistCount) {
            wishlistCountText = this.homeRating.getResources().getQuantityString(Plurals.wishlistCount, 0);
        }
    } else {
        wishlistCountText = null;
    }
    long notificationFlags = dirtyFlags & 0x70L;
    if (notificationFlags != 0) {
        if (!hasNotificationCount) {
            notificationCountText = this.homeCategory.getResources().getQuantityString(Plurals.notificationCount, 0);
        }
    } else {
        notificationCountText = null;
    }
    // Each group updates its number view and its phrase view together. Example: a cart count of
    // "3" puts 3 in homeTitle and the quantity-3 cart phrase in homeSubtitle, while a null count
    // sets homeTitle's text to null and shows the zero phrase.
    if (cartFlags != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeTitle, cartCountValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeSubtitle, cartCountText);
    }
    if (wishlistFlags != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homePrice, wishlistCountValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeRating, wishlistCountText);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // Receives false when search-enabled has no value, because safeUnbox turned the missing
        // value into false.
        ViewBindings.setHidden(this.homeCount, isSearchEnabled);
    }
    if (notificationFlags != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDistance, notificationCountValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeCategory, notificationCountText);
    }
    if (messageFlags != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeDate, messageCountValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeAction, messageCountText);
    }
  }

    @Override
    public void setViewModel(@Nullable net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2 ViewModel) {
        // Bit 0x20 sits in every group mask, so a new view model makes the next pass re-read its
        // state and re-register all five LiveData fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.handler is the only variable this layout accepts; any other id returns false.
        if (BR.handler == variableId) {
            setViewModel((net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
