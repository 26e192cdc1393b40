/*
 * Holds a static list of seven PlanningTool entries. Each entry pairs a drawable resource and a
 * string resource with a shared tool path and a slug specific to this set. The list is created
 * once, when the class is first used, and is only read.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryMatrimonio {
    companion object {
        /**
         * The website slug ("/web-matrimonio") and the vendors slug
         * ("/mis-proveedores-matrimonio") match PlanningCountryMatrimonioTareas. The checklist,
         * guests and budget slugs differ from it: "/agenda-matrimonio",
         * "/lista-invitados-matrimonio" and "/presupuesto-matrimonio". There is no wed-list entry,
         * so dresses and wedshoots sit at indexes 5 and 6.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/agenda-matrimonio"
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
                "/lista-invitados-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/presupuesto-matrimonio"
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
