/*
 * Implements navigation by starting explicit intents from the stored context to the main,
 * onboarding and upgrade activities.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.content.Context
import android.content.Intent
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.launcher.presentation.screens.updatinglayer.UpgradeLayerActivity
import net.wellavik.planner.multi.onboarding.presentation.activities.home.OnBoardingActivity

class SplashNavigator(
    private val context: Context
) : Navigator {

    override fun openMain() {
        context.startActivity(Intent().setClass(context, MainActivity::class.java))
    }

    override fun openOnboarding() {
        context.startActivity(Intent().setClass(context, OnBoardingActivity::class.java))
    }

    override fun openUpgrade() {
        context.startActivity(Intent().setClass(context, UpgradeLayerActivity::class.java))
    }

    override fun openMainWithUrl(url: String) {
        context.startActivity(Intent().also {
            it.setClass(context, MainActivity::class.java)
            // Stored under the URL key, while the presenter reads the value from the U extra of
            // the launch intent.
            it.putExtra("URL", url)
        })
    }

    override fun openMainWithIntent(intent: Intent) {
        // Changes and reuses the caller's intent, so its action, data and extras, including the
        // widget flags, reach MainActivity unchanged.
        intent.setClass(context, MainActivity::class.java)
        context.startActivity(intent)
    }
}
