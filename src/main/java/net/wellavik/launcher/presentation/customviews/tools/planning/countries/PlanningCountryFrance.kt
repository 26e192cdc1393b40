/*
 * Holds a fixed list of eight PlanningTool entries, one more than most sibling classes. The extra
 * entry is a wed-list tool. Each entry pairs a drawable resource and a string resource with a
 * generic tool path and a slug specific to this set. The companion list is created once, when the
 * class is first used, and is only read afterwards.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryFrance {
    companion object {
        /**
         * The wed-list entry ("/tools/ListaUser", "/liste-mariage") sits between budget and
         * dresses. That moves dresses to index 6 and wedshoots to index 7, compared with indexes 5
         * and 6 in the seven-entry lists. Anything that relies on an entry's position rather than
         * its resources or paths must allow for this shift.
         */
        val tools = listOf(
            PlanningTool(
                R.drawable.tools_checklist,
                R.string.tools_dialog_item_tasks,
                "/tools/Checklist",
                "/retro-planning-mariage"
            ),
            PlanningTool(
                R.drawable.tools_wedsite,
                R.string.tools_dialog_item_web,
                "/website/index.php?actionReferrer=850",
                "/site-web-mariage"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/mes-prestataires-mariage"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/liste-invites-mariage"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/budget-mariage"
            ),
            PlanningTool(
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                "/tools/ListaUser",
                "/liste-mariage"
            ),
            PlanningTool(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                "/tools/DressList",
                "/mes-robes-mariee"
            ),
            PlanningTool(
                R.drawable.tools_wedshoots,
                R.string.tools_dialog_item_wedshoots,
                "/tools/Wedshoots",
                "/album-mariage-wedshoots"
            )
        )
    }
}
