/*
 * Defines an ordered list of eight PlanningTool entries, including a wed-list tool. Each entry
 * ties a drawable resource and a string resource to a shared tool path and a slug specific to this
 * set. The list is built once, when the class is first used, and is not changed afterwards.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountrySpain {
    companion object {
        /**
         * This list contains every entry of PlanningCountryBoda with the same slugs, plus a
         * wed-list entry ("/tools/ListaUser", "/lista-boda") inserted after budget. Because of
         * that insertion, dresses and wedshoots sit at indexes 6 and 7 here but at 5 and 6 in
         * Boda. A slug edit in either list leaves the other unchanged.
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
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                "/tools/ListaUser",
                "/lista-boda"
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
