/*
 * Holds a fixed, ordered list of seven PlanningTool entries. Each entry pairs a drawable resource
 * and a string resource with two path strings. The first path is a generic tool path that every
 * sibling country class repeats. The second is a slug specific to this set. Nothing is computed:
 * the list is built once, when the class is first used, and is then only read.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryBoda {
    companion object {
        /**
         * The slugs match PlanningCountrySpain entry for entry, but this list has no wed-list
         * entry, so it has seven items against Spain's eight. The order is checklist, website,
         * vendors, guests, budget, dresses, wedshoots, so dresses sits at index 5 here and at
         * index 6 in Spain.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/agenda-tareas-boda"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/web-boda"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/mis-proveedores-boda"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/lista-invitados-boda"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/presupuestador-boda"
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
                "/album-boda-wedshoots"
            )
        )
    }
}
