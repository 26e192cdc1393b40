/*
 * Holds a fixed, ordered list of eight PlanningTool entries for the Portuguese sites and returns
 * it unchanged from a static getter. It follows the same layout as the English and Spanish lists
 * but adds a wedding-list entry between budget and dresses, making it the one fixed country list
 * here with eight entries rather than seven.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

/**
 * Generates the list of items for the Portuguese "casamento" sites.
 */
internal class PortugueseCasamentoTools {

    /**
     * Items to show.
     */
    companion object {

        /**
         * Created once with the companion object; the first paths match the other country lists
         * except for the wedding-list entry, whose first path is /tools/ListaUser rather than the
         * registry paths used by PlanningToolFactory.wedlistTool. No entry here sets webBaseUrl.
         */
        private val toolItems =
            listOf(
                PlanningTool(
                    R.drawable.tools_checklist,
                    R.string.tools_dialog_item_tasks,
                    "/tools/Checklist",
                    "/agenda-tarefas-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_wedsite,
                    R.string.tools_dialog_item_web,
                    "/website/index.php?actionReferrer=850",
                    "/site-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_vendors,
                    R.string.tools_dialog_item_providers,
                    "/tools/Vendors",
                    "/meus-fornecedores-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_guests,
                    R.string.tools_dialog_item_guests,
                    "/tools/Guests",
                    "/gestor-convidados-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_budget,
                    R.string.tools_dialog_item_budget,
                    "/tools/Budget",
                    "/orcamento-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_wedlist,
                    R.string.tools_dialog_item_wed_list,
                    "/tools/ListaUser",
                    "/lista-casamento",
                ),
                PlanningTool(
                    R.drawable.tools_dresses,
                    R.string.tools_dialog_item_dresses,
                    "/tools/DressList",
                    "/meus-vestidos-noiva",
                ),
                PlanningTool(
                    R.drawable.tools_wedshoots,
                    R.string.tools_dialog_item_wedshoots,
                    "/tools/Wedshoots",
                    "/album-casamento-wedshoots",
                ),
            )

        /**
         * Hands back the shared list itself, not a copy, so every caller sees the same instances;
         * the result is never empty and always has eight items.
         */
        @JvmStatic
        fun getTools(): List<PlanningTool> = toolItems
    }
}
