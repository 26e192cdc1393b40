/*
 * Stores true under the key TutorialActivity$Show in the default shared preferences; apply()
 * queues the write without waiting for disk.
 */
package net.wellavik.planner.multi.onboarding.usecases.dontshowonboardingagain

import android.content.Context
import androidx.preference.PreferenceManager

internal class DontShowOnboardingAgainUseCaseImpl(private val context: Context) :
    DontShowOnboardingAgainUseCase {

    override fun invoke() {

        PreferenceManager.getDefaultSharedPreferences(context)?.edit()?.putBoolean("TutorialActivity\$Show", true)?.apply()
    }
}
