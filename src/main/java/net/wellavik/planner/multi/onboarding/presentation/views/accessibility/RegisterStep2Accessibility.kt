/*
 * Gives a screen on OnboardingCheckFormBinding ten views and focus helpers, with
 * playAccessibilityTitleForm as the entry point that calls the other two extension helpers. It
 * animates subtitle and applies setAccessibilityFocusable to all ten views at once. About two
 * seconds later it applies restoreAccessibilityFocus to the same ten through a coroutine tied to
 * the activity lifecycle.
 */
package net.wellavik.planner.multi.onboarding.presentation.views.accessibility

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.libraries.android.extensions.restoreAccessibilityFocus
import net.wellavik.libraries.android.extensions.setAccessibilityFocusable
import net.wellavik.libraries.android.extensions.startAccessibilityAnimation
import net.wellavik.planner.multi.onboarding.databinding.OnboardingCheckFormBinding

interface RegisterStep2Accessibility {
    fun getAccessibilityViews(): List<View> {
        return getViewBinding().run {
            listOf(
                back,
                subtitle,
                country,
                thirdDropDown,
                secondDropDown,
                ivLegalConditions,
                tvLegalConditions,
                secondCheckBox,
                confirmButton,
                cancel,
            )
        }
    }

    fun getViewBinding(): OnboardingCheckFormBinding

    /**
     * This runs synchronously, unlike resetAccessibilityFocus, so its effect is in place before
     * the delayed restore starts.
     */
    fun OnboardingCheckFormBinding.clearAccessibilityFocus() {
        getAccessibilityViews().forEach { view ->
            view.setAccessibilityFocusable()
        }
    }

    fun OnboardingCheckFormBinding.resetAccessibilityFocus() {
        val lifecycleScope = (root.context as? ComponentActivity)?.lifecycle?.coroutineScope
        lifecycleScope?.launch(Dispatchers.Main) {
            delay(2000)
            getAccessibilityViews().forEach { view ->
                view.restoreAccessibilityFocus()
            }
        }
    }

    /**
     * Calling this again within two seconds launches a second restore coroutine, and each one runs
     * its own pass when its delay ends.
     */
    fun OnboardingCheckFormBinding.playAccessibilityTitleForm() {
        resetAccessibilityFocus()
        subtitle.startAccessibilityAnimation()
        clearAccessibilityFocus()
    }
}
