/*
 * Base fragment that inflates the subclass's layout with data binding, binds each supplied view
 * model and returns the root view. The navigation and tab callbacks are empty here, so a subclass
 * overrides only those it needs. A subclass-owned cache is emptied, not released, each time the
 * view is destroyed.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import net.wellavik.launcher.presentation.base.hierarchy.Hierarchical
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController

@Suppress("UNCHECKED_CAST")
abstract class BindingFragment<VM : ViewModel> : Fragment(), Hierarchical, NavigationEntry,
    DeepNavigationController.TabLifecycleListener {

    open val bindingVariables: Map<Int, ViewModel>
        get() = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutResId, container, false)
        // With an empty map nothing is bound and no lifecycle owner is set, because that
        // assignment sits inside the loop.
        bindingVariables.forEach {
            binding.setVariable(it.key, it.value)
            binding.lifecycleOwner = this
        }
        return binding.root
    }

    abstract val layoutResId: Int

    abstract val viewModel: VM

    override fun onVisibilityChanged(visible: Boolean) {}

    override fun onEnter() {}

    override fun onRefresh() {}

    override fun onExit() {}

    override fun onPopped() {}

    /**
     * Null until a subclass assigns it. clearCache empties it but keeps the instance.
     */
    protected var cache: HashMap<Any, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    protected fun clearCache() {
        cache?.clear()
    }
}
