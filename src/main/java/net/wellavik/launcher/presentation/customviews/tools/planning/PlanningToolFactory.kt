/*
 * Chooses the planning tools content for the current market. Each FeatureFlags country check is
 * tried in a fixed order, the first that is true picks the tool list, and any market with no match
 * falls back to the Spain list. Every branch sets footerVisible from isPlanningSupported. Canada,
 * France, India, Italy and the fallback also pass a JavaScript snippet and an image URL, the same
 * URL the snippet passes to PusherManager.appInitPusher. The two flags matter only in the United
 * States branch, which builds its list from them.
 */
package net.wellavik.launcher.presentation.customviews.tools.planning

import android.os.Build
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishCasamientoTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryCasamento
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryCanada
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryMatrimonio
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryMatrimonioTareas
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryFrance
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryIndia
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryItaly
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryBoda
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountrySpain
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.SpanishMatrimonioTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PortugueseCasamentoTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.EnglishWeddingTools
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryCasamiento
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

class PlanningToolFactory {
    companion object {
        /**
         * Branches are checked from top to bottom, so if two country flags were true at once the
         * earlier one would win; Argentina, for example, is checked before Brazil. Every branch
         * except the United States ignores withTasks and withWebTasks.
         */
        fun createPlanningTool(
            withTasks: Boolean,
            withWebTasks: Boolean
        ): ToolsContent =
            when {
                FeatureFlags.isArgentina() -> {
                    // Some markets take their items from a getTools() call, and others read a
                    // tools property.
                    ToolsContent(items = SpanishCasamientoTools.getTools(), footerVisible = isPlanningSupported())
                }

                FeatureFlags.isBrazil() -> {
                    ToolsContent(items = PlanningCountryCasamento.tools, footerVisible = isPlanningSupported())
                }

                FeatureFlags.isCanada() -> {
                    // The snippet calls appInitPusher with 'open' and the image URL, then calls
                    // mobile_appusers_openPusherChat after a 350 ms timeout. The fourth argument
                    // repeats that image URL.
                    ToolsContent(items = PlanningCountryCanada.tools, footerVisible = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-one.example/img/agent_1.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-one.example/img/agent_1.jpg")
                }

                FeatureFlags.isChile() -> {
                    ToolsContent(items = PlanningCountryMatrimonio.tools, footerVisible = isPlanningSupported())
                }

                FeatureFlags.isColombia() -> {
                    ToolsContent(items = PlanningCountryMatrimonioTareas.tools, footerVisible = isPlanningSupported())
                }

                FeatureFlags.isFrance() -> {
                    ToolsContent(items = PlanningCountryFrance.tools, footerVisible = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-two.example/img/agent_2.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-two.example/img/agent_2.jpg")
                }

                FeatureFlags.isIndia() -> {
                    ToolsContent(items = PlanningCountryIndia.tools, footerVisible = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-three.example/img/agent_3.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-three.example/img/agent_3.jpg")
                }

                FeatureFlags.isItaly() -> {
                    ToolsContent(items = PlanningCountryItaly.tools, footerVisible = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-four.example/img/agent_4.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-four.example/img/agent_4.jpg")
                }

                FeatureFlags.isMexico() -> {
                    ToolsContent(items = PlanningCountryBoda.tools, footerVisible = isPlanningSupported())
                }

                FeatureFlags.isPeru() -> {
                    ToolsContent(items = SpanishMatrimonioTools.getTools(), footerVisible = isPlanningSupported())
                }

                FeatureFlags.isPortugal() -> {
                    ToolsContent(items = PortugueseCasamentoTools.getTools(), footerVisible = isPlanningSupported())
                }

                FeatureFlags.isUnitedKingdom() -> {
                    ToolsContent(items = EnglishWeddingTools.getTools(), footerVisible = isPlanningSupported())
                }

                FeatureFlags.isUnitedStates() -> {
                    // The fully qualified name is needed because the countries package has its own
                    // PlanningToolFactory, whose name clashes with this class. Here footerVisible
                    // is always false, because isPlanningSupported excludes the United States.
                    ToolsContent(items = net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningToolFactory.buildTools(withTasks, withWebTasks), footerVisible = isPlanningSupported())
                }

                FeatureFlags.isUruguay() -> {
                    ToolsContent(items = PlanningCountryCasamiento.tools, footerVisible = isPlanningSupported())
                }

                else -> {
                    // Spain lands here, and so does any market that none of the checks above
                    // match, including a build with no country flag set.
                    ToolsContent(items = PlanningCountrySpain.tools, footerVisible = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-five.example/img/agent_5.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-five.example/img/agent_5.jpg")
                }
            }

        /**
         * This is true only when all three hold: planning is enabled by flag, the SDK is at least
         * Lollipop (API 21), and the market is not the United States. For example, with planning
         * enabled, API 19 gives false and API 21 in Italy gives true. In the United States it is
         * false on any API.
         */
        fun isPlanningSupported() = FeatureFlags.isPlanningEnabled()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && !FeatureFlags.isUnitedStates()
    }
}
