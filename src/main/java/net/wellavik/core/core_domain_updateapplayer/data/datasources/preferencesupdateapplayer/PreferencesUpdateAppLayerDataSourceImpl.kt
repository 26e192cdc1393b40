/*
 * Decides whether to show an update prompt by comparing the given version string with
 * FeatureFlags.recommendedVersion and by reading two click timestamps kept in a PreferenceStore
 * under preferencesName. The two mark methods write the current epoch milliseconds under separate
 * keys, the private getters read them back with 0 meaning absent, and
 * resetUpdateAppLayerInteractions removes both keys. shouldShowUpdateAppLayer chains these checks:
 * a non-empty flag, a MINOR comparison result, then either no stored clicks or at least
 * AppLayerThreshold.thresholdMillis since the later click. isAppInRecommendedVersion reads the
 * same flag on its own and touches no stored state.
 */
package net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer

import net.wellavik.core.core_domain_updateapplayer.data.model.AppLayerThreshold
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.extensions.ComparisonResult
import net.wellavik.libraries.base.extensions.EmailValidator
import net.wellavik.libraries.base.interfaces.PreferenceStore
import timber.log.Timber

private const val TAG_APP_LAYER = "UpdateAppLayer"
/**
 * Each key holds the epoch-millisecond time of the last matching click; the mark methods write it
 * and reset removes it.
 */
private const val USER_HAS_CLICKED_ON_CLOSE_APP_ALERT = "USER_HAS_CLICKED_ON_CLOSE_APP_ALERT"
private const val USER_HAS_CLICKED_ON_UPDATE_APP_ALERT = "USER_HAS_CLICKED_ON_UPDATE_APP_ALERT"

/**
 * preferencesName selects the store namespace for both keys, so instances built with the same name
 * and store share click state.
 */
internal class PreferencesUpdateAppLayerDataSourceImpl(
    private val preferencesDataSource: PreferenceStore,
    private val preferencesName: String
) : PreferencesUpdateAppLayerDataSource {
    /* Manage Interactions & Threshold */
    override fun shouldShowUpdateAppLayer(currentVersion: String): Boolean {
        val updateRecommendationAlertVersion = FeatureFlags.recommendedVersion

        // 1- If updateRecommendationAlertVersion is empty don't show the layer.
        if (updateRecommendationAlertVersion.isEmpty()) {
            Timber.tag(TAG_APP_LAYER).d(
                "updateRecommendationAlertVersion is empty. Don't show Update App Layer"
            )
            return false
        }

        // 2- If user is not on a lower version return.
        val versionResult = EmailValidator.getComparisonResult(
            currentVersion,
            updateRecommendationAlertVersion
        )

        // Only MINOR continues; EQUALS, MAJOR or any other result returns false here.
        if (versionResult != ComparisonResult.MINOR) {
            Timber.tag(TAG_APP_LAYER).d(
                "Current version IS NOT minor (Current version: $currentVersion, " +
                    "recommended: $updateRecommendationAlertVersion). Don't show Update App Layer"
            )
            return false
        }
        // 3- User is on a lower version && not clicked on any button.
        val userHasClickedButtons = hasClickedButtons()
        // Zero in both keys means no click was recorded or both were reset, so the layer shows on
        // every call until a button is pressed.
        if (!userHasClickedButtons) {
            Timber.tag(TAG_APP_LAYER).d(
                "Current version is minor (Current version: $currentVersion, " +
                    "recommended: $updateRecommendationAlertVersion) & doesn't clicked buttons. Show Update App Layer"
            )
            return true
        }

        // 4- Clicked buttons -> check threshold.
        val alreadyReachedThreshold = hasAchievedThreshold()

        return if (alreadyReachedThreshold) {
            Timber.tag(TAG_APP_LAYER).d(
                "Current version is minor (Current version: $currentVersion, " +
                    "recommended: $updateRecommendationAlertVersion), has clicked buttons & has achieved threshold. Show Update App Layer"
            )
            true
        } else {
            Timber.tag(TAG_APP_LAYER).d(
                "Current version is minor (Current version: $currentVersion, " +
                    "recommended: $updateRecommendationAlertVersion), has clicked buttons & doesn't achieved threshold. Don't show Update App Layer"
            )
            false
        }
    }

    /**
     * After removal the getters return 0L, so a user on a MINOR version is shown the layer again
     * on the next check.
     */
    override fun resetUpdateAppLayerInteractions() {
        resetUserHasClickedOnUpdateAppAlert()
        resetUserHasClickedOnCloseAppAlert()
    }

    /* App Alert */
    override fun markCloseClickedOnUpdateAppAlert() {
        // Each click overwrites the stored time, so repeated clicks restart the waiting period
        // from the latest one.
        val currentTimeMillis = System.currentTimeMillis()
        preferencesDataSource.setPreference(
            name = preferencesName,
            key = USER_HAS_CLICKED_ON_CLOSE_APP_ALERT,
            preference = currentTimeMillis,
            classType = Long::class
        )
        Timber.tag(TAG_APP_LAYER).d("markCloseClickedOnUpdateAppAlert: $currentTimeMillis")
    }

    /**
     * Works like the close click but under its own key; hasAchievedThreshold uses whichever of the
     * two times is later.
     */
    override fun markUpdateClickedOnUpdateAppAlert() {
        val currentTimeMillis = System.currentTimeMillis()
        preferencesDataSource.setPreference(
            name = preferencesName,
            key = USER_HAS_CLICKED_ON_UPDATE_APP_ALERT,
            preference = currentTimeMillis,
            classType = Long::class
        )
        Timber.tag(TAG_APP_LAYER).d("markUpdateClickedOnUpdateAppAlert: $currentTimeMillis")
    }

    /* Version */
    override fun isAppInRecommendedVersion(currentVersion: String): Boolean {
        val recommendedVersion = FeatureFlags.recommendedVersion
        // An empty flag counts as being in the recommended version, matching
        // shouldShowUpdateAppLayer, which returns false in the same case.
        val isRecommendedVersion = if (recommendedVersion.isNotEmpty()) {
            val versionResult = EmailValidator.getComparisonResult(
                currentVersion,
                recommendedVersion
            )
            (versionResult == ComparisonResult.EQUALS || versionResult == ComparisonResult.MAJOR).also {
                Timber.tag(TAG_APP_LAYER)
                    .d("isAppInRecommendedVersion: $it (Current version: $currentVersion, versionResult: $versionResult).")
            }
        } else {
            true.also {
                Timber.tag(TAG_APP_LAYER)
                    .d("isAppInRecommendedVersion: $it (Current version: $currentVersion & recommended is empty).")
            }
        }
        return isRecommendedVersion
    }

    /* Private Methods */
    private fun getCloseClickedDate(): Long {
        // A non-Success result or a null value falls back to 0L, which hasClickedButtons treats as
        // never clicked.
        return (preferencesDataSource.getPreference(
            preferencesName,
            USER_HAS_CLICKED_ON_CLOSE_APP_ALERT,
            Long::class
        ) as? Success)?.value ?: 0L
    }

    private fun getUpdateClickedDate(): Long {
        return (preferencesDataSource.getPreference(
            preferencesName,
            USER_HAS_CLICKED_ON_UPDATE_APP_ALERT,
            Long::class
        ) as? Success)?.value ?: 0L
    }
    private fun hasAchievedThreshold(): Boolean {
        val closeClickedDate = getCloseClickedDate()
        val updateClickedDate = getUpdateClickedDate()
        // The later of the two clicks starts the window; an unset key reads as 0 and never wins
        // over a real time.
        val lastClicked = maxOf(closeClickedDate, updateClickedDate)

        val currentTime = System.currentTimeMillis()
        // If the device clock is earlier than the stored time, diff is negative and the threshold
        // is not reached.
        val diff = currentTime - lastClicked
        val threshold = AppLayerThreshold.thresholdMillis
        val res = diff >= threshold
        Timber.tag(TAG_APP_LAYER).d(
            "hasAchievedThreshold: $res. CurrentTime: $currentTime, " +
                "closeClickedDate: $closeClickedDate, updateClickedDate: " +
                "$updateClickedDate, lastClicked: $lastClicked, Diff: $diff vs $threshold"
        )
        return res
    }

    /**
     * Each getter reads the store again, so one shouldShowUpdateAppLayer call that reaches the
     * threshold check reads both keys twice.
     */
    private fun hasClickedButtons(): Boolean =
        getCloseClickedDate() != 0L || getUpdateClickedDate() != 0L

    private fun resetUserHasClickedOnCloseAppAlert() {
        preferencesDataSource.removePreference(preferencesName, USER_HAS_CLICKED_ON_CLOSE_APP_ALERT)
        Timber.tag(TAG_APP_LAYER).d("resetUserHasClickedOnCloseAppAlert")
    }

    private fun resetUserHasClickedOnUpdateAppAlert() {
        preferencesDataSource.removePreference(
            preferencesName,
            USER_HAS_CLICKED_ON_UPDATE_APP_ALERT
        )
        Timber.tag(TAG_APP_LAYER).d("resetUserHasClickedOnUpdateAppAlert")
    }
}
