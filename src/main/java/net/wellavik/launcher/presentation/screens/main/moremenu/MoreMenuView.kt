/*
 * Lists what the main screen calls on the sliding menu: panel state control, loading the menu,
 * wiring click listeners and access to the profile header.
 */
package net.wellavik.launcher.presentation.screens.main.moremenu

import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.helpers.ProfileHeaderView
import net.wellavik.launcher.presentation.core.WebPageHost

interface MoreMenuView {

    fun updateUserMenu(userMenu: UserMenu)
    fun collapsePanel()
    fun togglePanel()
    /**
     * Records a request to open the menu. A later successful loadMenu calls its onHasToShowMenu
     * callback.
     */
    fun setPendingMenuOpen(pendingMenuOpen: Boolean)
    fun highlightGroup(messageBadge: Int)
    fun forceCollapse()
    fun setupListeners(currentWebScreen: () -> WebPageHost?,
                       onHasToOpenLink: (String) -> Unit,
                       onPusherItemClicked: (String, String) -> Unit)

    fun setupPanelListener()
    fun isExpanded(): Boolean
    fun getHelper(): ProfileHeaderView
    fun getPanelState(): SlidingUpPanelLayout.PanelState
    /**
     * onNewUserMenu receives the fetched user menu, which may be null. onHasToShowMenu runs only
     * when an open is pending.
     */
    fun loadMenu(
        onNewUserMenu: (UserMenu?) -> Unit,
        onHasToShowMenu: () -> Unit
    )
}
