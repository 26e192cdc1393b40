/*
 * Defines a static, ordered list of seven PlanningTool entries for one variant, built once when
 * the class is first used. Each entry combines a drawable resource, a string resource, a generic
 * tool path shared with the sibling classes, and a localized slug. The list is only read, never
 * changed.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryCasamento {
    companion object {
        /**
         * Six of the seven first paths have the form "/tools/<Name>". The website entry instead
         * carries a PHP path with a query parameter, and that path is identical in every country
         * class. The dresses slug here, "/meus-vestidos-casamento", is not shared with any
         * sibling, unlike "/mis-vestidos-novia", which several of them reuse.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/agenda-tarefas-casamento"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/site-casamento"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/meus-fornecedores-casamento"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/gestor-convidados-casamento"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/orcamento-casamento"
            ),
            PlanningTool(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                "/tools/DressList",
                "/meus-vestidos-casamento"
            ),
            PlanningTool(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                "/tools/Wedshoots",
                "/album-casamento-wedshoots"
            )
        )
    }
}
