/*
 * Provides a constant, ordered list of seven PlanningTool entries. Each entry joins a drawable
 * resource and a string resource to a shared tool path and a slug specific to this set. The list
 * is built once and has no behaviour beyond being read.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryCasamiento {
    companion object {
        /**
         * Slugs are not unique per class. The dresses slug "/mis-vestidos-novia" also appears in
         * PlanningCountryBoda, PlanningCountrySpain, PlanningCountryMatrimonio and
         * PlanningCountryMatrimonioTareas, so editing it in one place leaves the others unchanged.
         * The order is checklist, website, vendors, guests, budget, dresses, wedshoots, with no
         * wed-list entry.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/agenda-tareas-casamiento"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/web-casamiento"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/mis-proveedores-casamiento"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/gestor-invitados-casamiento"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/presupuestador-casamiento"
            ),
            PlanningTool(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                "/tools/DressList",
                "/mis-vestidos-novia"
            ),
            PlanningTool(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                "/tools/Wedshoots",
                "/album-casamiento-wedshoots"
            )
        )
    }
}
