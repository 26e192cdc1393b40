/*
 * Binds the home screen views to a HomeScreenViewModel2 and to the state object returned by its
 * getState(). Each observed LiveData has a local field id, and that id's change handler sets one
 * bit in mDirtyFlags. setViewModel, invalidateAll and those handlers then request a rebind.
 * executeBindings later snapshots the bits, re-reads only the affected LiveData and updates only
 * the views whose masks match. An included pending-messages binding is kept as a child that shares
 * the lifecycle owner, model, invalidation and execution pass, and clicks on the action icon and
 * help button come back through onItemClick as source ids 1 and 2.
 */
package net.wellavik.launcher.presentation.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.ColorRes;
import net.wellavik.launcher.presentation.LayoutIds;
import net.wellavik.launcher.presentation.ViewIds;
import net.wellavik.launcher.presentation.base.binding.ImageBinder;
import net.wellavik.launcher.presentation.base.binding.TextViewBindings;
import net.wellavik.launcher.presentation.base.binding.ViewBindings;
import net.wellavik.launcher.presentation.base.lifecycle.NullSafeLiveData;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel;
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2;

public class HomeScreenContentBinding extends HomeScreenBinding
  implements PositionalClickListener.ClickHandler
{
  /**
   * Twenty-four binding slots; slot 1, the content container, hosts the included pending-messages
   * layout whose binding lands in slot 15.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(24);
  /**
   * Maps view ids that carry no binding expression to slots 16 to 23, so mapBindings still hands
   * those views to the constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  public final HomeViewModelBinding pendingMessages;
  public final TextView locationDateText;
  public final TextView headerText;
  public final TextView placeholderText;
  public final LinearLayout contentContainer;
  public final TextView imageLabel;
  public final ImageView imagePlaceholder;
  public final TextView budgetText;
  public final ImageView budgetIcon;
  public final ConstraintLayout covidBanner;
  /**
   * Created once in the constructor and attached only on a full rebind; this one reports source id
   * 1 to onItemClick and the next one reports source id 2.
   */
  public final View.OnClickListener iconClickListener;
  public final View.OnClickListener covidHelpClickListener;
  // Bits 0x1-0x1000 track the observed LiveData fields, 0x2000 the view model, 0x4000 a full rebind.
  public long mDirtyFlags = -1L;
  
  /**
   * Runs once when the class loads, so the include and id-only views are registered before any
   * instance calls mapBindings.
   */
  static
  {
    sIncludes.setIncludes(1, new String[] { "view_pending_messages_hsc" }, new int[] { 15 }, new int[] { LayoutIds.view_pending_messages_hsc });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.inner_layout, 16);
    sViewsWithIds.put(ViewIds.top_bar, 17);
    sViewsWithIds.put(ViewIds.top_bar_start_icon, 18);
    sViewsWithIds.put(ViewIds.top_bar_end_icon, 19);
    sViewsWithIds.put(ViewIds.separator, 20);
    sViewsWithIds.put(ViewIds.section_icon, 21);
    sViewsWithIds.put(ViewIds.section_title, 22);
    sViewsWithIds.put(ViewIds.rv_cards, 23);
  }
  
  /**
   * Inflation entry point: mapBindings walks the root's tagged views into a 24-slot array, and the
   * array constructor below casts that array by slot index.
   */
  public HomeScreenContentBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  
  /**
   * Routes a LiveData change to the handler for its local field id, which must match the id passed
   * to updateLiveDataRegistration in executeBindings; for example, id 5 is the guest count label
   * and sets 0x20. A true result is what makes the base class request a rebind, so unknown ids
   * return false and schedule nothing.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed;
    switch (localFieldId)
    {
    case 0: 
      changed = onChangeLoading((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 1: 
      changed = onChangeHeading((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 2: 
      changed = onChangeExpanded((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 3: 
      changed = onChangeCount((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 4: 
      changed = onChangeLabel((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 5: 
      changed = onChangeCaption((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 6: 
      changed = onChangeEnabled((NullSafeLiveData)object, fieldId);
      break;
    case 7: 
      changed = onChangeChecked((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 8: 
      changed = onChangeDescription((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 9: 
      changed = onChangeTitle((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 10: 
      changed = onChangeSubtitle((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 11: 
      changed = onChangeSummary((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    case 12: 
      changed = onChangeSelected((androidx.lifecycle.MutableLiveData)object, fieldId);
      break;
    default: 
      changed = false;
    }
    return changed;
  }
  
  /**
   * Forwards the owner so that the included binding's own LiveData observers follow the same
   * lifecycle.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    pendingMessages.setLifecycleOwner(lifecycleOwner);
  }
  
  /**
   * Only BR.viewModel is accepted; any other id returns false, which tells the caller that the
   * variable does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled = true;
    if (BR.viewModel == variableId) {
      setViewModel((HomeScreenViewModel2)variable);
    } else {
      handled = false;
    }
    return handled;
  }
  
  /**
   * The model is stored before 0x2000 is flagged under the lock, so the next pass sees it; every
   * view mask in executeBindings except the click-listener one includes 0x2000.
   * notifyPropertyChanged lets observers of this binding react, and requestRebind schedules the
   * pass instead of running it now.
   */
  @Override
  public void setViewModel(HomeScreenViewModel2 model)
  {
    viewModel = model;
    synchronized (this)
    {
      mDirtyFlags |= 0x2000L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  
  /**
   * Local field 0, registered to the model's covid banner LiveData; sets 0x1. Only BR._all, the id
   * that LiveData changes are reported with, counts as a change; any other id returns false and
   * leaves the flags alone.
   */
  public final boolean onChangeLoading(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 1L;
      return true;
    }
  }
  
  /**
   * Local field 6, the state's isContentVisible LiveData; sets 0x40, which drives the shared
   * visibility block.
   */
  public final boolean onChangeEnabled(NullSafeLiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x40L;
      return true;
    }
  }
  
  /**
   * Local field 3, the highlight color; sets 0x8, which re-runs both image masks, 0x7608 and
   * 0x7008.
   */
  public final boolean onChangeCount(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 8L;
      return true;
    }
  }
  
  /**
   * Local field 12, the hasImage LiveData; sets 0x1000, which is part of the image masks 0x7608,
   * 0x7200 and 0x7008.
   */
  public final boolean onChangeSelected(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 4096L;
      return true;
    }
  }
  
  /**
   * Local field 9, the image text; sets 0x200, which affects both the image label and the image
   * load.
   */
  public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 512L;
      return true;
    }
  }
  
  /**
   * Local field 10, the image URL; sets 0x400, which only the 0x7608 image load checks.
   */
  public final boolean onChangeSubtitle(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 1024L;
      return true;
    }
  }
  
  /**
   * Local field 11, the wedding date label; sets 0x800, which it shares with the location label
   * under mask 0x6900.
   */
  public final boolean onChangeSummary(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 2048L;
      return true;
    }
  }
  
  /**
   * Source 1 comes from the action icon listener and calls onIconClick; source 2 comes from the
   * help button and calls openCovidHelp. The model is read at click time, so a null model or any
   * other source id does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    if (sourceId != 1) {
      if (sourceId == 2)
      {
        HomeScreenViewModel2 model = viewModel;
        if (model != null) {
          model.openCovidHelp();
        }
      }
    } else {
      HomeScreenViewModel2 model = viewModel;
      if (model != null) {
        model.onIconClick();
      }
    }
  }
  
  /**
   * Local field 2, the accent color; sets 0x4, which redraws the secondary image's color drawable
   * (0x6004) and reloads the image (0x6024).
   */
  public final boolean onChangeExpanded(androidx.lifecycle.MutableLiveData<Integer> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x4L;
      return true;
    }
  }
  
  /**
   * Local field 7, the favorite flag; sets 0x80, which recomputes the budget text and icon under
   * 0x6082.
   */
  public final boolean onChangeChecked(androidx.lifecycle.MutableLiveData<Boolean> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x80L;
      return true;
    }
  }
  
  /**
   * Local field 1, the budget label; sets 0x2, which also sits under 0x6082, so the favorite
   * branch that gates the budget is re-evaluated along with it.
   */
  public final boolean onChangeHeading(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x2L;
      return true;
    }
  }
  
  /**
   * Local field 5, the guest count label; sets 0x20, and its value becomes the URL the secondary
   * image is loaded from.
   */
  public final boolean onChangeCaption(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x20L;
      return true;
    }
  }
  
  /**
   * Local field 8, the location label; sets 0x100, which rebinds the combined location and date
   * text.
   */
  public final boolean onChangeDescription(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x100L;
      return true;
    }
  }
  
  /**
   * Local field 4, the header image URL LiveData; sets 0x10, and its value is set as the header
   * text.
   */
  public final boolean onChangeLabel(androidx.lifecycle.MutableLiveData<String> liveData, int fieldId)
  {
    if (fieldId != BR._all) {
      return false;
    }
    synchronized (this)
    {
      mDirtyFlags |= 0x10L;
      return true;
    }
  }
  
  // Re-evaluates only the bindings whose dirty bits are set; higher bits record the branch taken per expression.
  @Override
  public void executeBindings()
  {
    // Snapshots and clears the flags under the lock, so a LiveData change that arrives during this
    // pass sets a fresh bit and gets its own pass instead of being lost.
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The model is read once, so every branch in this pass works from the same instance.
    HomeScreenViewModel2 model = viewModel;
    HomeScreenViewModel homeViewModel;
    boolean noImage;
    String weddingDate;
    boolean notFavorite;
    int placeholderVisibility;
    String secondaryImageUrl;
    int contentVisibility;
    String location;
    Integer accentColor;
    boolean contentVisible;
    String headerValue;
    int covidBannerVisibility;
    boolean hasImage;
    String imageUrl;
    String imageText;
    // 0x7FFF covers every per-field, model and full-rebind bit; when none is set, all values keep
    // their defaults and only the child pass at the end runs.
    if ((0x7FFFL & dirtyFlags) != 0L) {
      // The banner bit 0x1 is excluded because the banner LiveData comes from the model itself,
      // not from getState(), so a banner-only change skips fetching the state.
      if ((0x7FFEL & dirtyFlags) != 0L) {
        if (model != null) {
          homeViewModel = model.getState();
        } else {
          homeViewModel = null;
        }
        if ((dirtyFlags & 0x6024L) != 0L) {
          LiveData accentColorData;
          LiveData secondaryImageData;
          if (homeViewModel != null) {
            accentColorData = homeViewModel.getAccentColor();
            secondaryImageData = homeViewModel.getGuestCountLabel();
          } else {
            accentColorData = null;
            secondaryImageData = null;
          }
          // Re-registering on each read moves the slot's observer to the LiveData of the current
          // state, so swapping models moves observation with it; a null LiveData just unregisters
          // the slot.
          updateLiveDataRegistration(2, accentColorData);
          updateLiveDataRegistration(5, secondaryImageData);
          if (accentColorData != null) {
            accentColor = (Integer) accentColorData.getValue();
          } else {
            accentColor = null;
          }
          if (secondaryImageData != null) {
            secondaryImageUrl = (String) secondaryImageData.getValue();
          } else {
            secondaryImageUrl = null;
          }
        } else {
          accentColor = null;
          secondaryImageUrl = null;
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
          LiveData headerData;
          if (homeViewModel != null) {
            headerData = homeViewModel.getHeaderImageUrl();
          } else {
            headerData = null;
          }
          updateLiveDataRegistration(4, headerData);
          if (headerData != null) {
            headerValue = (String) headerData.getValue();
          } else {
            headerValue = null;
          }
        } else {
          headerValue = null;
        }
        long contentChanged = dirtyFlags & 0x6040L;
        if (contentChanged != 0L) {
          LiveData contentVisibleData;
          if (homeViewModel != null) {
            contentVisibleData = homeViewModel.isContentVisible();
          } else {
            contentVisibleData = null;
          }
          updateLiveDataRegistration(6, contentVisibleData);
          // A null or unset Boolean unboxes to false, which leaves the details, header and main
          // image VISIBLE and the placeholder text GONE.
          contentVisible = ViewDataBinding.safeUnbox(contentVisibleData != null ? (Boolean) contentVisibleData.getValue() : null);
          if (contentChanged != 0L) {
            // High bits such as 0x400000 and 0x200000 record which side of a conditional was
            // taken; they live only in this local copy and gate dependent reads later in the same
            // pass.
            dirtyFlags |= contentVisible ? 4194304L : 2097152L;
          }
          // Visibility codes are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. A true flag makes
          // the details, header, location text and main image INVISIBLE and makes the placeholder
          // text VISIBLE.
          if (contentVisible) {
            contentVisibility = 4;
          } else {
            contentVisibility = 0;
          }
          boolean contentHidden = !contentVisible;
          if ((dirtyFlags & 0x6040L) != 0L) {
            dirtyFlags |= contentHidden ? 268435456L : 134217728L;
          }
          if (contentHidden) {
            placeholderVisibility = 8;
          } else {
            placeholderVisibility = 0;
          }
        } else {
          contentVisible = false;
          placeholderVisibility = 0;
          contentVisibility = 0;
        }
        long favoriteChanged = dirtyFlags & 0x6082L;
        if (favoriteChanged != 0L) {
          LiveData favoriteData;
          if (homeViewModel != null) {
            favoriteData = homeViewModel.isFavorite();
          } else {
            favoriteData = null;
          }
          updateLiveDataRegistration(7, favoriteData);
          // Example: when favorite is true, notFavorite is false and 0x8000 | 0x80000 are set, so
          // the budget LiveData is neither read nor re-registered this pass. When favorite is
          // false or unset, 0x10000 | 0x100000 are set and the budget is read.
          notFavorite = !ViewDataBinding.safeUnbox(favoriteData != null ? (Boolean) favoriteData.getValue() : null);
          if (favoriteChanged != 0L) {
            if (notFavorite) {
              dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
            } else {
              dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
            }
          }
        } else {
          notFavorite = false;
        }
        // Location and wedding date share one mask and one setHighlightedNames call, so a change
        // to either re-reads both.
        if ((dirtyFlags & 0x6900L) != 0L) {
          LiveData locationData;
          LiveData weddingDateData;
          if (homeViewModel != null) {
            locationData = homeViewModel.getLocationLabel();
            weddingDateData = homeViewModel.getWeddingDateLabel();
          } else {
            locationData = null;
            weddingDateData = null;
          }
          updateLiveDataRegistration(8, locationData);
          updateLiveDataRegistration(11, weddingDateData);
          if (locationData != null) {
            location = (String) locationData.getValue();
          } else {
            location = null;
          }
          if (weddingDateData != null) {
            weddingDate = (String) weddingDateData.getValue();
          } else {
            weddingDate = null;
          }
        } else {
          location = null;
          weddingDate = null;
        }
        // 0x7608 combines full rebind, model, hasImage, image URL, image text and highlight color;
        // all three image LiveData are re-read together because the tint, label and load call each
        // need more than one of them.
        long imageChanged = dirtyFlags & 0x7608L;
        if (imageChanged != 0L) {
          LiveData imageTextData;
          LiveData imageUrlData;
          LiveData hasImageData;
          if (homeViewModel != null) {
            imageTextData = homeViewModel.getImageText();
            imageUrlData = homeViewModel.getImageUrl();
            hasImageData = homeViewModel.getHasImage();
          } else {
            imageUrlData = null;
            hasImageData = null;
            imageTextData = null;
          }
          updateLiveDataRegistration(9, imageTextData);
          updateLiveDataRegistration(10, imageUrlData);
          updateLiveDataRegistration(12, hasImageData);
          imageText = imageTextData != null ? (String) imageTextData.getValue() : null;
          imageUrl = imageUrlData != null ? (String) imageUrlData.getValue() : null;
          hasImage = ViewDataBinding.safeUnbox(hasImageData != null ? (Boolean) hasImageData.getValue() : null);
          noImage = !hasImage;
          if (imageChanged != 0L) {
            // 0x40000 marks the no-image branch, which is the only case where the highlight color
            // is read later in this pass.
            if (noImage) {
              dirtyFlags |= 0x40000L;
            } else {
              dirtyFlags |= 0x20000L;
            }
          }
          // This narrower mask drops the URL and color bits because the label text and its
          // visibility depend only on hasImage and the image text. The no-image side sets
          // 0x1000000 and 0x100000000, which let the image-text emptiness test run below.
          if ((dirtyFlags & 0x7200L) != 0L) {
            long branchFlags;
            long textFlag;
            if (noImage) {
              branchFlags = dirtyFlags | 0x1000000L | 0x100000000L;
              textFlag = 68719476736L;
            } else {
              branchFlags = dirtyFlags | 0x800000L | 0x80000000L;
              textFlag = 34359738368L;
            }
            dirtyFlags = branchFlags | textFlag;
          }
        } else {
          imageUrl = null;
          hasImage = false;
          noImage = false;
          imageText = null;
        }
      } else {
        // Reached when only the banner bit is set: the state-derived values keep their defaults,
        // and no state-driven view is touched because none of their masks contains 0x1.
        imageUrl = null;
        imageText = null;
        accentColor = null;
        weddingDate = null;
        headerValue = null;
        secondaryImageUrl = null;
        location = null;
        homeViewModel = null;
        notFavorite = false;
        hasImage = false;
        noImage = false;
        contentVisible = false;
        placeholderVisibility = 0;
        contentVisibility = 0;
      }
      // Runs on a banner change, a model change or a full rebind, and reads the banner flag
      // straight from the model; null or unset gives GONE (8), and true gives VISIBLE (0).
      long bannerChanged = dirtyFlags & 0x6001L;
      if (bannerChanged != 0L) {
        LiveData bannerData;
        if (model != null) {
          bannerData = model.getCovidBannerVisible();
        } else {
          bannerData = null;
        }
        updateLiveDataRegistration(0, bannerData);
        boolean bannerVisible = ViewDataBinding.safeUnbox(bannerData != null ? (Boolean) bannerData.getValue() : null);
        if (bannerChanged != 0L) {
          dirtyFlags |= bannerVisible ? 1073741824L : 536870912L;
        }
        covidBannerVisibility = bannerVisible ? 0 : 8;
      } else {
        covidBannerVisibility = 0;
      }
    } else {
      placeholderVisibility = 0;
      imageUrl = null;
      weddingDate = null;
      imageText = null;
      location = null;
      headerValue = null;
      secondaryImageUrl = null;
      accentColor = null;
      homeViewModel = null;
      notFavorite = false;
      covidBannerVisibility = 0;
      contentVisible = false;
      noImage = false;
      hasImage = false;
      contentVisibility = 0;
    }
    int linkColor;
    // ColorRes.link_color is a resource id passed to setHighlightedNames; the 0 default is never
    // passed on, because that call runs under the same mask.
    if ((dirtyFlags & 0x6900L) != 0L) {
      linkColor = ColorRes.link_color;
    } else {
      linkColor = 0;
    }
    boolean budgetEmpty;
    String budget;
    // Both bits come only from the notFavorite side, so the budget LiveData is read and observed
    // only while the favorite flag is false or unset.
    if ((dirtyFlags & 0x110000L) != 0L) {
      LiveData budgetData;
      if (homeViewModel != null) {
        budgetData = homeViewModel.getBudgetLabel();
      } else {
        budgetData = null;
      }
      updateLiveDataRegistration(1, budgetData);
      if (budgetData != null) {
        budget = (String) budgetData.getValue();
      } else {
        budget = null;
      }
      // An empty or null budget string counts as empty here.
      if ((dirtyFlags & 0x100000L) != 0L) {
        budgetEmpty = TextUtils.isEmpty(budget);
      } else {
        budgetEmpty = false;
      }
    } else {
      budget = null;
      budgetEmpty = false;
    }
    Integer highlightColor;
    // Read only in the no-image branch, because only then does the tint use the highlight color.
    if ((dirtyFlags & 0x40000L) != 0L) {
      LiveData highlightColorData;
      if (homeViewModel != null) {
        highlightColorData = homeViewModel.getHighlightColor();
      } else {
        highlightColorData = null;
      }
      updateLiveDataRegistration(3, highlightColorData);
      if (highlightColorData != null) {
        highlightColor = (Integer) highlightColorData.getValue();
      } else {
        highlightColor = null;
      }
    } else {
      highlightColor = null;
    }
    boolean hasImageText;
    boolean imageTextEmpty;
    // Runs only in the no-image branch; an image text that is null or "" counts as empty.
    if ((dirtyFlags & 0x101000000L) != 0L) {
      imageTextEmpty = TextUtils.isEmpty(imageText);
      if ((dirtyFlags & 0x1000000L) != 0L) {
        hasImageText = !imageTextEmpty;
      } else {
        hasImageText = false;
      }
    } else {
      imageTextEmpty = false;
      hasImageText = false;
    }
    String shownImageText;
    if ((dirtyFlags & 0x7200L) != 0L) {
      // With an image the label text is cleared to ""; without one it shows the raw image text,
      // which may be null.
      shownImageText = noImage ? imageText : "";
    } else {
      shownImageText = null;
    }
    long budgetChanged = dirtyFlags & 0x6082L;
    int budgetIconVisibility;
    // Example: with favorite false and an empty budget, the budget text is "" and budgetIcon is
    // VISIBLE. With favorite false and a non-empty budget, that text shows and the icon is GONE.
    // With favorite true, the budget is forced to "" and the icon is GONE whatever the budget
    // LiveData holds.
    if (budgetChanged != 0L) {
      if (!notFavorite) {
        budget = "";
      }
      if (!notFavorite) {
        budgetEmpty = false;
      }
      if (budgetChanged != 0L) {
        dirtyFlags |= budgetEmpty ? 17179869184L : 8589934592L;
      }
      if (budgetEmpty) {
        budgetIconVisibility = 0;
      } else {
        budgetIconVisibility = 8;
      }
    } else {
      budget = null;
      budgetIconVisibility = 0;
    }
    Integer imageColor;
    // With an image, the tint is the default_image_background color resolved from mainImage;
    // without one, it is the highlight color.
    if ((dirtyFlags & 0x7608L) != 0L) {
      int colorValue;
      if (noImage) {
        // safeUnbox turns a missing or null highlight color into 0.
        colorValue = ViewDataBinding.safeUnbox(highlightColor);
      } else {
        colorValue = ViewDataBinding.getColorFromResource(mainImage, ColorRes.default_image_background);
      }
      imageColor = colorValue;
    } else {
      imageColor = null;
    }
    long imageTextChanged = dirtyFlags & 0x7200L;
    int imageTextVisibility;
    int imagePlaceholderVisibility;
    // With an image, both flags are forced false, so the label and the image placeholder both end
    // GONE. Without one, a non-empty text shows the label and an empty text shows the placeholder,
    // so exactly one of the two is VISIBLE.
    if (imageTextChanged != 0L) {
      if (!noImage) {
        hasImageText = false;
      }
      if (!noImage) {
        imageTextEmpty = false;
      }
      if (imageTextChanged != 0L) {
        dirtyFlags |= hasImageText ? 67108864L : 33554432L;
      }
      if ((dirtyFlags & 0x7200L) != 0L) {
        dirtyFlags |= imageTextEmpty ? 274877906944L : 137438953472L;
      }
      imageTextVisibility = hasImageText ? 0 : 8;
      imagePlaceholderVisibility = imageTextEmpty ? 0 : 8;
    } else {
      imageTextVisibility = 0;
      imagePlaceholderVisibility = 0;
    }
    // The content flag is applied to every view it governs in one place; imagePlaceholder,
    // budgetText, budgetIcon and secondaryImage get the flag through ViewBindings.setHidden
    // instead of a visibility code.
    if ((0x6040L & dirtyFlags) != 0L)
    {
      detailsLayout.setVisibility(contentVisibility);
      locationDateText.setVisibility(contentVisibility);
      headerText.setVisibility(contentVisibility);
      placeholderText.setVisibility(placeholderVisibility);
      ViewBindings.setHidden(imagePlaceholder, contentVisible);
      ViewBindings.setHidden(budgetText, contentVisible);
      ViewBindings.setHidden(budgetIcon, contentVisible);
      mainImage.setVisibility(contentVisibility);
      ViewBindings.setHidden(secondaryImage, contentVisible);
    }
    // Listeners are attached only on a full rebind, which the constructor triggers through
    // invalidateAll. A model change does not re-attach them, and it does not need to, because
    // onItemClick reads the model at click time.
    if ((0x4000L & dirtyFlags) != 0L)
    {
      covidHelpButton.setOnClickListener(covidHelpClickListener);
      actionIcon.setOnClickListener(iconClickListener);
    }
    if ((0x6900L & dirtyFlags) != 0L) {
      TextViewBindings.setHighlightedNames(locationDateText, location, weddingDate, linkColor);
    }
    if ((0x6010L & dirtyFlags) != 0L) {
      TextViewBindingAdapter.setText(headerText, headerValue);
    }
    if ((0x6001L & dirtyFlags) != 0L) {
      covidBanner.setVisibility(covidBannerVisibility);
    }
    // The child binding receives the model itself, not the state object, on a model change or full
    // rebind.
    if ((0x6000L & dirtyFlags) != 0L) {
      pendingMessages.setHomeViewModel(model);
    }
    if ((0x7200L & dirtyFlags) != 0L)
    {
      TextViewBindingAdapter.setText(imageLabel, shownImageText);
      imageLabel.setVisibility(imageTextVisibility);
      imagePlaceholder.setVisibility(imagePlaceholderVisibility);
    }
    if ((0x6082L & dirtyFlags) != 0L)
    {
      TextViewBindingAdapter.setText(budgetText, budget);
      budgetIcon.setVisibility(budgetIconVisibility);
    }
    // 0x7008 is a subset of 0x7608, so imageColor is always set here. The color drawable is
    // applied before loadImageWithTint runs with the same color, while a URL-only change (0x400)
    // skips this step and just reloads.
    if ((dirtyFlags & 0x7008L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(mainImage, Converters.convertColorToDrawable(imageColor));
    }
    if ((dirtyFlags & 0x7608L) != 0L) {
      ImageBinder.loadImageWithTint(mainImage, imageUrl, null, model, imageColor, hasImage, imageText);
    }
    // 0x6004 lies within 0x6024, so the accent color has already been read in this pass.
    if ((dirtyFlags & 0x6004L) != 0L) {
      ImageViewBindingAdapter.setImageDrawable(secondaryImage, Converters.convertColorToDrawable(accentColor));
    }
    if ((dirtyFlags & 0x6024L) != 0L) {
      ImageBinder.loadImage(secondaryImage, secondaryImageUrl, null, model, Boolean.FALSE, accentColor);
    }
    // The child binding runs its own pending bindings on every pass, whatever the flags hold.
    ViewDataBinding.executeBindingsOn(pendingMessages);
  }
  
  /**
   * Reports pending work if this binding has any dirty bit or the included child has pending
   * bindings.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (pendingMessages.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * 0x4000 alone is enough, because every view mask tested in executeBindings includes it. The
   * child is invalidated as well, so both refresh in the same pass.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 16384L;
    }
    pendingMessages.invalidateAll();
    requestRebind();
  }
  
  /**
   * Casts slots by fixed index to match the layout mapping: slot 0 is the root scroll view, 1 the
   * container holding the include, 15 the included binding, and 16 to 23 the id-only views. The 13
   * passed up is the number of observed LiveData slots, local field ids 0 to 12.
   */
  public HomeScreenContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 13, (ConstraintLayout)bindings[3], (View)bindings[20], (NestedScrollView)bindings[0], (TextView)bindings[14], (ImageView)bindings[13], (ImageView)bindings[21], (TextView)bindings[22], (ConstraintLayout)bindings[16], (RoundedImageView)bindings[4], (RecyclerView)bindings[23], (ImageView)bindings[18], (ImageView)bindings[19], (RoundedImageView)bindings[7], (RelativeLayout)bindings[17]);
    // Clearing the tags removes the binding markers that mapBindings used to find these views.
    detailsLayout.setTag(null);
    scrollView.setTag(null);
    covidHelpButton.setTag(null);
    actionIcon.setTag(null);
    contentContainer = (LinearLayout)bindings[1];
    contentContainer.setTag(null);
    locationDateText = (TextView)bindings[10];
    locationDateText.setTag(null);
    headerText = (TextView)bindings[11];
    headerText.setTag(null);
    covidBanner = (ConstraintLayout)bindings[12];
    covidBanner.setTag(null);
    pendingMessages = (HomeViewModelBinding)bindings[15];
    // Registers the included binding as a child of this one.
    setContainedBinding(pendingMessages);
    placeholderText = (TextView)bindings[2];
    placeholderText.setTag(null);
    imageLabel = (TextView)bindings[5];
    imageLabel.setTag(null);
    imagePlaceholder = (ImageView)bindings[6];
    imagePlaceholder.setTag(null);
    budgetText = (TextView)bindings[8];
    budgetText.setTag(null);
    budgetIcon = (ImageView)bindings[9];
    budgetIcon.setTag(null);
    mainImage.setTag(null);
    secondaryImage.setTag(null);
    // Tags the root view with this binding, so the binding can be looked up again from the view.
    setRootTag(root);
    // Both listeners must exist before invalidateAll schedules the first pass, because that pass
    // attaches them.
    iconClickListener = new PositionalClickListener(this, 1);
    covidHelpClickListener = new PositionalClickListener(this, 2);
    // Sets the full-rebind bit, so the first pass binds every view and attaches the click
    // listeners.
    invalidateAll();
  }
}
