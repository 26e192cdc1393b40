package net.wellavik.navigation_structure.navigation.deepnavigationcontroller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.subjects.PublishSubject
import net.wellavik.navigation_structure.interfaces.Navigable
import net.wellavik.navigation_structure.interfaces.NavigationEntry

interface DeepNavigationController {

    interface TabLifecycleListener {
        fun onEnter() {}
        fun onExit() {}
        fun onVisibilityChanged(visible: Boolean) {}
        fun onRefresh() {}
        fun onPopped() {}
        fun onPause2() {}
    }

    /** Todas las entradas raíz (posición 0) de cada tab */
    fun getRootEntries(): MutableList<NavigationEntry> {
        // Tabs with an empty stack are skipped, so the result can be shorter than the number of
        // tabs.
        val roots = mutableListOf<NavigationEntry>()
        for (stack in getTabStacks()) {
            stack.firstOrNull()?.let { roots.add(it) }
        }
        return roots
    }

    /** El índice del tab actualmente seleccionado */
    fun getCurrentTabIndex(): Int
    fun setCurrentTabIndex(index: Int)

    /** La entrada base (posición 0) en el stack del tab indicado */
    fun getFirstEntry(index: Int): NavigationEntry? = getTabStacks()[index].firstOrNull()

    /** Lista de entradas de un tab concreto */
    fun getTabEntries(index: Int): MutableList<NavigationEntry> = getTabStacks()[index]

    /** Stacks de entradas de todas las pestañas */
    fun getTabStacks(): MutableList<MutableList<NavigationEntry>>
    fun setTabStacks(stacks: MutableList<MutableList<NavigationEntry>>)

    /** Id del contenedor donde se añaden los fragments */
    fun getContainerId(): Int
    fun setContainerId(containerId: Int)

    /** Subject para notificar cambios de selección de pestaña */
    fun getTabSelectedSubject(): PublishSubject<Int>
    /** Subject para notificar cambios en el back‑stack */
    fun getBackStackSubject(): PublishSubject<Int>

    /** FragmentManager con el que se realizan las transacciones */
    fun getFragmentManager(): FragmentManager?
    fun setFragmentManager(fragmentManager: FragmentManager?)

    /** Flag ocupado: evita operaciones simultáneas mientras se navega */
    fun isBusy(): Boolean
    fun setBusy(busy: Boolean)

    /**
     * Guarda el FragmentManager y el contenedor a usar.
     * @param fm FragmentManager principal
     * @param containerId id del contenedor de los fragments
     */
    fun attachToFragmentManager(fm: FragmentManager?, containerId: Int) {
        setFragmentManager(fm)
        setContainerId(containerId)
    }

    /** Añade un nuevo fragment "profundo" en la tab dada */
    fun addDeepScreen(deepFragment: NavigationEntry, tabIndex: Int = getCurrentTabIndex(), address: String)

    /** Top fragment en la tab activa */
    fun getCurrentEntry(): NavigationEntry? = getTabStacks()[getCurrentTabIndex()].lastOrNull()

    /** Gestiona el "atrás" de la entrada actual si es Navigable; si no, la elimina del stack */
    fun updateCurrentEntry(showPrevious: Boolean) {
        // The busy flag makes a call that arrives during another operation a no-op; it is not
        // queued for later.
        if (isBusy()) return
        setBusy(true)
        val current = getCurrentEntry()
        if (current is Navigable) {
            // A Navigable entry is consulted first; it is removed from the stack only when it
            // reports it cannot go back.
            handleBackPress(current)
        } else {
            removeFragmentFromStackAndShowPrevious(showPrevious)
        }
        setBusy(false)
    }

    /** Obtiene todas las entradas navegables de todas las pestañas */
    fun getNavigableEntries(): MutableList<Navigable> {
        val navigables = mutableListOf<Navigable>()
        for (stack in getTabStacks()) {
            for (entry in stack) {
                if (entry is Navigable) navigables.add(entry)
            }
        }
        return navigables
    }

    fun getSelectedTabIndex(): Int = getCurrentTabIndex()
    fun setSelectedTabIndex(index: Int) {
        setCurrentTabIndex(index)
    }

    /** Devuelve el top de la primera pestaña */
    fun getFirstTabTopEntry(): NavigationEntry? = getTabStacks()[0].lastOrNull()
    /** Devuelve el primer fragment de la pestaña actual */
    fun getCurrentTabFirstEntry(): NavigationEntry? = getTabStacks()[getCurrentTabIndex()].firstOrNull()
    /** Devuelve el top de la pestaña indicada */
    fun getTabTopEntry(index: Int): NavigationEntry? = getTabStacks()[index].lastOrNull()

    fun handleBackPress(currentFragment: Navigable) {
        // The Boolean returned by goBack is ignored.
        if (currentFragment.canGoBack()) currentFragment.goBack() else removeFragmentFromStackAndShowPrevious()
    }
    fun showRootFragment() {
        setCurrentTabIndex(0)
        val root = getFirstTabTopEntry()
        getFragmentManager()?.beginTransaction()?.let { f ->
            f.show(root as Fragment)
            f.commit()
        }
    }
    fun lockCurrentTab() {
        // Always passes true, so a plain entry is removed with the animated commit branch.
        updateCurrentEntry(true)
    }
    /** Elimina la última entrada de la pestaña actual y muestra la anterior */
    fun removeFragmentFromStackAndShowPrevious(animated: Boolean = true) {
        // Nothing happens when the tab holds only its root, because removeDeepFragmentInTab
        // refuses to remove the last entry.
        if (removeDeepFragmentInTab(getCurrentTabIndex(), animated)) {
            val current = getCurrentEntry()
            (current as? TabLifecycleListener)?.onVisibilityChanged(false)
            getFragmentManager()?.beginTransaction()?.let { f ->
                f.show(current as Fragment)
                if (animated) f.commit() else f.commitAllowingStateLoss()
            }
            // Emits the current tab index, which is also the tab that was just popped.
            getBackStackSubject().onNext(getCurrentTabIndex())
        }
    }
    /** Vacía el stack de la pestaña; con removeAll también quita la raíz */
    fun clearTabStackKeepingRoot(tabIndex: Int, removeAll: Boolean) {
        // Entries are collected first and removed afterwards so the stack is not modified while it
        // is being iterated.
        val entriesToRemove = mutableListOf<NavigationEntry>()
        val stack = getTabStacks()[tabIndex]
        // Index 0 is the root, so starting at 1 keeps it; for example, a stack of 4 loses the 3
        // entries at indexes 1 to 3.
        val startIndex = if (removeAll) 0 else 1
        if (stack.size > startIndex) {
            for (i in startIndex until stack.size) entriesToRemove.add(stack[i])
        }
        entriesToRemove.forEach { entry ->
            (entry as? TabLifecycleListener)?.onPause2()
            stack.remove(entry)
            // Any failure while committing a removal is swallowed, so the stack can already be
            // shorter than the fragments actually removed.
            try {
                getFragmentManager()?.beginTransaction()?.let { f ->
                    f.remove(entry as Fragment)
                    f.commit()
                }
            } catch (_: Throwable) {}
        }
        entriesToRemove.clear()
        // With removeAll the stack is now empty, so root is null and no listener is notified.
        val root = getFirstEntry(tabIndex)
        (root as? TabLifecycleListener)?.onVisibilityChanged(true)
        // Emits the current tab index even when a different tabIndex was cleared.
        getBackStackSubject().onNext(getCurrentTabIndex())
    }
    fun removeAllDeepFragments(tabIndex: Int, removeAll: Boolean = false) {
        if (isBusy()) return
        setBusy(true)
        clearTabStackKeepingRoot(tabIndex, removeAll)
        setBusy(false)
    }
    fun resetDeepNavigationController(containerId: Int) {
        if (isBusy()) return
        setBusy(true)
        println("resetDeepNavigationController")
        if (getFragmentManager() != null) {
            // Every fragment held by the manager is removed, not only those tracked in the tab
            // stacks.
            for (fragment in getFragmentManager()!!.fragments) {
                println("resetDeepNavigationController: --------------------> Deleting fragment")
                getFragmentManager()!!.beginTransaction().apply {
                    remove(fragment)
                }.commitAllowingStateLoss()
            }
        }
        setCurrentTabIndex(0)
        setContainerId(containerId)
        // After this every stack lookup fails until new stacks are inserted, so getCurrentEntry
        // must not be called before that.
        setTabStacks(ArrayList())
        setBusy(false)
    }
    fun removeTabEntry(tabIndex: Int) {
        if (isBusy()) return
        setBusy(true)
        if (removeDeepFragmentInTab(tabIndex)) {
            // After a successful removal this is the new top of the stack, which is shown next.
            val entryToShow = getTabTopEntry(tabIndex)
            entryToShow?.let {
                (entryToShow as? TabLifecycleListener)?.onVisibilityChanged(false)
                getFragmentManager()?.beginTransaction()?.let { f ->
                    f.show(entryToShow as Fragment)
                    f.commit()
                }
                getBackStackSubject().onNext(getCurrentTabIndex())
            }
        }
        setBusy(false)
    }
    fun popCurrentTab() {
        if (isBusy()) return
        setBusy(true)
        // popToRoot does not check the busy flag itself; the flag is set here around it.
        popToRoot()
        val current = getCurrentEntry()
        (current as? TabLifecycleListener)?.onVisibilityChanged(false)
        getFragmentManager()?.beginTransaction()?.let { f ->
            f.show(current as Fragment)
            f.commit()
        }
        (current as? TabLifecycleListener)?.onPopped()
        getBackStackSubject().onNext(getCurrentTabIndex())
        setBusy(false)
    }
    fun refreshTabs() {
        if (isBusy()) return
        setBusy(true)
        popToRoot()
        setBusy(false)
    }
    /** Elimina la entrada superior de la pestaña si hay más de una */
    fun removeDeepFragmentInTab(index: Int, animated: Boolean = true): Boolean {
        val stack = getTabStacks()[index]
        if (stack.size > 1) {
            val entry = getTabTopEntry(index)
            if (entry != null) {
                (entry as? TabLifecycleListener)?.onPause2()
                stack.remove(entry)
                getFragmentManager()?.beginTransaction()?.let { f ->
                    f.remove(entry as Fragment)
                    if (animated) f.commit() else f.commitAllowingStateLoss()
                }
                return true
            }
        }
        return false
    }
    /** Inserta una nueva pestaña con el fragment indicado, añadido pero oculto */
    fun insertDeepScreen(tabIndex: Int, fragment: NavigationEntry?) {
        if (isBusy()) return
        setBusy(true)
        if (fragment != null) {
            // Inserting at tabIndex shifts later tabs up by one without adjusting the current tab
            // index; for example, inserting at 0 while tab 1 is selected makes the previous tab 0
            // the selected one.
            getTabStacks().add(tabIndex, mutableListOf(fragment))
            getFragmentManager()?.beginTransaction()?.let { f ->
                f.add(getContainerId(), fragment as Fragment)
                f.hide(fragment)
                f.commit()
            }
        }
        setBusy(false)
    }
    fun changeTab(tabIndex: Int, notifyListener: Boolean = true) {
        if (isBusy()) return
        setBusy(true)
        // The old entry must be read before the index changes, since getCurrentEntry follows the
        // selected tab.
        val oldEntry = getCurrentEntry()
        (oldEntry as? TabLifecycleListener)?.onExit()
        getFragmentManager()?.beginTransaction()?.let { f ->
            f.hide(oldEntry as Fragment)
            f.commit()
        }
        setSelectedTabIndex(tabIndex)
        val newEntry = getCurrentEntry()
        // onExit is always sent to the old entry, but onEnter is skipped when notifyListener is
        // false.
        if (newEntry is TabLifecycleListener && notifyListener) newEntry.onEnter()
        getFragmentManager()?.beginTransaction()?.let { f ->
            f.show(newEntry as Fragment)
            f.commit()
        }
        setBusy(false)
    }
    /** true si la pestaña sólo tiene su raíz y ésta no es Navigable o no puede volver atrás */
    fun isTabAtRoot(tabIndex: Int): Boolean {
        // Returns false whenever the tab has more than one entry.
        return getTabEntries(tabIndex).takeIf { it.size == 1 }?.let { stack ->
            val notNavigable = stack.first() as? Navigable == null
            val cannotGoBack = (stack.first() as? Navigable)?.let { !it.canGoBack() } ?: false
            // Returns true for a lone root that is not Navigable or whose canGoBack() is false,
            // meaning the tab itself has nothing left to pop.
            cannotGoBack or notNavigable
        } ?: false
    }
    fun popToRoot() {
        val toRemove = mutableListOf<NavigationEntry>()
        val stack = getTabStacks()[getCurrentTabIndex()]
        // The root at index 0 is never removed; a stack of 3 loses the entries at indexes 1 and 2.
        if (stack.size > 1) {
            for (i in 1 until stack.size) toRemove.add(stack[i])
        }
        toRemove.forEach { entry ->
            (entry as? TabLifecycleListener)?.onPause2()
            stack.remove(entry)
            getFragmentManager()?.beginTransaction()?.let { f ->
                f.remove(entry as Fragment)
                f.commit()
            }
        }
        toRemove.clear()
    }

}
