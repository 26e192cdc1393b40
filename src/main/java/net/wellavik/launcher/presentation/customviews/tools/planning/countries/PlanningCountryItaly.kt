/*
 * Defines an ordered list of eight PlanningTool entries, one of them a wed-list tool. Each entry
 * links a drawable resource and a string resource to a generic tool path and a slug specific to
 * this set. The list is a companion value, built once when the class is first used, and nothing
 * changes it afterwards.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

class PlanningCountryItaly {
    companion object {
        /**
         * The checklist slug "/agenda-matrimonio" also appears in PlanningCountryMatrimonio, while
         * every other slug here is distinct. As in France and Spain, the wed-list entry
         * ("/tools/ListaUser", "/lista-nozze") comes right after budget. That puts dresses at
         * index 6 and wedshoots at index 7.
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
                "/sito-web-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_vendors,
                R.string.tools_dialog_item_providers,
                "/tools/Vendors",
                "/miei-fornitori-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_guests,
                R.string.tools_dialog_item_guests,
                "/tools/Guests",
                "/lista-invitati-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_budget,
                R.string.tools_dialog_item_budget,
                "/tools/Budget",
                "/budgeter-matrimonio"
            ),
            PlanningTool(
                R.drawable.tools_wedlist,
                R.string.tools_dialog_item_wed_list,
                "/tools/ListaUser",
                "/lista-nozze"
            ),
            PlanningTool(
                R.drawable.tools_dresses,
                R.string.tools_dialog_item_dresses,
                "/tools/DressList",
                "/miei-abiti-sposa"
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
