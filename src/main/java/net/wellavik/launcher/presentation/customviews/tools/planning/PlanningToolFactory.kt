package net.wellavik.launcher.presentation.customviews.tools.planning

import android.os.Build
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryArgentina
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryBrazil
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryCanada
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryChile
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryColombia
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryFrance
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryIndia
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryItaly
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryMexico
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountrySpain
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryPeru
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryPortugal
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryUnitedKingdom
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryToolFactory
import net.wellavik.launcher.presentation.customviews.tools.planning.countries.PlanningCountryUruguay
import net.wellavik.launcher.presentation.customviews.tools.planning.entities.ToolsContent

class PlanningToolFactory {
    companion object {
        /**
         * Branches are tested top to bottom and the first matching country wins. Any country not
         * listed falls through to the Spain tools in else, so a new market shows Spanish tools
         * until it gets its own branch.
         */
        fun createPlanningTool(
            withTasks: Boolean,
            withWebTasks: Boolean
        ): ToolsContent =
            when {
                FeatureFlags.isArgentina() -> {
                    ToolsContent(tools = PlanningCountryArgentina.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isBrazil() -> {
                    ToolsContent(tools = PlanningCountryBrazil.tools(), supportsNavigation = isPlanningSupported())
                }

                // Canada, France, India, Italy and the default branch also pass a chat script and
                // an agent image. The same image URL appears inside the script and as the last
                // argument, so changing one means changing both.
                FeatureFlags.isCanada() -> {
                    // The script initialises the chat first and opens it 350 ms later, giving the
                    // initialisation that delay before the chat is opened.
                    ToolsContent(tools = PlanningCountryCanada.tools(), supportsNavigation = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-one.example/img/agent_1.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-one.example/img/agent_1.jpg")
                }

                FeatureFlags.isChile() -> {
                    ToolsContent(tools = PlanningCountryChile.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isColombia() -> {
                    ToolsContent(tools = PlanningCountryColombia.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isFrance() -> {
                    ToolsContent(tools = PlanningCountryFrance.tools(), supportsNavigation = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-two.example/img/agent_2.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-two.example/img/agent_2.jpg")
                }

                FeatureFlags.isIndia() -> {
                    ToolsContent(tools = PlanningCountryIndia.tools(), supportsNavigation = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-three.example/img/agent_3.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-three.example/img/agent_3.jpg")
                }

                FeatureFlags.isItaly() -> {
                    ToolsContent(tools = PlanningCountryItaly.tools(), supportsNavigation = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-four.example/img/agent_4.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-four.example/img/agent_4.jpg")
                }

                FeatureFlags.isMexico() -> {
                    ToolsContent(tools = PlanningCountryMexico.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isPeru() -> {
                    ToolsContent(tools = PlanningCountryPeru.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isPortugal() -> {
                    ToolsContent(tools = PlanningCountryPortugal.tools(), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isUnitedKingdom() -> {
                    ToolsContent(tools = PlanningCountryUnitedKingdom.tools(), supportsNavigation = isPlanningSupported())
                }

                // Only this branch uses withTasks and withWebTasks; every other country ignores
                // them. isPlanningSupported always returns false here, so the United States never
                // supports navigation.
                FeatureFlags.isUnitedStates() -> {
                    ToolsContent(tools = PlanningCountryToolFactory.tools(withTasks, withWebTasks), supportsNavigation = isPlanningSupported())
                }

                FeatureFlags.isUruguay() -> {
                    ToolsContent(tools = PlanningCountryUruguay.tools(), supportsNavigation = isPlanningSupported())
                }

                else -> {
                    ToolsContent(tools = PlanningCountrySpain.tools(), supportsNavigation = isPlanningSupported(),
                        "PusherManager.appInitPusher('open', 'https://cdn0.portal-five.example/img/agent_5.jpg', 0, null);setTimeout(function(){mobile_appusers_openPusherChat(); }, 350);",
                        "https://cdn0.portal-five.example/img/agent_5.jpg")
                }
            }

        /**
         * All three must hold: planning is enabled, the device runs API 21 (Lollipop) or later,
         * and the country is not the United States.
         */
        fun isPlanningSupported() = FeatureFlags.isPlanningEnabled()
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && !FeatureFlags.isUnitedStates()
    }
}
