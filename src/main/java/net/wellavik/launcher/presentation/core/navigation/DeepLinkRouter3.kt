/*
 * Gives deep-link routing its URL matchers, feature-flag checks, tab switching and native screen
 * openers as default members of an interface. Implementers supply only deepNavigationController.
 * Most members pass the router into the nested RouteMatchers object, which compares a URL's path
 * with pattern strings read from app resources and drives tabs through the navigation planner.
 * Native screens are pushed as deep screens on the current tab. Calls that need a
 * ProvidersFragmentHost do nothing when the given navigation object is anything else. The
 * companion object matches inbox URLs without needing a router instance.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.content.Context
import android.net.Uri
import java.net.URL
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.data.entities.maintab.TrackedMainTab
import net.wellavik.launcher.data.entities.maintab.UriMainTab
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.ProvidersFragmentHost
import net.wellavik.launcher.utils.AuthSolicUrlChecker
import net.wellavik.libraries.android.extensions.matchesUri
import net.wellavik.libraries.base.extensions.matchesPattern
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.InboxConversationFragment
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.InboxHomeFragment
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.TaskDetailFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.GuestListFragment
import org.koin.core.context.GlobalContext
import uy.com.casamiento.launcher.R

/**
 * Contrato de dependencias para el enrutador de deep links.
 */
interface DeepLinkRouter3 {
    /**
     * The only abstract member: every tab change, screen push and stack clear in this interface
     * goes through this planner.
     */
    val deepNavigationController: DeepNavigationPlanner

    /** The vendors (providers) tab. */
    val selectedTabIndex: Int get() = RouteMatchers.getProvidersTabIndex(this)

    /**
     * selectedTabIndex resolves to the fixed value 1, so tab 1 gives true and any other index
     * gives false.
     */
    fun isProvidersTab(tabIndex: Int): Boolean = RouteMatchers.isProvidersTabIndex(this, tabIndex)

    /**
     * The two flags are passed on unchanged: returnToWeb arrives in openWebViewInScreen as
     * mustForceURL and removeCurrentTab as checkStaticUrl. Nothing is opened unless
     * navigationInterface is a ProvidersFragmentHost.
     */
    fun createWebViewFragmentInNativePart(
        navigationInterface: Any?,
        url: URL,
        requestCode: Int,
        returnToWeb: Boolean = true,
        removeCurrentTab: Boolean = false
    ) {
        RouteMatchers.openWebViewInScreen(this, navigationInterface, url, requestCode, returnToWeb, removeCurrentTab)
    }

    /**
     * The default parentTabIndex is read from the planner at call time. The URL reaches the host
     * as a string.
     */
    fun showVendorsByCategoryFragment(
        navigationInterface: Any?,
        url: URL,
        parentTabIndex: Int = deepNavigationController.getCurrentTabIndex()
    ) = RouteMatchers.openUrlInScreen(this, navigationInterface, url, parentTabIndex)

    // The routers' names for the flags and matchers below.
    fun isNativeFlowEnabled(): Boolean = RouteMatchers.isNativeFlowEnabled(this)
    fun isPrimaryFlowEnabled(): Boolean = RouteMatchers.isPrimaryFlowEnabled(this)
    fun isSecondaryFlowEnabled(): Boolean = RouteMatchers.isSecondaryFlowEnabled(this)
    /**
     * Guest list and folder read FeatureFlags directly instead of going through RouteMatchers.
     */
    fun isGuestListEnabled(): Boolean = FeatureFlags.isNativeGuestlistEnabled()
    fun isFolderEnabled(): Boolean = FeatureFlags.isInboxEnabled()
    /**
     * These properties have no backing field, so the flag is read again on every access.
     */
    val isChecklistNativeEnabled: Boolean get() = FeatureFlags.isNativeChecklistEnabled()
    val isCategoriesNativeEnabled: Boolean get() = FeatureFlags.isNativeCatalogEnabled()
    val isHomeNativeEnabled: Boolean get() = FeatureFlags.isNativeHscEnabled()

    /**
     * Because these are member extensions, they can be called only inside a DeepLinkRouter3 scope.
     * this@DeepLinkRouter3 passes the router, and this passes the receiving URL.
     */
    fun URL.isChecklistMatched() = RouteMatchers.isChecklistMatched(this@DeepLinkRouter3, this)
    fun URL.isChecklistDetailMatched() = RouteMatchers.isChecklistDetailMatched(this@DeepLinkRouter3, this)
    fun URL.isGuestListMatched() = RouteMatchers.isGuestListMatched(this@DeepLinkRouter3, this)
    fun URL.isAddressCollectorListMatched() = RouteMatchers.isAddressCollectorListMatched(this@DeepLinkRouter3, this)
    fun URL.isBudgetMatched() = RouteMatchers.isBudgetMatched(this@DeepLinkRouter3, this)
    fun URL.isVendorsManagerMatched() = RouteMatchers.isVendorsManagerMatched(this@DeepLinkRouter3, this)
    fun URL.isWebsiteMatched() = RouteMatchers.isWebsiteMatched(this@DeepLinkRouter3, this)
    fun URL.isVendorsMatched() = RouteMatchers.isVendorsMatched(this@DeepLinkRouter3, this)
    fun URL.isVendorDetailMatched() = RouteMatchers.isVendorDetailMatched(this@DeepLinkRouter3, this)
    fun URL.isCategoriesMatched() = RouteMatchers.isCategoriesMatched(this@DeepLinkRouter3, this)
    fun URL.isHomeMatched() = RouteMatchers.isHomeMatched(this@DeepLinkRouter3, this)
    fun URL.isMoreInfoPage() = RouteMatchers.isMoreInfoPage(this@DeepLinkRouter3, this)
    /**
     * The receiver may be null. A null URL gives false, because a null path never equals the fixed
     * path string.
     */
    fun URL?.isContactRunUrl() = RouteMatchers.isContactRunUrl(this@DeepLinkRouter3, this)
    /**
     * Same check as hasDestCountryParam, offered as an extension on URL.
     */
    fun URL.hasDestCountry() = RouteMatchers.hasDestCountryParam(this@DeepLinkRouter3, this)
    fun hasDestCountryParam(url: URL) = RouteMatchers.hasDestCountryParam(this, url)
    /**
     * Returns true when the URL's full text contains "logout", and false for null.
     */
    fun isAuthenticatedUrl(url: URL?) = RouteMatchers.isLogoutUrl(this, url)
    /**
     * Returns null when no URI-backed tab's home or alternative home matches the URL.
     */
    fun URL.rootScreenOfTabIndex(mainTabList: List<MainTabItem>) = RouteMatchers.findTabIndexForUrl(this@DeepLinkRouter3, this, mainTabList)
    /**
     * Returns the list position of the first TrackedMainTab, or null when the list holds none.
     */
    fun List<MainTabItem>.planningToolsTabIndex() = RouteMatchers.findPlanningToolsTabIndex(this@DeepLinkRouter3, this)
    fun getProvidersTabIndex() = RouteMatchers.getProvidersTabIndex(this)
    fun isProvidersTabIndex(tabIndex: Int) = RouteMatchers.isProvidersTabIndex(this, tabIndex)
    /**
     * Throws a NullPointerException when the planner has no current entry.
     */
    fun getNavigationInterface(): NavigationEntry = RouteMatchers.getNavigationInterface(this)
    fun clearNavigationStack() = RouteMatchers.clearNavigationStack(this)
    fun refreshCurrentScreen(navigationInterface: Any?) = RouteMatchers.refreshCurrentScreen(this, navigationInterface)
    /**
     * Both tab activators sync the visible tab bar before changing the planner's tab. See
     * RouteMatchers for the per-case details.
     */
    fun activateHomeTab(view: MainView, index: Int) = RouteMatchers.activateHomeTab(this, view, index)
    fun activateProvidersTab(view: MainView, index: Int) = RouteMatchers.activateProvidersTab(this, view, index)

    /** The link names a destination country, and it is the one this app serves. */
    fun hasCurrentDestCountry(url: URL?): Boolean =
        url != null && Uri.parse(url.toString()).getQueryParameter("destCountry")
            ?.equals(RouteMatchers.getContext(this).getString(R.string.locale_country), ignoreCase = true) == true

    // The native screens the routers open, pushed on the current tab.
    private fun pushScreen(screen: NavigationEntry, tag: String) =
        deepNavigationController.addDeepScreen(screen, deepNavigationController.getCurrentTabIndex(), tag)

    /**
     * A new consent source is built on each call. ConsentManager is looked up through Koin each
     * time hasAcceptedConsent runs, not at creation, so Koin must already be started. Consent
     * counts as accepted whenever the banner would not be shown.
     */
    private fun legacyConsent() = object : LegacyConsentSource {
        override fun hasAcceptedConsent(): Boolean =
            !GlobalContext.get().koin.get<ConsentManager>().shouldShowBanner()
    }

    /**
     * The checklist fragment is pushed onto the current tab under the tag "checklist".
     */
    fun openChecklistNative(navigationInterface: Any?) =
        pushScreen(ChecklistFragment.create(legacyConsent(), null, true), "checklist")

    /**
     * The user id is read from UserSession at call time, so a signed-in session must exist.
     */
    fun openGuestListNative(navigationInterface: Any?) =
        pushScreen(GuestListFragment.create(UserSession.instance.user.userId, null, legacyConsent(), null, true), "guestlist")

    fun openTaskNative(navigationInterface: Any?, taskId: Int) =
        pushScreen(TaskDetailFragment.newInstance(taskId, null), "TASK_DETAIL_FRAGMENT")

    /**
     * folderId may be null. It goes to the inbox home together with the "deeplink" source string.
     */
    fun openFolder(navigationInterface: Any?, folderId: Int?) =
        pushScreen(InboxHomeFragment.create("deeplink", folderId, {}, null, {}), "inbox")

    /** Once archived or deleted, the conversation closes back to the inbox. */
    fun openAuthorizedSolicitation(navigationInterface: Any?, solicitationId: Int) {
        // One lambda serves both close callbacks. Either one pops the top fragment and shows the
        // one below it.
        val close = { deepNavigationController.removeFragmentFromStackAndShowPrevious() }
        pushScreen(InboxConversationFragment.create(solicitationId, close, close, null, null, {}), "conversation")
    }

    /**
     * Pushes no screen. Clearing every deep fragment on the tab leaves its root screen showing.
     */
    fun openCategoriesNative(navigationInterface: Any?, tabIndex: Int) =
        deepNavigationController.removeAllDeepFragments(tabIndex)

    /**
     * Works like openCategoriesNative: it only clears the tab's deep fragments so the root shows.
     */
    fun openHomeNative(navigationInterface: Any?, tabIndex: Int) =
        deepNavigationController.removeAllDeepFragments(tabIndex)

    /**
     * Every function takes the router as its first argument. Only some of them read it, for
     * deepNavigationController or selectedTabIndex.
     */
    object RouteMatchers {
        // Tabs are checked in list order, with homeUri before alternativeHomeUri, and the first
        // match wins. The result is the tab's own index field, not its list position. For example,
        // a matching tab at list position 0 whose index is 3 returns 3.
        fun findTabIndexForUrl(router: DeepLinkRouter3,
            urlFromNotification: URL,
            mainTabsList: List<MainTabItem>
        ): Int? {
            // Tabs that are not UriMainTab have no URIs to compare and are skipped.
            for (tabItem in mainTabsList.filterIsInstance<UriMainTab>()) {
                if (urlFromNotification.matchesUri(tabItem.homeUri, false)) {
                    return tabItem.index
                }
                if (urlFromNotification.matchesUri(tabItem.alternativeHomeUri, false)) {
                    return tabItem.index
                }
            }
            return null
        }

        // The ProvidersFragmentHost forwarders below all do nothing when navigationInterface is
        // null or of another type.
        fun selectTabIndex(router: DeepLinkRouter3, navigationInterface: Any?, position: Int) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.selectTab(position)
            }
        }

        // Only calls getVendorsFragment on the host. No value is returned to the caller.
        fun notifyScreenActive(router: DeepLinkRouter3, navigationInterface: Any?) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.getVendorsFragment()
            }
        }

        fun setScreenPosition(router: DeepLinkRouter3, navigationInterface: Any?, position: Int) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.getFragment(position)
            }
        }

        // Pops the current tab's stack through the planner.
        fun clearNavigationStack(router: DeepLinkRouter3) {
            router.deepNavigationController.popCurrentTab()
        }

        // On a providers host this calls getFavouritesFragment. Otherwise it does nothing.
        fun refreshCurrentScreen(router: DeepLinkRouter3, navigationInterface: Any?) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.getFavouritesFragment()
            }
        }

        fun onTabSelected(router: DeepLinkRouter3, navigationInterface: Any?, position: Int) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.setTab(position)
            }
        }

        fun updateScreenIndex(router: DeepLinkRouter3, navigationInterface: Any?, position: Int) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.setPage(position)
            }
        }

        fun onScreenVisible(router: DeepLinkRouter3, navigationInterface: Any?) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.getCategoriesFragment()
            }
        }

        fun setSelectedItem(router: DeepLinkRouter3, navigationInterface: Any?, value: Int?) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.setSelectedIndex(value)
            }
        }

        // The first three arguments of createFilteredVendorsFragment are null, the URL goes as a
        // string, and position goes last.
        fun openUrlInScreen(router: DeepLinkRouter3, navigationInterface: Any?, url: URL, position: Int) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.createFilteredVendorsFragment(null, null, null, url.toString(), position)
            }
        }

        // The flag wrappers read FeatureFlags on every call and ignore the router.
        fun isNativeFlowEnabled(router: DeepLinkRouter3): Boolean = FeatureFlags.isNativeFlowEnabled()

        fun isSecondaryFlowEnabled(router: DeepLinkRouter3): Boolean = FeatureFlags.isSecondaryFlowEnabled()

        fun isLegacyFlowEnabled(router: DeepLinkRouter3): Boolean = FeatureFlags.isLegacyFlowEnabled()

        fun isPrimaryFlowEnabled(router: DeepLinkRouter3): Boolean = FeatureFlags.isPrimaryFlowEnabled()

        fun isAltFlowEnabled(router: DeepLinkRouter3): Boolean = FeatureFlags.isAltFlowEnabled()

        // Resource patterns are read from the application context on each matcher call. Nothing is
        // cached.
        fun getContext(router: DeepLinkRouter3): Context = MainApplication.requireApplication()

        fun getNavigationInterface(router: DeepLinkRouter3): NavigationEntry =
            router.deepNavigationController.getCurrentEntry()!!

        // Fixed tab positions: home is 0 and providers is 1.
        fun getProvidersTabIndex(router: DeepLinkRouter3): Int = 1
        fun getHomeTabIndex(router: DeepLinkRouter3): Int = 0
        fun isHomeTabIndex(router: DeepLinkRouter3, tabIndex: Int): Boolean = tabIndex == getHomeTabIndex(router)
        fun isProvidersTabIndex(router: DeepLinkRouter3, index: Int): Boolean =
            index == router.selectedTabIndex

        // The tab bar is moved only when index is not home. For index 2, tab 0 is selected and
        // changeTab(0, true) runs. For index 0, only changeTab(0, false) runs.
        fun activateHomeTab(router: DeepLinkRouter3, view: MainView, index: Int) {
            if (!isHomeTabIndex(router, index)) {
                view.tabBar.selectTab(view.tabBar.getTabAt(getHomeTabIndex(router)))
            }
            router.deepNavigationController.changeTab(getHomeTabIndex(router), !isHomeTabIndex(router, index))
        }

        // Unlike activateHomeTab, changeTab always gets only the providers index and no second
        // flag.
        fun activateProvidersTab(router: DeepLinkRouter3, view: MainView, index: Int) {
            if (!router.isProvidersTab(index)) {
                view.tabBar.selectTab(view.tabBar.getTabAt(router.selectedTabIndex))
            }
            router.deepNavigationController.changeTab(router.selectedTabIndex)
        }

        // Does nothing when the tabs are equal. Otherwise the view model's current tab and
        // user-initiated flag are set first, then the tab bar, then the planner.
        fun switchTab(router: DeepLinkRouter3, view: MainView, currentTab: Int, targetTab: Int) {
            if (currentTab != targetTab) {
                view.mainViewModel.setCurrentTab(targetTab)
                view.mainViewModel.setTabUserInitiated(true)
                view.tabBar.selectTab(view.tabBar.getTabAt(targetTab))
                router.deepNavigationController.changeTab(targetTab, true)
            }
        }

        // Forwards url as a string plus the request code and both flags, in order, to the host.
        fun openWebViewInScreen(
            router: DeepLinkRouter3,
            navigationInterface: Any?,
            url: URL,
            requestCode: Int,
            mustForceURL: Boolean,
            checkStaticUrl: Boolean
        ) {
            if (navigationInterface is ProvidersFragmentHost) {
                navigationInterface.createWebViewFragmentInNativePart(url.toString(), requestCode, mustForceURL, checkStaticUrl)
            }
        }

        // This is a substring test on the raw query. "destCountry=x" gives true, a query
        // containing "mydestCountryFlag" also gives true, and a URL with no query gives false.
        fun hasDestCountryParam(router: DeepLinkRouter3, url: URL): Boolean =
            url.query?.contains("destCountry") == true

        // Exact path comparison, so a trailing slash or a different case does not match.
        fun isContactRunUrl(router: DeepLinkRouter3, url: URL?): Boolean =
            url?.path == "/emp-ContactarRun.php"

        fun isHomeMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(getContext(router).getString(R.string.pattern_home_hide_actionbar))

        // Matches when the resource string appears anywhere in the path, not as a pattern.
        fun isWebsiteMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.contains(getContext(router).getString(R.string.pattern_website))

        // Searches the whole URL text, including host and query, not only the path.
        fun isLogoutUrl(router: DeepLinkRouter3, url: URL?): Boolean =
            url?.toString()?.contains("logout") == true

        fun isMoreInfoPage(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path == "/emp-Form.php"

        fun isVendorsMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(
                getContext(router).getString(R.string.deep_link_pattern_vendors)
            )

        // Reads the same application instance that getContext returns.
        fun isVendorDetailMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(
                MainApplication.requireApplication().getString(R.string.deep_link_pattern_vendor)
            )

        // Requires the path to equal the resource string exactly.
        fun isVendorsManagerMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path == getContext(router).getString(R.string.pattern_vendors_manager)

        // A budget path with any query, such as "?tab=1", does not match.
        fun isBudgetMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(getContext(router).getString(R.string.pattern_budget)) &&
                pathInfo.query == null

        fun isCategoriesMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(getContext(router).getString(R.string.deep_link_pattern_categories))

        fun isAddressCollectorListMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(
                getContext(router).getString(R.string.deep_link_pattern_address_collector_list)
            )

        // Both patterns are always evaluated.
        fun isChecklistMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(
                getContext(router).getString(R.string.deep_link_pattern_checklist)
            ) or
                pathInfo.path.matchesPattern(
                    getContext(router).getString(R.string.pattern_checklist)
                )

        fun isChecklistDetailMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(getContext(router).getString(R.string.pattern_checklist_task))

        // Either resource pattern is enough. Like the checklist matcher, it uses or, so both
        // patterns are evaluated.
        fun isGuestListMatched(router: DeepLinkRouter3, pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(getContext(router).getString(R.string.deep_link_pattern_guestlist)) or
                pathInfo.path.matchesPattern(getContext(router).getString(R.string.pattern_guestlist))

        // Returns the list position, unlike findTabIndexForUrl. For [UriMainTab, TrackedMainTab]
        // it returns 1. The -1 that indexOfFirst gives for no match becomes null.
        fun findPlanningToolsTabIndex(
            router: DeepLinkRouter3,
            mainTabList: List<MainTabItem>
        ): Int? = mainTabList.indexOfFirst { it is TrackedMainTab }.takeIf { it != -1 }
    }

    /**
     * Called without a router instance. Patterns come straight from the application's resources.
     */
    companion object InboxRouteMatcher {
        // On the inbox home a missing or empty query still counts as a match.
        fun isInboxHomeMatched(pathInfo: URL): Boolean =
            if (pathInfo.path.matchesPattern(MainApplication.requireApplication().getString(R.string.pattern_inbox_home))) {
                // A non-empty query must contain "folder=". "?folder=2" matches, "?page=2" does
                // not.
                pathInfo.query?.takeIf { it.isNotEmpty() }?.contains("folder=") ?: true
            } else {
                // On the vendor-messages path, a "folder=" query is required, so a missing query
                // gives false.
                pathInfo.path.matchesPattern(MainApplication.requireApplication().getString(R.string.pattern_inbox_home_vendor_messages)) &&
                    pathInfo.query?.contains("folder=") == true
            }

        /**
         * Matches the conversation path pattern or an auth solicitation upload URL checked on the
         * full URL text. Both checks always run.
         */
        fun isInboxConversationMatched(pathInfo: URL): Boolean =
            pathInfo.path.matchesPattern(MainApplication.requireApplication().getString(R.string.pattern_inbox_conversation)) or
                AuthSolicUrlChecker.isAuthSolicUpload(pathInfo.toString())
    }
}
