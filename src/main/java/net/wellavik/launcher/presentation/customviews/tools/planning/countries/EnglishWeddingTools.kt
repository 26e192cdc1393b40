/*
 * Holds a fixed, ordered list of seven PlanningTool entries for the English sites and returns it
 * from one static getter, with no filtering at call time. Each entry pairs a drawable and a string
 * resource with two path strings, in the same constructor order as the other country lists and
 * PlanningToolFactory, so entries line up field for field with their counterparts there.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

/**
 * Generates the list of items for the English "wedding" sites.
 */
internal class EnglishWeddingTools {

    /**
     * Items to show.
     */
    companion object {

        /**
         * Built once when the companion object is initialised and never rebuilt; the list is
         * read-only, and its order (checklist, website, vendors, guests, budget, dresses,
         * Wedshoots) is the order callers receive.
         */
        private val toolItems =
            listOf(
                PlanningTool(
                    R.drawable.tools_checklist,
                    R.string.tools_dialog_item_tasks,
                    "/tools/Checklist",
                    "/wedding-to-do-list",
                ),
                PlanningTool(
                    R.drawable.tools_wedsite,
                    R.string.tools_dialog_item_web,
                    "/website/index.php?actionReferrer=850",
                    "/wedding-website",
                ),
                PlanningTool(
                    R.drawable.tools_vendors,
                    R.string.tools_dialog_item_providers,
                    "/tools/Vendors",
                    "/my-wedding-providers",
                ),
                PlanningTool(
                    R.drawable.tools_guests,
                    R.string.tools_dialog_item_guests,
                    "/tools/Guests",
                    "/wedding-guest-list",
                ),
                PlanningTool(
                    R.drawable.tools_budget,
                    R.string.tools_dialog_item_budget,
                    "/tools/Budget",
                    "/wedding-budget-planner",
                ),
                PlanningTool(
                    R.drawable.tools_dresses,
                    R.string.tools_dialog_item_dresses,
                    "/tools/DressList",
                    "/my-wedding-dresses",
                ),
                PlanningTool(
                    R.drawable.tools_wedshoots,
                    R.string.tools_dialog_item_wedshoots,
                    "/tools/Wedshoots",
                    "/album-wedding-wedshoots",
                ),
            )

        @JvmStatic
        fun getTools(): List<PlanningTool> = toolItems
    }
}
