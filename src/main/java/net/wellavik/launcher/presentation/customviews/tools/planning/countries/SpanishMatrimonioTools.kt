/*
 * Holds a fixed, ordered list of seven PlanningTool entries for the matrimonio sites, exposed
 * through a static getter with no filtering or per-call work. It mirrors SpanishCasamientoTools in
 * resources, first paths and order, and differs only in the second path strings.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

/**
 * Generates the list of items for the "matrimonio" sites.
 */
internal class SpanishMatrimonioTools {

    /**
     * Items to show.
     */
    companion object {

        /**
         * Evaluated once; unlike PlanningToolFactory.buildTools there are no availability flags,
         * so the website entry is always present in second place and no favorites or wedding-list
         * entry is offered.
         */
        private val toolItems =
            listOf(
                PlanningTool(
                    R.drawable.tools_checklist,
                    R.string.tools_dialog_item_tasks,
                    "/tools/Checklist",
                    "/agenda-tareas-matrimonio",
                ),
                PlanningTool(
                    R.drawable.tools_wedsite,
                    R.string.tools_dialog_item_web,
                    "/website/index.php?actionReferrer=850",
                    "/web-matrimonio",
                ),
                PlanningTool(
                    R.drawable.tools_vendors,
                    R.string.tools_dialog_item_providers,
                    "/tools/Vendors",
                    "/mis-proveedores-matrimonio",
                ),
                PlanningTool(
                    R.drawable.tools_guests,
                    R.string.tools_dialog_item_guests,
                    "/tools/Guests",
                    "/invitados-matrimonio",
                ),
                PlanningTool(
                    R.drawable.tools_budget,
                    R.string.tools_dialog_item_budget,
                    "/tools/Budget",
                    "/presupuesto-matrimonio",
                ),
                PlanningTool(
                    R.drawable.tools_dresses,
                    R.string.tools_dialog_item_dresses,
                    "/tools/DressList",
                    "/mis-vestidos-novia",
                ),
                PlanningTool(
                    R.drawable.tools_wedshoots,
                    R.string.tools_dialog_item_wedshoots,
                    "/tools/Wedshoots",
                    "/album-matrimonio-wedshoots",
                ),
            )

        @JvmStatic
        fun getTools(): List<PlanningTool> = toolItems
    }
}
