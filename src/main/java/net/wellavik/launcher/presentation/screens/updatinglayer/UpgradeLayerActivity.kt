/*
 * Shows an upgrade screen whose icon, title, message and button label all come from
 * RemoteConfigManager values. Tapping the button opens the store URL from the same source through
 * a view intent.
 */
package net.wellavik.launcher.presentation.screens.updatinglayer

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import uy.com.casamiento.launcher.R

class UpgradeLayerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upgrade_layer)
        bindViews()
    }

    private fun bindViews() {
        // Each view is filled only if it is found in the layout, and a missing id is skipped.
        findViewById<ImageView>(R.id.logo)?.apply {
            loadUrl(url = RemoteConfigManager.getUpgradeScreenIconUrl())
        }

        findViewById<TextView>(R.id.title)?.apply {
            text = RemoteConfigManager.getUpgradeScreenTitle()
        }

        findViewById<TextView>(R.id.message)?.apply {
            text = RemoteConfigManager.getUpgradeScreenMessage()
        }

        findViewById<TextView>(R.id.download)?.apply {
            text = RemoteConfigManager.getUpgradeScreenActionTitle()
            setSafeOnClickListener(OpenStoreListener(this@UpgradeLayerActivity))
        }
    }

    /**
     * Reads the store URL when the button is clicked, not when it is bound, and then opens it
     * through a view intent.
     */
    private class OpenStoreListener(
        private val activity: Activity
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            activity.startViewIntentForUrl(
                url = RemoteConfigManager.getUpgradeScreenAppstoreUrl()
            )
        }
    }
}
