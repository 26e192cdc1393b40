/*
 * Routes an in-app URL to a native screen or an embedded web view and reports whether the link was
 * taken. handleDeepLink checks the host against the supported domain, then tests a fixed sequence
 * of URL matchers; the first match picks one private handler, and that handler's Boolean becomes
 * the result. The planning tool links (checklist, guest list, budget, vendors manager, website)
 * need a logged-in user and move to the planning tools tab through switchToTab before opening
 * content. Every handler drives the shared deepNavigationController first and then tells MainView
 * which tab became active.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.net.Uri
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.data.entities.maintab.PathMainTab
import net.wellavik.launcher.data.entities.maintab.TypedUriMainTab
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import net.wellavik.launcher.utils.DisplayUtils
import uy.com.casamiento.launcher.R

/**
 * Implements both router interfaces and uses DeepLinkRouter3's implementations of the two feature
 * flags, so handleDeepLink and the guest list handler read them from there.
 */
class DeepLinkRouter2(
    override val deepNavigationController: DeepNavigationPlanner
) : DeepLinkRouter, DeepLinkRouter3 {

    /**
     * Tag for handleDeepLink and its handlers; openDeepLink logs under "DEEP_LINK" instead.
     */
    private val logTag: String = "InnerNavigation"

    /**
     * Read by the address collector branch of handleDeepLink and by handleGuestList to choose
     * between the native guest list and the web view.
     */
    override fun isGuestListEnabled(): Boolean = super<DeepLinkRouter3>.isGuestListEnabled()

    override fun isFolderEnabled(): Boolean = super<DeepLinkRouter3>.isFolderEnabled()

    /**
     * Returns true only when a branch matched and its handler reported success; an unsupported
     * host or a URL that no branch matches returns false without any navigation.
     */
    override fun handleDeepLink(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        lastURL: URL?,
        nextURL: URL,
        supportedDomain: String,
        isUserLogged: Boolean,
        returnToWeb: Boolean,
        calledFromPlanningTools: Boolean,
        mainTabList: List<MainTabItem>
    ): Boolean {
        // Both values are computed once and shared by the branches below; a null planning tools
        // index sends the planning handlers down their "Don't have Planning Tools" path, and a
        // null root index skips the root tab branch.
        val planningToolsTabIndex = mainTabList.planningToolsTabIndex()
        val rootScreenOfTabIndex = nextURL.rootScreenOfTabIndex(mainTabList)
        timber.log.Timber.tag(logTag).d(
            "New URL to handle. Tab: $tab, calledFromPlanningTools: $calledFromPlanningTools, " +
                "planningToolsTabIndex: $planningToolsTabIndex, rootScreenOfTabIndex: $rootScreenOfTabIndex, " +
                "isUserLogged: $isUserLogged, supportedDomain: $supportedDomain, nextURL: $nextURL"
        )
        var handled = false

        // An empty or foreign host stops routing here, before any matcher runs.
        if (isSupportedHost(nextURL.host, supportedDomain)) {
            // Branch order decides the route: only the first true condition runs. The logged-in
            // planning tool branches come before the root tab branch, so when the user is logged
            // out a checklist URL that is also a tab root falls through to handleRootTab.
            when {
                nextURL.isChecklistMatched() && isUserLogged -> {
                    handled = handleChecklist(mainView, tab, fragment, nextURL, planningToolsTabIndex)
                }
                nextURL.isGuestListMatched() && isUserLogged -> {
                    handled = handleGuestList(mainView, tab, fragment, nextURL, planningToolsTabIndex)
                }
                nextURL.isBudgetMatched() && isUserLogged -> {
                    handled = handleBudget(mainView, tab, fragment, nextURL, planningToolsTabIndex)
                }
                nextURL.isVendorsManagerMatched() && isUserLogged -> {
                    handled = handleVendorsManager(mainView, tab, fragment, nextURL, planningToolsTabIndex)
                }
                nextURL.isWebsiteMatched() && isUserLogged -> {
                    handled = handleWebsite(mainView, tab, fragment, nextURL, planningToolsTabIndex)
                }
                rootScreenOfTabIndex != null -> {
                    handled = handleRootTab(mainView, tab, fragment, lastURL, nextURL, isUserLogged, mainTabList, rootScreenOfTabIndex)
                }
                // A vendors URL that carries a destination country matches no branch here and ends
                // up unhandled.
                isCategoriesNativeEnabled &&
                    nextURL.isVendorsMatched() &&
                    !nextURL.hasDestCountry() -> {
                    handled = handleVendorsList(tab, fragment, lastURL, nextURL)
                }
                isChecklistNativeEnabled &&
                    nextURL.isChecklistDetailMatched() &&
                    isUserLogged -> {
                    handled = handleTaskDetail(tab, fragment, nextURL)
                }
                isGuestListEnabled() &&
                    nextURL.isAddressCollectorListMatched() &&
                    isUserLogged -> {
                    handled = handleAddressCollector(fragment)
                }
                // The inbox home test comes before the conversation test, so a URL matching both
                // opens the folder, not the solicitation.
                isFolderEnabled() &&
                    DeepLinkRouter3.isInboxHomeMatched(nextURL) &&
                    isUserLogged -> {
                    handled = handleFolder(fragment, nextURL)
                }
                isFolderEnabled() &&
                    DeepLinkRouter3.isInboxConversationMatched(nextURL) &&
                    isUserLogged -> {
                    handled = handleSolicitation(fragment, nextURL)
                }
            }
        }
        return handled
    }

    /**
     * Both patterns are compiled from string resources on every call and matched against the whole
     * URL path; categories are tested before vendors, and any other path opens in a web view in
     * the given tab.
     */
    override fun openDeepLink(url: URL, position: Int, fragment: Any?, tab: Int) {
        val categoriesPattern = Pattern.compile(
            MainApplication.requireApplication()
                .getString(R.string.deep_link_pattern_categories)
        )
        val vendorsPattern = Pattern.compile(
            MainApplication.requireApplication()
                .getString(R.string.deep_link_pattern_vendors)
        )
        when {
            categoriesPattern.matcher(url.path).matches() -> {
                timber.log.Timber.tag("DEEP_LINK").d("native-categories")
                // The navigation stack is popped to its root before the top entry of the tab at
                // position is read; only a ProvidersHubFragment there gets its first tab selected,
                // and any other entry is left as it is.
                deepNavigationController.popToRoot()
                val currentEntry = deepNavigationController.getTabTopEntry(position)
                if (currentEntry is net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment) {
                    currentEntry.selectFirstTab()
                }
            }
            vendorsPattern.matcher(url.path).matches() -> {
                timber.log.Timber.tag("DEEP_LINK").d("native-vendors")
                showVendorsByCategoryFragment(fragment, url, tab)
            }
            else -> {
                timber.log.Timber.tag("DEEP_LINK").d("web-vendor-detail")
                createWebViewFragmentInNativePart(fragment, url, tab)
            }
        }
    }

    /**
     * Case and trailing dots are ignored on both sides, and a leading dot on the domain is
     * dropped. For example, host "Shop.Example.com." becomes "shop.example.com" and domain
     * ".example.com" becomes "example.com", so the host matches through the ".example.com" suffix.
     * "badexample.com" matches neither the domain nor that suffix and is rejected.
     */
    private fun isSupportedHost(host: String?, supportedDomain: String): Boolean {
        if (host.isNullOrEmpty()) return false
        val normalizedHost = host.lowercase().trimEnd('.')
        val normalizedDomain = supportedDomain.lowercase().removePrefix(".").trimEnd('.')
        // A domain that normalizes to nothing, such as ".", would otherwise make the suffix test
        // accept every host ending in a dot.
        if (normalizedDomain.isEmpty()) return false
        return normalizedHost == normalizedDomain || normalizedHost.endsWith(".$normalizedDomain")
    }

    /**
     * The controller is switched first and MainView second; MainView receives both the old and the
     * new index.
     */
    private fun switchToTab(mainView: MainView, tab: Int, newTabIndex: Int) {
        deepNavigationController.changeTab(newTabIndex, false)
        mainView.activeTabAt(tab, newTabIndex)
    }

    /**
     * Returns the index of the first tab whose pattern matches the whole path. A malformed URL and
     * an unmatched path both return 0, so the caller cannot tell either case apart from a match on
     * the first tab.
     */
    override fun indexOfTab(urlString: String, mainTabList: List<MainTabItem>): Int {
        try {
            val url = DisplayUtils.toUrl(urlString)
            mainTabList.forEach {
                if (it.pattern.matcher(url.path).matches()) {
                    return mainTabList.indexOf(it)
                }
            }
        } catch (ex: MalformedURLException) {
            return 0
        }
        return 0
    }

    /**
     * Both sub-branches open the same web view in the planning tools tab; the only difference is
     * whether switchToTab runs first. Without a planning tools tab nothing opens and false is
     * returned, so the link counts as unhandled.
     */
    private fun handleBudget(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false
        if (planningToolsTabIndex != null) {
            if (tab != planningToolsTabIndex) {
                switchToTab(mainView, tab, planningToolsTabIndex)
                timber.log.Timber.tag(logTag).d("Budget matched & User logged - A - Have Planning Tools. Current tab isn't Planning Tools. Budget web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            } else {
                timber.log.Timber.tag(logTag).d("Budget matched & User logged - B - Have Planning Tools. Current tab is Planning Tools. Budget web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            }
            handled = true
        } else {
            timber.log.Timber.tag(logTag).d("Budget matched & User logged - C - Don't have Planning Tools. Budget web")
        }
        return handled
    }

    /**
     * The native checklist wins whenever it is enabled, including when no planning tools tab
     * exists (case E, which opens it in the current context and counts as handled). The web
     * fallback only runs when a planning tools tab exists, so with no such tab and the native
     * checklist disabled (case F) the result is false.
     */
    private fun handleChecklist(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false
        if (planningToolsTabIndex != null) {
            if (tab != planningToolsTabIndex) {
                switchToTab(mainView, tab, planningToolsTabIndex)
                if (isChecklistNativeEnabled) {
                    timber.log.Timber.tag(logTag).d("Checklist matched & User logged - A - Have Planning Tools. Current tab isn't Planning Tools. Checklist native")
                    openChecklistNative(fragment)
                } else {
                    timber.log.Timber.tag(logTag).d("Checklist matched & User logged - B - Have Planning Tools. Current tab isn't Planning Tools. Checklist web")
                    createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
                }
            } else {
                if (isChecklistNativeEnabled) {
                    timber.log.Timber.tag(logTag).d("Checklist matched & User logged - C - Have Planning Tools. Current tab is Planning Tools. Checklist native")
                    openChecklistNative(fragment)
                } else {
                    timber.log.Timber.tag(logTag).d("Checklist matched & User logged - D - Have Planning Tools. Current tab is Planning Tools. Checklist web")
                    createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
                }
            }
            handled = true
        } else {
            if (isChecklistNativeEnabled) {
                timber.log.Timber.tag(logTag).d("Checklist matched & User logged - E - Don't have Planning Tools. Checklist native")
                openChecklistNative(fragment)
                handled = true
            } else {
                timber.log.Timber.tag(logTag).d("Checklist matched & User logged - F - Don't have Planning Tools. Checklist web")
            }
        }
        return handled
    }

    /**
     * Clears the session only for a logged-in user whose link has utm_campaign equal to
     * "new_user_verification_mail"; any other value, a missing parameter or a logged-out user
     * leaves the session as it is.
     */
    private fun showNewUserVerification(
        mainView: MainView,
        nextURL: URL,
        isUserLogged: Boolean
    ) {
        // A parsing failure is swallowed so that handleRootTab still goes on to open the native
        // home screen.
        runCatching {
            if (isUserLogged) {
                val uri = Uri.parse(nextURL.toString())
                val campaign = uri.getQueryParameter("utm_campaign")
                if (campaign == "new_user_verification_mail") {
                    mainView.clearSession()
                }
            }
        }.onFailure {
            // Do nothing.
        }
    }

    /**
     * Follows the same six cases as handleChecklist, but the native path is chosen by
     * isGuestListEnabled(); with no planning tools tab and the native guest list disabled, the
     * result is false.
     */
    private fun handleGuestList(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false
        if (planningToolsTabIndex != null) {
            if (tab != planningToolsTabIndex) {
                switchToTab(mainView, tab, planningToolsTabIndex)
                if (isGuestListEnabled()) {
                    timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - A - Have Planning Tools. Current tab isn't Planning Tools. Guestlist native")
                    openGuestListNative(fragment)
                } else {
                    timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - B - Have Planning Tools. Current tab isn't Planning Tools. Guestlist web")
                    createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
                }
            } else {
                if (isGuestListEnabled()) {
                    timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - C - Have Planning Tools. Current tab is Planning Tools. Guestlist native")
                    openGuestListNative(fragment)
                } else {
                    timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - D - Have Planning Tools. Current tab is Planning Tools. Guestlist web")
                    createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
                }
            }
            handled = true
        } else {
            if (isGuestListEnabled()) {
                timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - E - Don't have Planning Tools. Guestlist native")
                openGuestListNative(fragment)
                handled = true
            } else {
                timber.log.Timber.tag(logTag).d("Guestlist matched & User logged - F - Don't have Planning Tools. Guestlist web")
            }
        }
        return handled
    }

    /**
     * Only refreshes the current screen, and always reports the link as handled.
     */
    private fun handleAddressCollector(fragment: Any?): Boolean {
        refreshCurrentScreen(fragment)
        return true
    }

    /**
     * A URL carrying the current destination country opens in a web view in the current tab.
     * Otherwise a numeric "idTarea" opens the native task, so "idTarea=42" opens task 42, while
     * "idTarea=abc" or a missing parameter falls back to the web view. Every path returns true.
     */
    private fun handleTaskDetail(tab: Int, fragment: Any?, nextURL: URL): Boolean {
        val isCurrentCountry = hasCurrentDestCountry(nextURL)
        if (isCurrentCountry) {
            createWebViewFragmentInNativePart(fragment, nextURL, tab)
        } else if (!isCurrentCountry) {
            val uri = Uri.parse(nextURL.toString())
            val idTask = uri.getQueryParameter("idTarea")?.toIntOrNull()
            if (idTask != null) {
                openTaskNative(fragment, idTask)
            } else {
                createWebViewFragmentInNativePart(fragment, nextURL, tab)
            }
        }
        return true
    }

    /**
     * The caller has already matched an inbox conversation URL, so a false result here makes the
     * whole deep link unhandled.
     */
    private fun handleSolicitation(fragment: Any?, nextURL: URL): Boolean {
        var handled = false
        val uri = Uri.parse(nextURL.toString())
        // Without a numeric "authsolic" id the link is left unhandled.
        // Only the part before the first "x" is used as the id; for "123x456" the id is 123.
        val solicitaionId = uri.getQueryParameter("authsolic")?.substringBefore("x")?.toIntOrNull()
        if (solicitaionId != null) {
            openAuthorizedSolicitation(fragment, solicitaionId)
            handled = true
        }
        return handled
    }

    /**
     * A missing or non-numeric "folder" parameter reaches openFolder as null instead of failing,
     * and the link is still reported as handled.
     */
    private fun handleFolder(fragment: Any?, nextURL: URL): Boolean {
        val uri = Uri.parse(nextURL.toString())
        val folderId = uri.getQueryParameter("folder")
        openFolder(fragment, folderId?.toIntOrNull())
        return true
    }

    /**
     * Coming from a URL that had a destination country, and when the controller can pop within
     * this tab, the existing vendors screen is reused and refreshed if it is a VendorsFragment. In
     * every other case a new vendors-by-category screen is opened. Either way the result is true.
     */
    private fun handleVendorsList(
        tab: Int,
        fragment: Any?,
        lastURL: URL?,
        nextURL: URL
    ): Boolean {
        if (lastURL != null && hasDestCountryParam(lastURL) && deepNavigationController.canPopTo(tab)) {
            timber.log.Timber.tag(logTag).d("Vendors list matched & doesn't have dest country - 1")
            (deepNavigationController.returnToVendorsFragment(tab) as? VendorsFragment)?.refreshVendors()
        } else {
            timber.log.Timber.tag(logTag).d("Vendors list matched & doesn't have dest country - 2")
            showVendorsByCategoryFragment(fragment, nextURL, tab)
        }
        return true
    }

    /**
     * Changes tab with true, where switchToTab passes false, then picks content by the target
     * tab's type: a PathMainTab shows the URL in a web view, and a TypedUriMainTab opens a native
     * screen. MainView is updated last, and the result is true even when no native branch matched
     * and no content was opened.
     */
    private fun handleRootTab(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        lastURL: URL?,
        nextURL: URL,
        isUserLogged: Boolean,
        mainTabList: List<MainTabItem>,
        rootScreenOfTabIndex: Int
    ): Boolean {
        timber.log.Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex. Moving to this")
        deepNavigationController.changeTab(rootScreenOfTabIndex, true)
        when (val mainTabItem = mainTabList[rootScreenOfTabIndex]) {
            is PathMainTab -> {
                timber.log.Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Web. Moving to this")
                // returnToWeb is false here, while the planning tool handlers pass true together
                // with removeCurrentTab.
                createWebViewFragmentInNativePart(fragment, nextURL, rootScreenOfTabIndex, returnToWeb = false)
            }
            is TypedUriMainTab -> {
                timber.log.Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Native. Moving to this")
                when {
                    isCategoriesNativeEnabled && nextURL.isCategoriesMatched() -> {
                        timber.log.Timber.tag(logTag).d("Url is root page of tab $rootScreenOfTabIndex and is Category list. Moving to this")
                        openCategoriesNative(fragment, rootScreenOfTabIndex)
                    }
                    // The native home opens only when the previous URL did not carry the current
                    // destination country, and the verification check runs before it.
                    isHomeNativeEnabled &&
                        nextURL.isHomeMatched() &&
                        !hasCurrentDestCountry(lastURL) -> {
                        showNewUserVerification(mainView, nextURL, isUserLogged)
                        openHomeNative(fragment, rootScreenOfTabIndex)
                    }
                }
            }
        }
        mainView.activeTabAt(tab, rootScreenOfTabIndex)
        return true
    }

    /**
     * Same shape as handleBudget: the planning tools tab is reached first when needed, and without
     * that tab the link stays unhandled.
     */
    private fun handleVendorsManager(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false
        if (planningToolsTabIndex != null) {
            if (tab != planningToolsTabIndex) {
                switchToTab(mainView, tab, planningToolsTabIndex)
                timber.log.Timber.tag(logTag).d("Vendors Manager matched & User logged - A - Have Planning Tools. Current tab isn't Planning Tools. Vendors Manager web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            } else {
                timber.log.Timber.tag(logTag).d("Vendors Manager matched & User logged - B - Have Planning Tools. Current tab is Planning Tools. Vendors Manager web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            }
            handled = true
        } else {
            timber.log.Timber.tag(logTag).d("Vendors Manager matched & User logged - C - Don't have Planning Tools. Vendors Manager web")
        }
        return handled
    }

    /**
     * Same shape as handleBudget and handleVendorsManager, differing only in its log messages.
     */
    private fun handleWebsite(
        mainView: MainView,
        tab: Int,
        fragment: Any?,
        nextURL: URL,
        planningToolsTabIndex: Int?
    ): Boolean {
        var handled = false
        if (planningToolsTabIndex != null) {
            if (tab != planningToolsTabIndex) {
                switchToTab(mainView, tab, planningToolsTabIndex)
                timber.log.Timber.tag(logTag).d("Website matched & User logged - A - Have Planning Tools. Current tab isn't Planning Tools. Website web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            } else {
                timber.log.Timber.tag(logTag).d("Website matched & User logged - B - Have Planning Tools. Current tab is Planning Tools. Website web")
                createWebViewFragmentInNativePart(fragment, nextURL, planningToolsTabIndex, returnToWeb = true, removeCurrentTab = true)
            }
            handled = true
        } else {
            timber.log.Timber.tag(logTag).d("Website matched & User logged - C - Don't have Planning Tools. Website web")
        }
        return handled
    }
}
