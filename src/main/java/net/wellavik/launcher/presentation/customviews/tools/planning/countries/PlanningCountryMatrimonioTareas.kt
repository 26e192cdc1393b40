/*
 * Provides a fixed list of seven PlanningTool entries, built once as a companion value and then
 * only read. Each entry combines a drawable resource, a string resource, a generic tool path
 * shared with the sibling classes, and a slug specific to this set.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryMatrimonioTareas {
    companion object {
        /**
         * This list is close to PlanningCountryMatrimonio, differing in only three slugs. Here
         * they are "/agenda-tareas-matrimonio" for checklist, "/organizador-invitados-matrimonio"
         * for guests and "/presupuestador-matrimonio" for budget. The website, vendors, dresses
         * and wedshoots entries match that list exactly. No wed-list entry is present.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/agenda-tareas-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/web-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/mis-proveedores-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/organizador-invitados-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/presupuestador-matrimonio"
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
                "/album-matrimonio-wedshoots"
            )
        )
    }
}
