/*
 * Turns links into moves on a DeepNavigationPlanner back stack. handleDeepLink first rejects hosts
 * outside the supported domain. It then tests an ordered chain of feature flags, URL matchers and
 * signed-in checks, where the first true branch switches to the providers or home tab and opens a
 * native screen, a folder or an in-app web page. openDeepLink chooses between categories, vendors
 * and web detail using regexes from string resources. indexOfTab maps a URL path to the first tab
 * whose pattern matches it.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.net.Uri
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.providers.vendors.VendorsFragment
import timber.log.Timber
import uy.com.casamiento.launcher.R
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

/**
 * deepNavigationController overrides the member required by DeepLinkRouter3, because
 * DeepLinkRouter declares none.
 */
class NavigationRouter(override val deepNavigationController: DeepNavigationPlanner) : DeepLinkRouter, DeepLinkRouter3 {

    override fun openDeepLink(url: URL, tabIndex: Int, screen: Any?, position: Int) {
        // Both patterns are compiled from string resources on every call. matches() requires the
        // whole path to fit, and the path excludes host and query.
        val isSpecificItemValid = Pattern.compile(
            MainApplication.requireApplication().getString(R.string.deep_link_pattern_categories))
        val getItemVendorCategory = Pattern.compile(
            MainApplication.requireApplication().getString(R.string.deep_link_pattern_vendors))

        when {
            // Categories are tested before vendors, so a path matching both patterns is treated as
            // categories.
            isSpecificItemValid.matcher(url.path).matches() -> {
                Timber.tag("DEEP_LINK").d("native-categories")
                // The tab's top entry only gets its first tab selected when it is a
                // ProvidersHubFragment; otherwise the cast yields null and nothing happens.
                deepNavigationController.updateCurrentEntry(true)
                (deepNavigationController.getTabTopEntry(tabIndex) as? ProvidersHubFragment)?.selectFirstTab()
            }
            getItemVendorCategory.matcher(url.path).matches() -> {
                Timber.tag("DEEP_LINK").d("native-vendors")
                showVendorsByCategoryFragment(screen, url)
            }
            else -> {
                Timber.tag("DEEP_LINK").d("web-vendor-detail")
                // Any other path opens as a web page in the providers tab, regardless of the
                // tabIndex passed in.
                createWebViewFragmentInNativePart(screen, url, getProvidersTabIndex())
            }
        }
    }

    override fun handleDeepLink(
        mainView: MainView,
        tabIndex: Int,
        screen: Any?,
        url: URL?,
        nextURL: URL,
        supportedDomain: String,
        isUserLogged: Boolean,
        returnToWeb: Boolean,
        calledFromPlanningTools: Boolean,
        mainTabList: List<MainTabItem>
    ): Boolean {
        val isSamePageNavigation = supportedDomain.removePrefix(".").let { nextURL.host == it || nextURL.host.endsWith(".$it") }
        if (!isSamePageNavigation) {
            return false
        }

        when {
            // Branches are tried in order and the first true one wins. For example, a more-info
            // link opened while already on the providers tab skips this branch and falls through
            // to the later checks.
            isNativeFlowEnabled() && nextURL.isMoreInfoPage() && !isProvidersTabIndex(tabIndex) -> {
                activateProvidersTab(mainView, tabIndex)
                createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
            }
            isNativeFlowEnabled() && nextURL.isCategoriesMatched() -> {
                activateProvidersTab(mainView, tabIndex)
                clearNavigationStack()
                (getNavigationInterface() as? WebPageHost)?.hideProgress()
            }
            isNativeFlowEnabled() && nextURL.isVendorsMatched() && !nextURL.hasDestCountry() -> {
                activateProvidersTab(mainView, tabIndex)
                // The existing vendors screen is reused and refreshed only when the previous URL
                // was a contact-run page and the stack can pop to depth 1; otherwise a new vendors
                // screen is pushed.
                if (url != null && url.isContactRunUrl() && deepNavigationController.canPopTo(1)) {
                    (deepNavigationController.returnToVendorsFragment() as? VendorsFragment)?.refreshVendors()
                } else {
                    showVendorsByCategoryFragment(screen, nextURL)
                }
            }
            isNativeFlowEnabled() && nextURL.isVendorDetailMatched() -> {
                activateProvidersTab(mainView, tabIndex)
                createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
            }
            // The verification-mail check runs before the tab switch, so the session may be
            // cleared before home is shown.
            isPrimaryFlowEnabled() && nextURL.isHomeMatched() && !isAuthenticatedUrl(nextURL) -> {
                handleVerificationMail(mainView, nextURL, isUserLogged)
                activateHomeTab(mainView, tabIndex)
                clearNavigationStack()
            }
            isSecondaryFlowEnabled() && nextURL.isChecklistMatched() && isUserLogged -> {
                activateHomeTab(mainView, tabIndex)
                when (isAuthenticatedUrl(nextURL)) {
                    // Authenticated URLs stay as web pages; the rest open the native checklist.
                    true -> createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
                    false -> openChecklistNative(screen)
                }
            }
            isSecondaryFlowEnabled() && nextURL.isChecklistDetailMatched() && isUserLogged -> {
                activateHomeTab(mainView, tabIndex)
                when (isAuthenticatedUrl(nextURL)) {
                    true -> createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
                    false -> {
                        // For "?idTarea=42" task 42 opens natively; a missing or non-numeric value
                        // such as "abc" falls back to the web page.
                        val idTarea = Uri.parse("$nextURL").getQueryParameter("idTarea")
                        if (idTarea != null && idTarea.toIntOrNull() != null) {
                            openTaskNative(screen, idTarea.toInt())
                        } else {
                            createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
                        }
                    }
                }
            }
            isGuestListEnabled() && nextURL.isGuestListMatched() && isUserLogged -> {
                activateHomeTab(mainView, tabIndex)
                when (isAuthenticatedUrl(nextURL)) {
                    true -> createWebViewFragmentInNativePart(screen, nextURL, getProvidersTabIndex())
                    false -> openGuestListNative(screen)
                }
            }
            isGuestListEnabled() && nextURL.isAddressCollectorListMatched() && isUserLogged -> {
                activateHomeTab(mainView, tabIndex)
                // This link only refreshes the current screen after switching tabs.
                refreshCurrentScreen(screen)
            }
            isFolderEnabled() && DeepLinkRouter3.isInboxHomeMatched(nextURL) && isUserLogged -> {
                activateHomeTab(mainView, tabIndex)
                val folderId = Uri.parse("$nextURL").getQueryParameter("folder")
                // A missing or non-numeric folder parameter passes null to openFolder.
                openFolder(screen, folderId?.toIntOrNull())
            }
            isFolderEnabled() && DeepLinkRouter3.isInboxConversationMatched(nextURL) && isUserLogged -> {
                // A missing authsolic returns false from the whole method. Unlike the other
                // branches, this one activates no tab.
                val authSolic = Uri.parse("$nextURL").getQueryParameter("authsolic") ?: return false
                // Only the part before the first "x" is parsed, so "12x3" gives 12; a non-numeric
                // prefix reports the link as not handled.
                openAuthorizedSolicitation(screen, authSolic.substringBefore("x").toIntOrNull() ?: return false)
            }
            else -> return false
        }
        // Reaching this line means some branch acted, because the else branch returns false.
        return true
    }

    /**
     * Signs a signed-in user out when the link carries utm_campaign=new_user_verification_mail.
     * Any Throwable is swallowed so that routing continues.
     */
    private fun handleVerificationMail(mainView: MainView, url: URL, isUserLogged: Boolean) {
        try {
            if (isUserLogged && Uri.parse(url.toString()).getQueryParameter("utm_campaign") == "new_user_verification_mail") {
                mainView.clearSession()
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Both interfaces declare this method, so Kotlin requires an override; it uses
     * DeepLinkRouter3's body.
     */
    override fun isGuestListEnabled(): Boolean {
        return super<DeepLinkRouter3>.isGuestListEnabled()
    }

    override fun isFolderEnabled(): Boolean {
        return super<DeepLinkRouter3>.isFolderEnabled()
    }

    /**
     * Returns the position of the first tab whose pattern matches the whole URL path. A malformed
     * URL or no match gives 0, the first tab.
     */
    override fun indexOfTab(urlString: String, mainTabList: List<MainTabItem>): Int {
        try {
            val url = URL(urlString)
            mainTabList.forEach {
                if (it.pattern.matcher(url.path).matches()) {
                    return mainTabList.indexOf(it)
                }
            }
        } catch (_: MalformedURLException) {}
        return 0
    }

}
