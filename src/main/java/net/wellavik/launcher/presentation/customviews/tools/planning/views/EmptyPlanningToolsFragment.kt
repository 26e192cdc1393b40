/*
 * Shows a fixed empty-state layout in place of the planning tools; it implements NavigationEntry
 * and Hierarchical without adding any members for them.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import net.wellavik.launcher.databinding.EmptyPlanningToolsBinding
import net.wellavik.launcher.presentation.base.hierarchy.Hierarchical
import net.wellavik.navigation_structure.interfaces.NavigationEntry

class EmptyPlanningToolsFragment : Fragment(), NavigationEntry, Hierarchical {

    //region [Lifecycle]
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(EmptyPlanningToolsBinding.inflate(inflater, container, false)) {
        // The binding is not kept in a field; only its root view is returned, so no binding
        // reference outlives the view.
        root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    //endregion
}
