package net.wellavik.launcher.presentation.homescreen.widget.usermenu

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.ACTION_CLICK
import androidx.databinding.ViewDataBinding
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup

/**
 * Custom view holder to handle binding and view events for the group - parent.
 *
 * @param binding the corresponding views & viewmodel.
 */
internal class MenuGroupViewHolder(
    private val binding: ViewDataBinding,
) : GroupViewHolder(binding.root) {

    /**
     * Use dataBinding to display the menuGroup data on the screen.
     * Groups with a submenu get an accessibility click action label.
     *
     * @param menuGroup, object containing the data to be displayed.
     */
    fun bindGroup(menuGroup: MenuGroup) {
        binding.setVariable(net.wellavik.launcher.presentation.BR.menuGroup, menuGroup)
        binding.executePendingBindings()

        // The delegate is reset on every bind so a recycled row that had a submenu does not keep
        // its action after rebinding to one without.
        ViewCompat.setAccessibilityDelegate(
            itemView,
            if (!menuGroup.submenu.isNullOrEmpty()) {
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                ACTION_CLICK,
                                if (menuGroup.isExpanded) {
                                    host.resources.getString(LauncherStrings.collapse)
                                } else {
                                    host.resources.getString(
                                        LauncherStrings.expand
                                    )
                                }
                            )
                        )
                    }
                }
            } else {
                // Null removes any delegate left from a previous bind.
                null
            }
        )
    }
}
