package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import androidx.databinding.ViewDataBinding
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuItem

/**
 * Custom view holder to handle binding and view events for the group - items.
 *
 * @param binding the corresponding views & viewmodel.
 */
internal class ItemViewHolder(
    private val binding: ViewDataBinding,
) : ChildViewHolder(binding.root) {

    /**
     * Use dataBinding to display the menuItem data on the screen
     * and bind the handler.
     *
     * @param menuItem, object containing the data to be displayed.
     */
    fun bindItem(menuItem: MenuItem, handler: Any) {
        binding.setVariable(net.wellavik.launcher.presentation.BR.menuItem, menuItem)
        binding.setVariable(net.wellavik.launcher.presentation.BR.handler, handler)
        // Called after both variables are set so the bindings apply at once instead of on the next
        // frame, keeping the recycled row in step with the new item.
        binding.executePendingBindings()
    }
}
