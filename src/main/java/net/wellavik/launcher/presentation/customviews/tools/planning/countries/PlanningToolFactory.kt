/*
 * Builds PlanningTool entries one property at a time and assembles them into a list whose contents
 * depend on two availability flags. Unlike the fixed country lists, every property here is a
 * getter that constructs a fresh PlanningTool on each access, so buildTools returns new instances
 * each time and callers never share a common entry. The wedding-registry entry is the one tool
 * that also reads a base URL from UrlProvider, and it does so at the moment its getter runs.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning.countries

import net.wellavik.launcher.environment.providers.UrlProvider
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.PlanningTool
import uy.com.casamiento.launcher.R

internal class PlanningToolFactory {
    companion object {
        /**
         * Each access creates a new object, so reading budgetTool twice yields two distinct
         * instances built from the same arguments.
         */
        @JvmStatic
        val budgetTool
            get() =
                PlanningTool(
                    R.drawable.tools_budget,
                    R.string.tools_dialog_item_budget,
                    "/tools/Budget",
                    "/wedding-planning/wedding-budget.html",
                )

        @JvmStatic
        val tasksTool
            get() =
                PlanningTool(
                    R.drawable.tools_checklist,
                    R.string.tools_dialog_item_tasks,
                    "/tools/Checklist",
                    "/wedding-checklists.html",
                )

        /**
         * Passes the same path string for both paths, unlike every other tool in this factory.
         */
        @JvmStatic
        val favoritesTool
            get() =
                PlanningTool(
                    R.drawable.tools_favorites,
                    R.string.tools_dialog_item_favorites,
                    "/users-saved.php",
                    "/users-saved.php",
                )

        @JvmStatic
        val wedshootsTool
            get() =
                PlanningTool(
                    R.drawable.tools_wwguests,
                    R.string.tools_dialog_item_wedshoots,
                    "/tools/Wedshoots",
                    "/album-wedding-wedshoots",
                )

        @JvmStatic
        val guestsTool
            get() =
                PlanningTool(
                    R.drawable.tools_guests,
                    R.string.tools_dialog_item_guests,
                    "/tools/Guests",
                    "/wedding-planning/wedding-guests-list.html",
                )

        @JvmStatic
        val wedlistTool
            get() =
                PlanningTool(
                    R.drawable.tools_wedlist,
                    R.string.tools_dialog_item_wed_list,
                    "/wedding-registry/manage?embed=true",
                    "/wedding-registry?embed=true",
                ).also {
                    // Assigned after construction on every access, so the value reflects whatever
                    // UrlProvider returns at that moment; this is the only getter here that sets
                    // webBaseUrl.
                    it.webBaseUrl = UrlProvider.getWebBaseUrl()
                }

        @JvmStatic
        val vendorsTool
            get() =
                PlanningTool(
                    R.drawable.tools_vendors,
                    R.string.tools_dialog_item_providers,
                    "/tools/Vendors",
                    "/wedding-planning/vendor-manager.html",
                )

        @JvmStatic
        val websiteTool
            get() =
                PlanningTool(
                    R.drawable.tools_wedsite,
                    R.string.tools_dialog_item_web,
                    "/website/index.php?actionReferrer=850",
                    "/wedding-websites.html",
                )

        /**
         * Generates the list of items, adding the website and favorites tools only when available.
         */
        @JvmStatic
        fun buildTools(
            isWebsiteAvailable: Boolean,
            isFavoritesAvailable: Boolean,
        ): List<PlanningTool> = arrayListOf<PlanningTool>().apply {
            // The order is fixed: tasks, optional website, vendors, guests, budget, wedlist,
            // optional favorites, Wedshoots. With both flags true the list has 8 entries;
            // buildTools(false, true) gives 7, with favorites sixth; both flags false gives 6.
            add(tasksTool)
            // When present, the website entry always sits second, right after tasks.
            if (isWebsiteAvailable) {
                add(websiteTool)
            }
            add(vendorsTool)
            add(guestsTool)
            add(budgetTool)
            add(wedlistTool)
            if (isFavoritesAvailable) {
                add(favoritesTool)
            }
            add(wedshootsTool)
        }
    }
}
