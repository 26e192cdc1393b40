/*
 * Binds one user menu row: the title text comes from the MenuItem, and a tap on the row reports
 * the item's URL and tracking parameters to the listener. setListener and setMenuItem store their
 * values, set dirty bits 0x1 and 0x2 and request a rebind, while invalidateAll sets 0x4 for a full
 * rebind. No LiveData is observed, so only those setters and invalidateAll schedule work.
 */
package net.wellavik.launcher.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.wellavik.launcher.presentation.BR;
import net.wellavik.launcher.presentation.generated.callback.PositionalClickListener;
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem;
import net.wellavik.launcher.presentation.homescreen.widget.usermenu.UserMenuAdapter;

public class UserMenuItemBinding
  extends MenuItemBinding
  implements PositionalClickListener.ClickHandler
{
  /**
   * Both are null because the row has no includes and no id-only views; mapBindings then fills two
   * slots, the root container and the title.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  public final ConstraintLayout container;
  public final TextView titleText;
  public final View.OnClickListener mCallback1;
  public long mDirtyFlags = -1L;
  
  public UserMenuItemBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  /**
   * Accepts the listener and menu item variables; any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled = true;
    if (BR.listener == variableId) {
      setListener((UserMenuAdapter.MenuTrackListener)variable);
    } else if (BR.menuItem == variableId) {
      setMenuItem((MenuItem)variable);
    } else {
      handled = false;
    }
    return handled;
  }
  
  /**
   * Sets only bit 0x1, and no view in executeBindings depends on it, because the listener is read
   * when a click happens.
   */
  public void setListener(UserMenuAdapter.MenuTrackListener listener)
  {
    menuActions = listener;
    synchronized (this)
    {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.listener);
    super.requestRebind();
  }
  
  /**
   * Sets bit 0x2, which makes the next pass re-read the title.
   */
  public void setMenuItem(MenuItem item)
  {
    menuItem = item;
    synchronized (this)
    {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.menuItem);
    super.requestRebind();
  }
  
  /**
   * Both values are read at click time, so a tap before either one is set does nothing.
   */
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    UserMenuAdapter.MenuTrackListener listener = menuActions;
    MenuItem item = menuItem;
    if ((listener != null) && (item != null)) {
      listener.onMenuTracked(item.getUrl(), item.getTrackingParams());
    }
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  /**
   * Mask 0x6 means an item change or a full rebind; a null item sets the title to null. The row's
   * click listener is attached only when 0x4 is set.
   */
  @Override
  public void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MenuItem item = menuItem;
    String title = null;
    long itemChanged = 0x6 & dirtyFlags;
    if ((itemChanged != 0L) && (item != null)) {
      title = item.getTitle();
    }
    if ((0x4 & dirtyFlags) != 0L) {
      container.setOnClickListener(mCallback1);
    }
    if (itemChanged != 0L) {
      titleText.setText(title);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * The click wiring depends on 0x4 alone, so a full rebind is the only path that attaches it.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  /**
   * Zero local fields matches onFieldChange always returning false; the callback is created before
   * invalidateAll, so the first pass can attach it.
   */
  public UserMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0);
    container = (ConstraintLayout)bindings[0];
    container.setTag(null);
    titleText = (TextView)bindings[1];
    titleText.setTag(null);
    setRootTag(root);
    mCallback1 = new PositionalClickListener(this, 1);
    invalidateAll();
  }
}
