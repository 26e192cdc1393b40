/*
 * Builds the list of five bottom-navigation tab descriptors that the launcher shows, picking one
 * of several fixed layouts from feature flags. getMainTabs is the entry point: it walks the flag
 * decision tree, delegates to one builder, and records in hasPlannerTab whether the chosen list
 * holds a TrackedMainTab. Each builder fills a five-slot array with PathMainTab, TypedUriMainTab,
 * TrackedMainTab or PlainMainTab entries. It resolves titles, paths and regex patterns from string
 * resources and URIs through buildEndpointUri or buildBaseUrl. Nothing is cached: every call reads
 * the flags and resources again and creates new tab objects.
 */
package net.wellavik.launcher.domain.usecases

import android.net.Uri
import java.util.regex.Pattern
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.data.entities.maintab.PathMainTab
import net.wellavik.launcher.data.entities.maintab.PlainMainTab
import net.wellavik.launcher.data.entities.maintab.TrackedMainTab
import net.wellavik.launcher.data.entities.maintab.TypedUriMainTab
import net.wellavik.launcher.environment.providers.UrlProvider
import uy.com.casamiento.launcher.R

/**
 * Stateless apart from hasPlannerTab, so the builders can be called from anywhere once the
 * application instance exists, which getString requires.
 */
object MainTabsUseCase {

    /**
     * The resource text sits between the https scheme and a trailing slash. It must therefore be a
     * bare host name, with no scheme or path of its own, or the parsed Uri gets a malformed
     * authority.
     */
    fun buildBaseUrl(urlId: Int): Uri {
        val uri = Uri
            .parse("https://${getString(urlId)}/")
        return uri
    }

    /**
     * Joins the web base URL and the path resource by plain string concatenation with no separator
     * inserted. Between them the two strings must supply exactly one slash, or the endpoint comes
     * out with a doubled or missing separator.
     */
    fun buildEndpointUri(pathId: Int): Uri {
        val uri = Uri
            .parse(UrlProvider.getWebBaseUrl() + getString(pathId))
        return uri
    }

    /**
     * Written only by getMainTabs, so it stays false until that method first runs. Calling a
     * builder such as getDefaultTabs directly does not update it. The private setter keeps outside
     * code from changing it out of step with the last returned list.
     */
    var hasPlannerTab: Boolean = false
        private set

    /**
     * Detects the planner by type alone, not by id or position. An empty list gives false, and a
     * list with any TrackedMainTab anywhere gives true.
     */
    fun containsPlannerTab(tabs: List<MainTabItem>): Boolean {
        return tabs.any { it is TrackedMainTab }
    }

    /**
     * Flags are read fresh on each call, so the layout can change between calls if a flag changes
     * at runtime.
     */
    fun getMainTabs(): List<MainTabItem> {
        // Outer branch order matters: the planner flag is checked before the dresses-icon flag.
        // With both on, the dresses-icon layout is never used.
        val result = when {
            FeatureFlags.isPlannerTabEnabled() -> {
                // Within the planner branch, native home with native vendors gives the typed home
                // and vendors layout. Native home alone gives getHomeSectionTabs. Native vendors
                // alone gives the path-home and typed-vendors layout. Neither flag gives
                // getDefaultTabs. Each of these four lists holds a TrackedMainTab at index 2.
                when {
                    FeatureFlags.isNativeHomeTabEnabled() -> {
                        if (FeatureFlags.isNativeVendorsTabEnabled()) {
                            getHomeSectionTabsWithPlanner()
                        } else {
                            getHomeSectionTabs()
                        }
                    }
                    FeatureFlags.isNativeVendorsTabEnabled() -> {
                        getVendorSectionTabsWithPlanner()
                    }
                    else -> {
                        getDefaultTabs()
                    }
                }
            }
            // Neither this branch nor the regional fallback includes a TrackedMainTab. Each ends
            // with the menu tab instead.
            FeatureFlags.isDressesIconEnabled() -> {
                getPlannerFirstTabs()
            }
            else -> getRegionalTabs()
        }

        // Updated after the list is chosen. Every planner-branch layout sets this to true, and
        // every other layout sets it back to false. For example, planner on with native home off
        // and native vendors on returns getVendorSectionTabsWithPlanner, so the value becomes
        // true.
        hasPlannerTab = containsPlannerTab(result)

        return result
    }

    /**
     * Throws, rather than returning a fallback, when the application instance is not available.
     * Every builder depends on this, so tab lists can only be built once the application exists.
     */
    fun getString(id: Int): String = MainApplication.requireApplication().getString(id)

    fun getDefaultTabs(): List<MainTabItem> {
        // Filled by index and then checked by requireNoNulls. If a slot is left unassigned while
        // editing, requireNoNulls throws IllegalArgumentException instead of returning a short
        // list. asList wraps the array as a fixed-size list, so callers cannot add or remove tabs.
        val tabs = arrayOfNulls<MainTabItem>(5)

        // Ids follow array positions 0 to 4. The order values 0 to 3 skip the tracked planner tab,
        // which takes no order, so the path tabs keep consecutive order values.
        tabs[0] = PathMainTab(
            id = 0,
            title = R.string.page_title_home,
            icon = R.drawable.prism_ic_tab_home,
            path = getString(R.string.path_home),
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = PathMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            path = getString(R.string.path_vendors),
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        // Carries only id, title, icon and event: no path, pattern or URIs. containsPlannerTab
        // relies on this being the only TrackedMainTab in the list.
        tabs[2] = TrackedMainTab(
            id = 2,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_planner,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_planning', 0, 1);"
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        // Unlike the other path tabs, webUrl here comes from a separate host resource through
        // buildBaseUrl. homePage is still built from the web base URL plus the community path.
        tabs[4] = PathMainTab(
            id = 4,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        return tabs.requireNoNulls().asList()
    }

    /**
     * The first tab carries the planning title but uses the home path, pattern, icon and URIs. The
     * community tab uses the dresses icon. The last slot is the menu tab, and no TrackedMainTab is
     * included.
     */
    fun getPlannerFirstTabs(): List<MainTabItem> {
        val tabs = arrayOfNulls<MainTabItem>(5)

        tabs[0] = PathMainTab(
            id = 0,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_home,
            path = getString(R.string.path_home),
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = PathMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            path = getString(R.string.path_vendors),
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = PathMainTab(
            id = 2,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_dresses,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        // Fills the fifth slot that the planner layouts give to the community tab. Community
        // therefore shifts to index 3, while keeping order 3 and its separate webUrl host.
        tabs[4] = createMenuTab(4)

        return tabs.requireNoNulls().asList()
    }

    /**
     * Home tab by path, typed vendors tab and the planner tab in the middle.
     */
    fun getVendorSectionTabsWithPlanner(): List<MainTabItem> {
        // Same construction and requireNoNulls guard as getDefaultTabs. Only the vendors slot
        // changes type.
        val tabs = arrayOfNulls<MainTabItem>(5)

        tabs[0] = PathMainTab(
            id = 0,
            title = R.string.page_title_home,
            icon = R.drawable.prism_ic_tab_home,
            path = getString(R.string.path_home),
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        // Identifies its content by tabType instead of a path string. It still takes the vendors
        // pattern and the same homePage and webUrl as the path-based vendors tab, so URL matching
        // is unchanged.
        tabs[1] = TypedUriMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            tabType = TypedUriMainTab.TabType.VENDORS,
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = TrackedMainTab(
            id = 2,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_planner,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_planning', 0, 1);"
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        tabs[4] = PathMainTab(
            id = 4,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        return tabs.requireNoNulls().asList()
    }

    /**
     * Typed home and vendors tabs and the planner tab in the middle.
     */
    fun getHomeSectionTabsWithPlanner(): List<MainTabItem> {
        // Differs from getVendorSectionTabsWithPlanner only in slot 0, where home becomes a typed
        // tab as well.
        val tabs = arrayOfNulls<MainTabItem>(5)

        // Uses the HOME tab type but keeps the home pattern and endpoint URIs, so links to the
        // home path still match this tab.
        tabs[0] = TypedUriMainTab(
            id = 0,
            title = R.string.page_title_home,
            icon = R.drawable.prism_ic_tab_home,
            tabType = TypedUriMainTab.TabType.HOME,
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = TypedUriMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            tabType = TypedUriMainTab.TabType.VENDORS,
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = TrackedMainTab(
            id = 2,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_planner,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_planning', 0, 1);"
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        tabs[4] = PathMainTab(
            id = 4,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        return tabs.requireNoNulls().asList()
    }

    /**
     * Reached only through getRegionalTabs when the vendors-with-menu flag is on. It matches
     * getPlanningHomeTabs except that slot 1 is a typed vendors tab instead of a path tab.
     */
    fun getVendorSectionTabs(): List<MainTabItem> {
        val tabs = arrayOfNulls<MainTabItem>(5)

        // Planning title on the home path, as in getPlannerFirstTabs. The icon here is the home
        // icon.
        tabs[0] = PathMainTab(
            id = 0,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_home,
            path = getString(R.string.path_home),
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = TypedUriMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            tabType = TypedUriMainTab.TabType.VENDORS,
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = PathMainTab(
            id = 2,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        // Menu tab at the end in place of a planner tab, so a list from here makes hasPlannerTab
        // false when returned through getMainTabs.
        tabs[4] = createMenuTab(4)

        return tabs.requireNoNulls().asList()
    }

    /**
     * Typed home, path-based vendors and the planner tab in the middle. getMainTabs picks this
     * when the planner and native home flags are on and the native vendors flag is off.
     */
    fun getHomeSectionTabs(): List<MainTabItem> {
        val tabs = arrayOfNulls<MainTabItem>(5)

        // Only the home slot is typed here. The vendors slot below stays a PathMainTab with its
        // path string.
        tabs[0] = TypedUriMainTab(
            id = 0,
            title = R.string.page_title_home,
            icon = R.drawable.prism_ic_tab_home,
            tabType = TypedUriMainTab.TabType.HOME,
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = PathMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            path = getString(R.string.path_vendors),
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = TrackedMainTab(
            id = 2,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_planner,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_planning', 0, 1);"
        )

        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        tabs[4] = PathMainTab(
            id = 4,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        return tabs.requireNoNulls().asList()
    }

    /**
     * Fallback layout from getRegionalTabs when the vendors-with-menu flag is off. All four
     * content tabs are path-based, and slot 4 is the menu tab.
     */
    fun getPlanningHomeTabs(): List<MainTabItem> {
        val tabs = arrayOfNulls<MainTabItem>(5)

        // Same planning title over home path and URIs as the other menu-ending layouts, so the
        // first tab is labelled differently from the default layout but opens the same endpoint.
        tabs[0] = PathMainTab(
            id = 0,
            title = R.string.page_title_planning,
            icon = R.drawable.prism_ic_tab_home,
            path = getString(R.string.path_home),
            order = 0,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_my-wedding', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_home)),
            homePage = buildEndpointUri(R.string.path_home),
            webUrl = buildEndpointUri(R.string.path_home)
        )

        tabs[1] = PathMainTab(
            id = 1,
            title = R.string.page_title_vendors,
            icon = R.drawable.prism_ic_tab_search,
            path = getString(R.string.path_vendors),
            order = 1,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_vendors', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_vendors)),
            homePage = buildEndpointUri(R.string.path_vendors),
            webUrl = buildEndpointUri(R.string.path_vendors)
        )

        tabs[2] = PathMainTab(
            id = 2,
            title = R.string.page_title_inspiration,
            icon = R.drawable.prism_ic_tab_inspo_2,
            path = getString(R.string.path_inspiration),
            order = 2,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_inspiration', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_inspiration)),
            homePage = buildEndpointUri(R.string.path_inspiration),
            webUrl = buildEndpointUri(R.string.path_inspiration)
        )

        // The community tab keeps the forums icon here, whereas getPlannerFirstTabs gives it the
        // dresses icon.
        tabs[3] = PathMainTab(
            id = 3,
            title = R.string.page_title_community,
            icon = R.drawable.prism_ic_tab_forums,
            path = getString(R.string.path_community),
            order = 3,
            event = "ga_trackEventAll('Navigation', 'a-click', 'd-mobile_app+s-tab_community', 0, 1);",
            pattern = Pattern.compile(getString(R.string.pattern_community)),
            homePage = buildEndpointUri(R.string.path_community),
            webUrl = buildBaseUrl(R.string.url_community)
        )

        // The id passed in becomes the menu tab's id. Index and id stay equal only because the
        // caller passes its own slot number.
        tabs[4] = createMenuTab(4)

        return tabs.requireNoNulls().asList()
    }

    /**
     * Holds only id, title and icon: no path, pattern, URIs or event. A menu tab built here has
     * nothing for URL matching to use.
     */
    fun createMenuTab(id: Int) = PlainMainTab(
        id = id,
        title = R.string.page_title_menu,
        icon = R.drawable.prism_ic_tab_more
    )

    /**
     * Chooses between two menu-ending layouts. Neither includes a TrackedMainTab, so through
     * getMainTabs this path always leaves hasPlannerTab false.
     */
    fun getRegionalTabs(): List<MainTabItem> {
        val tabs: List<MainTabItem> = when {
            // Only this flag is consulted here. The native home flag has no effect once
            // getMainTabs has fallen through to the regional layouts.
            FeatureFlags.isNativeVendorsTabWithMenuEnabled() -> {
                getVendorSectionTabs()
            }
            else -> {
                getPlanningHomeTabs()
            }
        }

        return tabs
    }
}
