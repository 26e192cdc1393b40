/*
 * Keeps one list of NavigationEntry per tab in mainTabsWithContent and mirrors every push, insert
 * and removal on those lists as a transaction that adds, shows, hides or removes fragments in
 * containerId. openScreen is the main entry: it takes the isBusy flag, picks routeScreenToTab or
 * routeScreen by a feature flag, and those dispatch on the screen's type. A screen either goes to
 * pushToTab, goes to a helper that cuts a slice out of the stack and puts the screen on top, or
 * triggers a pop back to a root entry. Several root checks always read tab 0, even when the stack
 * they guard belongs to another tab. Pushes emit currentTabIndex on tabChangeSubject, and pops
 * that stop at the entry they look for emit it on backStackSubject.
 */
package net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.subjects.PublishSubject
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableEntry
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigableFragment
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationTarget
import net.wellavik.core_navigation.navigation_structure.interfaces.PageInfo
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.navigation_structure.interfaces.Navigable
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.interfaces.NavigationFragment
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController

/**
 * Every constructor value is mutable state with a public setter. getTabStacks returns this same
 * list object, so a caller that edits it edits the planner's stacks directly.
 */
class DeepNavigationPlannerImpl(
    private var currentTabIndex: Int,
    private var fragmentManager: FragmentManager?,
    private var containerId: Int,
    private var mainTabsWithContent: MutableList<MutableList<NavigationEntry>>,
    private var isBusy: Boolean
) : DeepNavigationPlanner {

    /**
     * Within this class only pushToTab emits on it, always currentTabIndex after the new screen
     * was added. getTabSelectedSubject hands it out, and as a PublishSubject it replays nothing to
     * late subscribers.
     */
    private val tabChangeSubject: PublishSubject<Int> = PublishSubject.create()

    /**
     * popToRoot, clearBackStack and popUntilTabRoot emit currentTabIndex here when their pop stops
     * at the entry they look for. A pop that empties the stack emits nothing.
     */
    private val backStackSubject: PublishSubject<Int> = PublishSubject.create()

    override fun getCurrentTabIndex(): Int = currentTabIndex
    override fun setCurrentTabIndex(index: Int) { currentTabIndex = index }
    override fun getTabStacks(): MutableList<MutableList<NavigationEntry>> = mainTabsWithContent
    override fun setTabStacks(stacks: MutableList<MutableList<NavigationEntry>>) { mainTabsWithContent = stacks }
    override fun getContainerId(): Int = containerId
    override fun setContainerId(containerId: Int) { this.containerId = containerId }
    override fun getTabSelectedSubject(): PublishSubject<Int> = tabChangeSubject
    override fun getBackStackSubject(): PublishSubject<Int> = backStackSubject
    override fun getFragmentManager(): FragmentManager? = fragmentManager
    override fun setFragmentManager(fragmentManager: FragmentManager?) { this.fragmentManager = fragmentManager }
    /**
     * setBusy lets other code hold the same flag. While the flag is true, openScreen does nothing,
     * popToRoot returns null and getPageInfo returns null.
     */
    override fun isBusy(): Boolean = isBusy
    override fun setBusy(busy: Boolean) { isBusy = busy }

    // Pushes the entry onto the given tab, the way openScreen pushes.
    override fun addDeepScreen(deepFragment: NavigationEntry, tabIndex: Int, address: String) =
        pushToTab(mainTabsWithContent[tabIndex], deepFragment, address)

    // A tab can be popped back to its first entry when something stands above it.
    override fun canPopTo(index: Int): Boolean = (mainTabsWithContent.getOrNull(index)?.size ?: 0) > 1

    // Pops the tab back to its first entry (the vendors list of the vendors tab) and returns it.
    override fun returnToVendorsFragment(index: Int): NavigationFragment {
        clearTabStackKeepingRoot(index, false)
        // The !! throws a NullPointerException if getFirstEntry gives null for index.
        return getFirstEntry(index)!!
    }

    override fun getCurrentFragment(): NavigationEntry? = getCurrentEntry()

    // True when the tab holds exactly two entries and the first one is not navigable or cannot go back
    override fun hasFragmentAt(index: Int): Boolean {
        var result = false
        // Any size other than exactly two, or a missing tab, leaves the result false.
        getTabEntries(index)?.takeIf { entries -> entries.size == 2 }?.let { entries ->
            val isNotNavigable = (entries.first() as? Navigable) == null
            (entries.first() as? Navigable)?.let { navigable ->
                result = navigable.canGoBack().not()
            }
            // Example: with two entries, a non-Navigable first entry gives true, and a Navigable
            // first entry that can go back gives false.
            result = result or isNotNavigable
        }
        return result
    }

    override fun getPageInfo(tabIndex: Int): PageInfo? {
        // While busy this returns null, which callers cannot tell apart from a tab that has no
        // PageInfo.
        if (isBusy.not()) {
            isBusy = true
            var pageInfo: PageInfo? = null
            // This throws if getTabEntries returns null for tabIndex.
            val tabStack = getTabEntries(tabIndex)!!
            // The scan runs from the top of the stack, so the PageInfo nearest the top wins.
            for (i in tabStack.indices.reversed()) {
                val entry = tabStack[i]
                if (entry is PageInfo) {
                    pageInfo = entry
                    break
                }
            }
            isBusy = false
            return pageInfo
        }
        return null
    }

    /**
     * Builds a new list on each call. It walks the tabs in order and each tab from bottom to top,
     * so the entries of tab 0 come first, and entries that are not NavigableEntry are skipped.
     */
    override fun getFragmentEntries(): List<NavigableEntry> {
        val entries = arrayListOf<NavigableEntry>()
        mainTabsWithContent.forEach { entryList ->
            entryList.forEach { entry ->
                if (entry is NavigableEntry) {
                    entries.add(entry)
                }
            }
        }

        return entries
    }

    /**
     * Unlike clearBackStack, this takes the isBusy flag and stops at a PageInfo rather than at a
     * core NavigationEntry.
     */
    fun popToRoot(tabIndex: Int): NavigationEntry? {
        if (isBusy.not()) {
            isBusy = true
            var poppedTo: NavigationEntry? = null
            val tabStack = getTabEntries(tabIndex)!!
            // Entries are removed from the top until the first PageInfo is reached. If there is
            // none, every entry is removed and null is returned.
            for (i in tabStack.indices.reversed()) {
                val entry = tabStack[i]
                if (entry !is PageInfo) {
                    removeDeepFragmentInTab(tabIndex)
                } else {
                    (entry as? DeepNavigationController.TabLifecycleListener)?.onVisibilityChanged(false)
                    // The PageInfo is shown with show(), not added again. The cast means a
                    // PageInfo that is not a Fragment throws ClassCastException. With a null
                    // fragmentManager nothing is shown, but the emission still happens and the
                    // entry is still returned.
                    fragmentManager?.beginTransaction()?.show(entry as Fragment)?.commit()

                    // The emitted value is currentTabIndex, even when tabIndex names another tab.
                    backStackSubject.onNext(currentTabIndex)

                    poppedTo = entry
                    break
                }
            }
            isBusy = false
            return poppedTo
        }
        return null
    }

    // Routes either to the requested tab or to the current one, depending on the feature flag
    fun openScreen(screen: NavigationEntry, tabIndex: Int, tag: String?) {
        // A call made while another operation holds isBusy is dropped, not queued.
        if (isBusy.not()) {
            isBusy = true
            // The flag is read on every call. routeScreen never reads its tabIndex argument, so
            // with the flag off the requested tab is ignored and the screen goes to the current
            // tab, or to tab 0 for a core NavigationEntry.
            if (FeatureFlags.isTabRoutingEnabled()) {
                routeScreenToTab(screen, tabIndex, tag)
            } else {
                routeScreen(screen, tabIndex, tag)
            }
            isBusy = false
        }
    }

    /**
     * Both conditions must hold: tab 0 has a NavigableFragment, and in stack the first
     * NavigationTarget sits before the first NavigableFragment. Otherwise the current tab is
     * popped back to its topmost NavigationTarget, and screen is not added at all.
     */
    fun insertAfterNavigable(
        stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?
    ) {
        if (hasTabRoot() && canInsertAfterRoot(stack)) {
            insertAfterTabRoot(stack, screen, tag)
        } else {
            popUntilTabRoot()
        }
    }

    fun routeScreen(
        screen: NavigationEntry,
        tabIndex: Int,
        tag: String?
    ) {
        // The stack comes from currentTabIndex, not from tabIndex. If the stack is empty, nothing
        // is pushed and the screen is dropped.
        val tabStack = mainTabsWithContent[currentTabIndex]
        if (tabStack.isNotEmpty()) {

            // The branches are tried in order, so an entry that implements several of these
            // interfaces takes the first branch that matches. Reordering them changes where such
            // screens go.
            when (screen) {
                is PageInfo -> {
                    // A PageInfo with the same title, key and subtitle as the current top entry is
                    // dropped, so reopening the visible page adds nothing.
                    if (isSameScreen(screen).not()) {
                        pushToTab(tabStack, screen, tag)
                    }
                }

                is NavigationTarget -> {
                    // hasRootScreen looks at tab 0 even though tabStack is the current tab. Once
                    // tab 0 holds a NavigationTarget, later targets on every tab go through
                    // insertAfterNavigable.
                    if (hasRootScreen().not()) {
                        pushToTab(tabStack, screen, tag)
                    } else {
                        insertAfterNavigable(tabStack, screen, tag)
                    }
                }

                is NavigableFragment -> {
                    // This mirrors the NavigationTarget branch with the types swapped: hasTabRoot
                    // checks tab 0 for a NavigableFragment, and insertWithinTab chooses between
                    // slicing and popping.
                    if (hasTabRoot().not()) {
                        pushToTab(tabStack, screen, tag)
                    } else {
                        insertWithinTab(tabStack, screen, tag)
                    }
                }

                is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry -> {
                    // A core NavigationEntry always moves to tab 0 first, and the stack is read
                    // again afterwards because setSelectedTabIndex changes currentTabIndex and so make
                    // tabStack point at the wrong tab.
                    setSelectedTabIndex(0)
                    val currentTabStack = mainTabsWithContent[currentTabIndex]
                    if (hasDeepScreen()) {
                        replaceFromDeepScreen(currentTabStack, screen, tag)
                    } else {
                        pushToTab(currentTabStack, screen, tag)
                    }
                }

                else -> {
                    // Entries of none of the listed types are pushed onto the current tab
                    // unchanged.
                    pushToTab(tabStack, screen, tag)
                }
            }
        }
    }

    fun routeScreenToTab(
        screen: NavigationEntry,
        tabIndex: Int,
        tag: String?
    ) {
        // The tab is selected before its stack is read, so pushToTab's tabChangeSubject emission
        // reports the new tab.
        setSelectedTabIndex(tabIndex)
        // A tabIndex outside mainTabsWithContent throws IndexOutOfBoundsException here.
        val tabStack = mainTabsWithContent[tabIndex]

        if (tabStack.isNotEmpty()) {
            when (screen) {
                is PageInfo -> {
                    if (isSameScreen(screen).not()) {
                        pushToTab(tabStack, screen, tag)
                    }
                }

                is NavigationTarget -> {
                    if (hasRootScreen().not()) {
                        pushToTab(tabStack, screen, tag)
                    } else {
                        insertAfterNavigable(tabStack, screen, tag)
                    }
                }

                is NavigableFragment -> {
                    if (hasTabRoot().not()) {
                        pushToTab(tabStack, screen, tag)
                    } else {
                        insertWithinTab(tabStack, screen, tag)
                    }
                }

                is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry -> {
                    val currentTabStack = mainTabsWithContent[tabIndex]
                    // Unlike routeScreen, the core NavigationEntry case checks the target tab
                    // itself and stays on it. The any() check ensures replaceFromDeepScreen finds
                    // a match, and currentTabStack and tabStack are the same list.
                    if (tabStack.any { it is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry }) {
                        replaceFromDeepScreen(tabStack, screen, tag)
                    } else {
                        pushToTab(currentTabStack, screen, tag)
                    }
                }

                else -> {
                    pushToTab(tabStack, screen, tag)
                }
            }
        } else {
            // When the tab is empty, every kind of screen is pushed onto it directly and none of
            // the insert or replace rules apply.
            when (screen) {
                is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry -> {
                    // mainTabsWithContent[tabIndex] is the same list as tabStack, so both branches
                    // behave alike.
                    pushToTab(mainTabsWithContent[tabIndex], screen, tag)
                }

                else -> {
                    pushToTab(tabStack, screen, tag)
                }
            }
        }
    }

    /**
     * Needs a NavigationTarget in tab 0 and, in stack, the first NavigableFragment before the
     * first NavigationTarget. Otherwise the current tab is popped back to its topmost
     * NavigableFragment, and screen is not added.
     */
    fun insertWithinTab(
        stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?
    ) {
        if (hasRootScreen() && canInsertBefore(stack)) {
            insertAfterDeepRoot(stack, screen, tag)
        } else {
            popUntilDeepRoot()
        }
    }

    fun replaceFromDeepScreen(
        stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?
    ) {
        // If there is no match, indexOfFirst gives -1 and subList throws. Callers check first
        // that the stack they pass holds a match.
        val navigable = stack.indexOfFirst { navigation ->
            navigation is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry
        }

        // The sublist is copied so that removing from stack does not invalidate it.
        val splitStack = stack.subList(navigable, stack.size).toMutableList()

        // removeAll works by equality, so any equal entry lower in the stack is removed as well.
        stack.removeAll(splitStack)

        // The screen goes on top. Example: stack [A, D, B], with D the first core NavigationEntry,
        // gives splitStack [D, B] and leaves [A, screen].
        stack.add(screen)

        // Fragments are detached only after the list no longer holds them.
        splitStack.detachFragment()

        // Nothing is hidden first, because the replaced entries leave through detachFragment. The
        // cast throws ClassCastException if screen is not a Fragment. A null fragmentManager skips
        // the add, while the list still holds the screen.
        fragmentManager?.beginTransaction()?.add(containerId, screen as Fragment, tag)?.show(screen)?.commit()
    }

    fun pushToTab(stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?) {
        // The entry used here is the top (visible) entry of the current tab.
        val currentScreen = mainTabsWithContent[currentTabIndex].lastOrNull()

        (currentScreen as? DeepNavigationController.TabLifecycleListener)?.onEnter()

        // The outgoing top entry is hidden, not removed, so it stays in its list and in its
        // FragmentManager. The onEnter call above goes to that outgoing entry before it is hidden.
        val fragment = currentScreen as? Fragment

        fragment?.let { fg ->
            fragmentManager?.beginTransaction()?.hide(fg)?.commit()
        }

        // The list is updated before the fragment transaction, and the tab change is emitted last.
        stack.add(screen)
        // commit() schedules the add, so the fragment appears asynchronously while stack already
        // holds the entry. A screen that is not a Fragment throws ClassCastException at the cast,
        // after the list has already changed.
        fragmentManager?.beginTransaction()?.add(containerId, screen as Fragment, tag)?.show(screen)?.commit()

        tabChangeSubject.onNext(currentTabIndex)
    }

    /**
     * Pops the current tab down to its topmost core NavigationEntry, shows it and emits on
     * backStackSubject. With none, every entry is removed and nothing is emitted. It neither
     * checks nor takes isBusy, and orEmpty makes a missing tab a no-op.
     */
    override fun clearBackStack() {
        val tabStack = getTabEntries(currentTabIndex).orEmpty()
        for (i in tabStack.indices.reversed()) {
            val entry = tabStack[i]
            if (entry !is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry) {
                removeDeepFragmentInTab(currentTabIndex)
            } else {
                val fragment = entry as? DeepNavigationController.TabLifecycleListener
                fragment?.onVisibilityChanged(false)
                fragmentManager?.beginTransaction()?.show(entry as Fragment)?.commit()

                backStackSubject.onNext(currentTabIndex)

                break
            }
        }
    }

    /**
     * Both indices are first occurrences despite the lastNavigableIndex name. insertAfterNavigable
     * calls insertAfterTabRoot only when this holds, so that subList gets its lower index first.
     */
    fun canInsertAfterRoot(stack: List<NavigationEntry>): Boolean {
        val firstPageIndex = stack.indexOfFirst { navigation ->
            navigation is NavigationTarget
        }
        val lastNavigableIndex = stack.indexOfFirst { navigation ->
            navigation is NavigableFragment
        }

        // Example: a NavigationTarget at 0 and a NavigableFragment at 2 gives true. A missing
        // NavigationTarget gives -1, so the result is true whenever any NavigableFragment exists.
        return firstPageIndex < lastNavigableIndex
    }

    /**
     * This always checks tab 0, whatever tab is current.
     */
    fun hasRootScreen(): Boolean {
        return getTabEntries(0)?.any { navigation ->
            navigation is NavigationTarget
        } ?: false
    }

    /**
     * Compares only with the top entry of the current tab. If either side is not a PageInfo the
     * answer is false, so a non-PageInfo screen is never treated as a duplicate.
     */
    fun isSameScreen(newScreen: NavigationEntry): Boolean {
        val currentScreen = getCurrentEntry()
        var isSameScreen = false

        if (currentScreen is PageInfo && newScreen is PageInfo) {
            val pageTitle = currentScreen.getPageTitle()
            val pageKey = currentScreen.getPageKey()
            val pageSubtitle = currentScreen.getPageSubtitle()
            val pageTitleNew = newScreen.getPageTitle()
            val pageKeyNew = newScreen.getPageKey()
            val pageSubtitleNew = newScreen.getPageSubtitle()
            // A null title, key or subtitle on the current screen counts as different, even when
            // the new value is also null.
            val isSameTitle = pageTitle?.equals(pageTitleNew) ?: false
            val isSameKey = pageKey?.equals(pageKeyNew) ?: false
            val isSameSubtitle = pageSubtitle?.equals(pageSubtitleNew) ?: false

            isSameScreen = isSameTitle && isSameKey && isSameSubtitle
        }

        return isSameScreen
    }

    /**
     * This mirrors canInsertAfterRoot with the types swapped. With no NavigationTarget the right
     * side is -1, and no index is below -1, so the result is false. Example: a NavigableFragment
     * at 1 and a NavigationTarget at 3 give true.
     */
    fun canInsertBefore(stack: List<NavigationEntry>): Boolean {
        val firstPageIndex = stack.indexOfFirst { navigation ->
            navigation is NavigableFragment
        }
        val lastNavigableIndex = stack.indexOfFirst { navigation ->
            navigation is NavigationTarget
        }

        return firstPageIndex < lastNavigableIndex
    }

    /**
     * Like hasRootScreen, this always reads tab 0, and a missing tab gives false.
     */
    fun hasTabRoot(): Boolean {
        return getTabEntries(0)?.any { navigation ->
            navigation is NavigableFragment
        } ?: false
    }

    /**
     * Reads tab 0 and looks for the core NavigationEntry type, which is a different type from the
     * NavigationEntry every stack holds. A missing tab gives false.
     */
    fun hasDeepScreen(): Boolean {
        return getTabEntries(0)?.any { navigation ->
            navigation is net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry
        } ?: false
    }

    fun insertAfterTabRoot(
        stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?
    ) {
        val firstPageIndex = stack.indexOfFirst { navigation ->
            navigation is NavigationTarget
        }
        val lastNavigableIndex = stack.indexOfFirst { navigation ->
            navigation is NavigableFragment
        }

        // This removes the entries from the first NavigationTarget up to, but not including, the
        // first NavigableFragment. For example, indices 1 and 3 remove entries 1 and 2. The first
        // index must not exceed the second, or subList throws.
        val splitStack = stack.subList(firstPageIndex, lastNavigableIndex).toMutableList()

        stack.removeAll(splitStack)

        // The screen is appended on top, not placed in the gap. Example: [T, A, N, B], with T a
        // NavigationTarget and N a NavigableFragment, removes [T, A] and leaves [N, B, screen].
        stack.add(screen)

        splitStack.detachFragment()

        fragmentManager?.beginTransaction()?.add(containerId, screen as Fragment, tag)?.show(screen)?.commit()
    }

    fun insertAfterDeepRoot(
        stack: MutableList<NavigationEntry>, screen: NavigationEntry, tag: String?
    ) {
        val firstPageIndex = stack.indexOfFirst { navigation ->
            navigation is NavigableFragment
        }
        val lastNavigableIndex = stack.indexOfFirst { navigation ->
            navigation is NavigationTarget
        }

        // This is the same split as insertAfterTabRoot with the roles swapped. It runs from the
        // first NavigableFragment up to the first NavigationTarget.
        val splitStack = stack.subList(firstPageIndex, lastNavigableIndex).toMutableList()

        stack.removeAll(splitStack)

        // Example: [N, A, T, B], with N a NavigableFragment and T a NavigationTarget, removes [N,
        // A] and leaves [T, B, screen].
        stack.add(screen)

        splitStack.detachFragment()

        fragmentManager?.beginTransaction()?.add(containerId, screen as Fragment, tag)?.show(screen)?.commit()
    }

    override fun navigateBack(
        isDeep: Boolean,
        isDeepRoot: Boolean
    ): Boolean {
        // Only reads the current tab's stack and decides. Nothing is popped here.
        val fs = mainTabsWithContent[currentTabIndex]
        return if (isDeep) {
            when {
                fs.isEmpty() -> false
                // A deep root counts as an entry of its own, so going back from it needs more than
                // two entries. Example: a size of 2 with isDeepRoot falls through to the
                // single-entry check.
                !isDeepRoot && fs.size > 1 -> true
                isDeepRoot && fs.size > 2 -> true
                else -> {
                    // With one or two entries, back is allowed only if the bottom entry can go
                    // back and is not active.
                    when (val fragment = fs[0]) {
                        is NavigableEntry -> fragment.canGoBack() && !fragment.isActive
                        else -> false
                    }
                }
            }
        } else {
            when {
                fs.isEmpty() -> false
                // Without isDeep, any stack of two or more allows back. Example: size 2 gives true
                // here, while with isDeep and isDeepRoot the same size falls through to the
                // bottom-entry check.
                fs.size > 1 -> true
                else -> {
                    when (val fragment = fs[0]) {
                        is NavigableEntry -> fragment.canGoBack() && !fragment.isActive
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * commitNow removes each fragment synchronously, before the caller schedules the new screen's
     * add. Entries that are not Fragments, or whose fragmentManager is null, are skipped.
     */
    fun List<NavigationEntry>.detachFragment() {
        forEach { navigation ->
            val fragment = navigation as? Fragment
            // Each fragment uses its own fragmentManager, not the planner's fragmentManager.
            fragment?.fragmentManager?.beginTransaction()
                ?.apply {
                    remove(fragment)
                }
                ?.commitNow()
        }
    }

    fun popUntilTabRoot() {
        val tabStack = getTabEntries(currentTabIndex)!!
        for (i in tabStack.indices.reversed()) {
            // Entries above the first NavigationTarget are removed. If there is none, the whole
            // stack is removed and nothing is emitted.
            if (tabStack[i] !is NavigationTarget) {
                removeDeepFragmentInTab(currentTabIndex)
            } else {
                val fragment = tabStack[i]
                (fragment as? DeepNavigationController.TabLifecycleListener)?.onVisibilityChanged(false)
                fragmentManager?.beginTransaction()?.show(fragment as Fragment)?.commit()

                backStackSubject.onNext(currentTabIndex)

                break
            }
        }
    }

    /**
     * Pops the current tab down to its topmost NavigableFragment and shows it. With none, every
     * entry is removed. The !! throws when getTabEntries gives null for the current tab.
     */
    fun popUntilDeepRoot() {
        val tabStack = getTabEntries(currentTabIndex)!!
        for (i in tabStack.indices.reversed()) {
            if (tabStack[i] !is NavigableFragment) {
                removeDeepFragmentInTab(currentTabIndex)
            } else {
                val fragment = tabStack[i]
                (fragment as? DeepNavigationController.TabLifecycleListener)?.onVisibilityChanged(false)
                fragmentManager?.beginTransaction()?.show(fragment as Fragment)?.commit()
                // Unlike popUntilTabRoot, this emits nothing on backStackSubject.
                break
            }
        }
    }

    /**
     * True when the given tab holds a PageInfo at any depth. A missing tab gives false.
     */
    fun hasPageInfo(tabIndex: Int): Boolean {
        return getTabEntries(tabIndex)?.any { entry ->
            entry is PageInfo
        } ?: false
    }

    fun findCurrentDeepFragment(): net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry? {
        // The result is the lowest matching entry in the stack, not the topmost one.
        return getTabEntries(currentTabIndex)
            ?.filterIsInstance<net.wellavik.core_navigation.navigation_structure.interfaces.NavigationEntry>()
            ?.firstOrNull()
    }
}
