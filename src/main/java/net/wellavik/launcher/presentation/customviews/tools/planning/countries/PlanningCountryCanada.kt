/*
 * Supplies one variant's tool set as a read-only companion list of seven PlanningTool entries.
 * Each entry carries a drawable resource, a string resource, a shared tool path and an English
 * slug. The list has the same shape as its sibling country classes, so any change to the entry
 * order or count should be weighed against them.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryCanada {
    companion object {
        /**
         * Compared with PlanningCountryIndia, the website slug differs ("/wedding-websites" versus
         * "/wedding-website") and so does the vendors slug ("/my-wedding-vendors" versus
         * "/my-wedding-providers"). This list also adds a dresses entry, giving seven items
         * instead of six.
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
                "/wedding-websites"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/my-wedding-vendors"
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
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                "/tools/DressList",
                "/my-wedding-dresses"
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
