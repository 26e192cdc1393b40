/*
 * Drives the sliding menu panel, which holds a profile header above an expandable list of menu
 * items. loadMenu fetches the user's menu through the web service and stores or clears URL lists
 * in MenuUrlStore. On success it rebinds the header and installs a new MenuAdapter. setupListeners
 * must be called so that list clicks reach handleItemClick, which acts on each item's type. A menu
 * open requested before the data arrives is kept in pendingMenuOpen and carried out once loadMenu
 * succeeds.
 */
package net.wellavik.launcher.presentation.screens.main.moremenu

import android.content.Context
import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.launcher.commons.legacycode.api.models.ItemMenu
import net.wellavik.launcher.commons.legacycode.api.models.Menu
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.launcher.commons.legacycode.data.utils.MenuUrlStore
import net.wellavik.launcher.commons.utils.DeviceAppHelper
import net.wellavik.launcher.helpers.AnimatedExpandableListView
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.helpers.ProfileHeaderView
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.utils.WebUrlResolver
import net.wellavik.launcher.views.adapters.MenuAdapter
import net.wellavik.planner.ui.extensions.dpToPx
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import uy.com.casamiento.launcher.R

class MoreMenuPresenter(private val context: Context,
                        private val menuItems: AnimatedExpandableListView,
                        private val slidingUpPanelLayout: SlidingUpPanelLayout,
                        private val systemUtils: DeviceAppHelper,
                        private val updateHomeTab: (UserMenu?) -> Unit,
                        private val onMoreMenuMessagesClicked: (String?) -> Unit,
                        private val onMoreMenuProfileClicked: (String?) -> Unit,
                        private val onProfileLoginClicked: () -> Unit) : MoreMenuView, ConnectionTypeProvider {

    /**
     * Set by setPendingMenuOpen. Only loadMenu's success path reads it and resets it to false, so
     * one request fires the show callback at most once.
     */
    private var pendingMenuOpen: Boolean = false

    @get:JvmName("headerView") // its getter would clash with getHelper() on the JVM
    private val helper: ProfileHeaderView by lazy {
        ProfileHeaderView(context,
            updateHomeTab,
            onMoreMenuMessagesClicked,
            onMoreMenuProfileClicked,
            onProfileLoginClicked)
    }

    override fun getHelper() = this.helper

    /**
     * Does the same two steps as loadMenu's success path: store the menu on the header, then
     * rebind it.
     */
    override fun updateUserMenu(userMenu: UserMenu) {
        this.helper.userMenu = userMenu
        this.helper.bindMenu()
    }

    /**
     * Assigns only when the state differs, unlike forceCollapse, which assigns COLLAPSED
     * unconditionally.
     */
    override fun collapsePanel() {
        if (this.slidingUpPanelLayout.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    /**
     * Only COLLAPSED leads to expanding. Any other state, such as EXPANDED, ANCHORED or DRAGGING,
     * leads to collapsing.
     */
    override fun togglePanel() {
        if (this.slidingUpPanelLayout.panelState === SlidingUpPanelLayout.PanelState.COLLAPSED) {
            expandPanel()
        } else {
            collapsePanel()
        }
    }

    override fun setPendingMenuOpen(pendingMenuOpen: Boolean) {
        this.pendingMenuOpen = pendingMenuOpen
    }

    /**
     * takeIf yields null for a badge of zero or less, so nothing is updated and the previous badge
     * stays. For example, 3 reaches updateMessageBadge(3) only when the list holds a MenuAdapter.
     */
    override fun highlightGroup(messageBadge: Int) {
        val adapter = this.menuItems.takeIf { messageBadge > 0 }
            ?.expandableListAdapter as? MenuAdapter
        adapter?.updateMessageBadge(messageBadge)
    }

    override fun forceCollapse() {
        this.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    override fun setupListeners(currentWebScreen: () -> WebPageHost?,
                                onHasToOpenLink: (String) -> Unit,
                                onPusherItemClicked: (String, String) -> Unit) {
        val list = this.menuItems
        // The header is added with no data and as not selectable, so it sits above the groups.
        list.addHeaderView(this.helper, null, false)

        //Determine which list item was clicked
        list.setOnGroupClickListener { _, _, groupPos, _ ->
            val adapter = list.expandableListAdapter as? MenuAdapter
            // A group with no real children is handled as a leaf and opened directly. Any other
            // group toggles with animation. If the adapter is not a MenuAdapter, the click also
            // goes to the expand or collapse branches.
            if (adapter != null && adapter.getRealChildrenCount(groupPos) == 0) {
                handleItemClick(adapter.getGroup(groupPos),
                    currentWebScreen,
                    onHasToOpenLink,
                    onPusherItemClicked)
            } else if (list.isGroupExpanded(groupPos)) {
                list.collapseGroupWithAnimation(groupPos)
            } else {
                list.expandGroupWithAnimation(groupPos)
            }
            // Returning true marks the click as handled, so the list's default expand handling
            // does not also run.
            true
        }

        //Determine which sublist item was clicked
        list.setOnChildClickListener { _, _, groupPos, childPos, _ ->
            val adapter = list.expandableListAdapter as MenuAdapter
            handleItemClick(adapter.getChild(groupPos, childPos),
                currentWebScreen,
                onHasToOpenLink,
                onPusherItemClicked)
            true
        }
    }

    override fun setupPanelListener() {
        this.slidingUpPanelLayout.run {
            // Touch starts enabled. The listener below turns it back on with every slide callback
            // and off on every state change the panel reports.
            isTouchEnabled = true
            addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(view: View,
                                          slideOffset: Float) {
                    this@run.isTouchEnabled = true
                }

                override fun onPanelStateChanged(panel: View,
                                                 previousState: SlidingUpPanelLayout.PanelState,
                                                 newState: SlidingUpPanelLayout.PanelState) {
                    this@run.isTouchEnabled = false
                }
            })
        }
    }

    /**
     * Returns if true panel is expanded
     *
     * @return boolean
     */
    override fun isExpanded(): Boolean {
        return this.slidingUpPanelLayout.panelState === SlidingUpPanelLayout.PanelState.EXPANDED
    }

    override fun getPanelState(): SlidingUpPanelLayout.PanelState = this.slidingUpPanelLayout.panelState


    override fun loadMenu(
        onNewUserMenu: (UserMenu?) -> Unit,
        onHasToShowMenu: () -> Unit
    ) {
        // If getWebService() returns null, no request is made and neither callback runs. A null
        // result, a result carrying an error, or a failure all clear both URL lists instead of
        // storing them.
        WebUrlResolver.getWebService()?.menuUser(object : Callback<Result<Menu>> {

            override fun success(result: Result<Menu>?,
                                 response: Response) {
                result?.run {
                    if (error == null) {
                        MenuUrlStore.run {
                            storeHideBarUrls(result)
                            storeStackBottomUrls(result)
                        }

                        val menu = result.result?.user
                        onNewUserMenu.invoke(menu)
                        helper.userMenu = result.result?.user
                        helper.bindMenu()

                        // A missing menu becomes an empty list, so the adapter is still replaced
                        // and the previous items disappear.
                        val items = result.result?.menu?.toList() ?: ArrayList()
                        menuItems.setAdapter(MenuAdapter(context, items.toMutableList()))
                        // The bottom padding comes from calculateBarsHeight and is reapplied on
                        // each successful load.
                        menuItems.setPadding(0, 0, 0, calculateBarsHeight())

                        // The flag is cleared before the callback runs, so a second response does
                        // not show the menu again.
                        if (pendingMenuOpen) {
                            pendingMenuOpen = false
                            onHasToShowMenu()
                        }
                    } else {
                        MenuUrlStore.run {
                            clearHideBarUrls()
                            clearStackBottomUrls()
                        }
                    }
                } ?: MenuUrlStore.run {
                    clearHideBarUrls()
                    clearStackBottomUrls()
                }
            }

            override fun failure(error: RetrofitError?) {
                MenuUrlStore.run {
                    clearHideBarUrls()
                    clearStackBottomUrls()
                }
            }
        })
    }

    /**
     * Acts on the item's type string. Javascript and pusher items collapse the panel and act only
     * for a logged-in user. The two guest-app types launch the installed app or open the link,
     * without collapsing. Any other item with a non-null link collapses the panel and opens the
     * link. A null option, or an unmatched type with no link, does nothing.
     */
    private fun handleItemClick(option: ItemMenu?,
                                currentWebScreen: () -> WebPageHost?,
                                onHasToOpenLink: (String) -> Unit,
                                onPusherItemClicked: (String, String) -> Unit) {
        //For listener case web
        if (option?.type == "javascript") {
            //Collapse the panel
            this.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

            //Execute the javascript
            if (UserSession.instance.user.isLogged) {
                // If there is no current web screen or it has no web view, the script is skipped.
                currentWebScreen.invoke()?.webView?.run {
                    runJavascript(option.link)
                }
            }

        //For pusher type
        } else if (option?.type == "pusher") {
            //Collapse the panel
            this.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

            // The panel is already collapsed here, even when the user is not logged in and nothing
            // else happens.
            if (UserSession.instance.user.isLogged) onPusherItemClicked.invoke(option.avatar, option.link)

        //For wedshoots
        } else if (option?.type == "guest-app-wedshoots") {
            openAppOrLink("net.wellavik.android.wedshoots", option.link, onHasToOpenLink)

        //For guests
        } else if (option?.type == "guest-app-wwforguests") {
            openAppOrLink("com.weddingwire.guests", option.link, onHasToOpenLink)
        } else if (option?.link != null) {

            //For external case web
            //Collapse the panel
            this.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

            onHasToOpenLink.invoke(option.link)
        }
    }

    /**
     * The link goes to onHasToOpenLink only when systemUtils reports the package as not installed.
     */
    private fun openAppOrLink(packageName: String, link: String, onHasToOpenLink: (String) -> Unit) {
        if (this.systemUtils.isPackageInstalled(packageName)) systemUtils.launchApp(packageName)
        else onHasToOpenLink.invoke(link)
    }

    private fun expandPanel() {
        if (slidingUpPanelLayout.panelState !== SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }

    /**
     * Reads the bars_height dimension in pixels, truncated to Int. If the lookup throws, it falls
     * back to 56 dp converted to pixels.
     */
    private fun calculateBarsHeight() =
        try {
            context.resources.getDimension(R.dimen.bars_height).toInt()
        } catch (e: Exception) {
            56.dpToPx()
        }
}
