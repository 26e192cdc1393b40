/*
 * Holds a fixed, ordered list of seven PlanningTool entries for the Spanish casamiento sites and
 * returns it from a static getter. The entries and their order match SpanishMatrimonioTools slot
 * for slot, and only the second path of each entry differs, except the dresses entry, which uses
 * /mis-vestidos-novia in both.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

/**
 * Generates the list of items for the Spanish "casamiento" sites.
 */
internal class SpanishCasamientoTools {

    /**
     * Items to show.
     */
    companion object {

        /**
         * Planning tool items.
         */
        private val toolItems =
            listOf(
                PlanningTool(
                    R.drawable.tools_checklist,
                    R.string.tools_dialog_item_tasks,
                    "/tools/Checklist",
                    "/agenda-tareas-casamiento",
                ),
                PlanningTool(
                    R.drawable.tools_wedsite,
                    R.string.tools_dialog_item_web,
                    "/website/index.php?actionReferrer=850",
                    "/web-casamiento",
                ),
                PlanningTool(
                    R.drawable.tools_vendors,
                    R.string.tools_dialog_item_providers,
                    "/tools/Vendors",
                    "/mis-proveedores-casamiento",
                ),
                PlanningTool(
                    R.drawable.tools_guests,
                    R.string.tools_dialog_item_guests,
                    "/tools/Guests",
                    "/gestor-invitados-casamiento",
                ),
                PlanningTool(
                    R.drawable.tools_budget,
                    R.string.tools_dialog_item_budget,
                    "/tools/Budget",
                    "/presupuestador-casamiento",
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
                    "/album-casamiento-wedshoots",
                ),
            )

        /**
         * Returns the list created when the companion object initialises; no copy is made, so all
         * callers share the same seven PlanningTool objects, and a mutable field changed on one is
         * visible through every later call.
         */
        @JvmStatic
        fun getTools(): List<PlanningTool> = toolItems
    }
}
