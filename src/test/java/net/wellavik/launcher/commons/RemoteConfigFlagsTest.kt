package net.wellavik.launcher.commons

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.launcher.commons.utils.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start's Remote Config fetch: the values it activates drive the feature flags, and without a
 * connection the app's defaults stay.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFlagsTest {

    private lateinit var context: Context
    /**
     * One shared instance, so values activated by an earlier test stay unless setUp replaces them.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        FeatureFlags.initPreferences(PreferenceManager.getDefaultSharedPreferences(context))
        // a console without values, taken in, so that each test starts from the defaults
        FirebaseRemoteConfig.setRemoteValues(emptyMap())
        // A cache expiration of 0 makes this fetch take the empty values rather than reuse older
        // cached ones.
        remoteConfig.fetch(0)
        remoteConfig.activate()
        // Set after activation, so a test sees them only after its own fetch; true is given both
        // as a Boolean and as a String.
        FirebaseRemoteConfig.setRemoteValues(mapOf(
            "native_checklist_enabled" to true,
            "native_inbox_conversation_enabled" to "true",
            "update_recommendation_alert_version" to "9.1.0"
        ))
    }

    @Test
    fun fetchedValuesDriveTheFlags() {
        // Before the fetch, the defaults apply.
        assertFalse(FeatureFlags.isNativeChecklistEnabled())
        fetch()
        assertTrue(FeatureFlags.isNativeChecklistEnabled())
        assertTrue(FeatureFlags.isSecondaryFlowEnabled())
        assertTrue(FeatureFlags.isInboxEnabled())
        assertEquals("9.1.0", FeatureFlags.recommendedVersion)
        // keys the console leaves out keep the app's defaults
        assertFalse(FeatureFlags.isNativeGuestlistEnabled())
        // Not in the remote values, so it keeps "0".
        assertEquals("0", RemoteConfigManager.getUpgradeMinimumVersion())
    }

    @Test
    fun withoutAConnectionTheDefaultsStay() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network: the fetch still completes, but nothing new is activated.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        fetch()
        assertFalse(FeatureFlags.isNativeChecklistEnabled())
        assertEquals("", FeatureFlags.recommendedVersion)
        assertEquals("0", RemoteConfigManager.getUpgradeMinimumVersion())
    }

    /** Runs the start's fetch until it completes; its result is delivered on the main thread. */
    private fun fetch() {
        val done = AtomicBoolean()
        val subscription = RemoteConfigManager.fetchRemoteConfig(remoteConfig, context).subscribe { done.set(true) }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done.get() && System.currentTimeMillis() < deadline) {
            // Each pass runs what is queued on the main looper, where the result arrives; the
            // sleep lets background work go on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Disposed even after a timeout, so a late result cannot reach the next test.
        subscription.dispose()
        assertTrue(done.get())
    }
}
