package net.wellavik.launcher.presentation.screens.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.presentation.screens.main.MainActivity
import net.wellavik.libraries.android.extensions.setActivityTitle

/**
 * Forwards the incoming deep link URL and referrer to [MainActivity] and finishes.
 */
class DeepLinkActivity : AppCompatActivity() {

    /**
     * Builds a fresh intent for MainActivity carrying only the link URL and a Uri referrer; other
     * extras of the incoming intent are dropped.
     */
    fun forwardToMain() {
        val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Runs on both create and new-intent paths, and reads the activity's current intent, which
        // onNewIntent replaces with the new one.
        intent?.apply {
            data?.let { deeplinkUri -> mainActivityIntent.putExtra("URL", deeplinkUri.toString()) }
            // A referrer that is not a Uri, such as a plain string, is ignored.
            extras?.get(Intent.EXTRA_REFERRER)?.let { referrer ->
                if (referrer is Uri) mainActivityIntent.putExtra(Intent.EXTRA_REFERRER, referrer)
            }
        }
        startActivity(mainActivityIntent)
        // Finishing right after starting keeps this activity out of the back stack.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitle("")
        forwardToMain()
    }

    /**
     * Reached when an existing instance is reused for a new link.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        forwardToMain()
    }
}
