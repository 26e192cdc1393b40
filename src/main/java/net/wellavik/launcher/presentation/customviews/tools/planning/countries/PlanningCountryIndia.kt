/*
 * Supplies the smallest tool set among the sibling country classes: six PlanningTool entries. Each
 * holds a drawable resource, a string resource, a shared tool path and an English slug. The list
 * is built once as a companion value and is only read.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryIndia {
    companion object {
        /**
         * This list has neither a wed-list entry nor a dresses entry. Wedshoots therefore sits at
         * index 5, the last position. The checklist, guests, budget and wedshoots slugs are the
         * same as in PlanningCountryCanada, so a change to one of those slugs here does not carry
         * over there.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/wedding-to-do-list"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/wedding-website"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/my-wedding-providers"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/wedding-guest-list"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/wedding-budget-planner"
            ),
            PlanningTool(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                "/tools/Wedshoots",
                "/album-wedding-wedshoots"
            )
        )
    }
}
