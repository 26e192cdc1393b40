/*
 * Gives a screen on OnboardingScrollFormBinding seven views and focus helpers over them.
 * playAccessibilityTitleForm animates nameField and runs setAccessibilityFocusable on each view at
 * once. After 2000 ms it runs restoreAccessibilityFocus on each view, but only when the binding's
 * root context is a ComponentActivity.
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
import net.wellavik.planner.multi.onboarding.databinding.OnboardingScrollFormBinding

interface RegisterStep1Accessibility {
    /**
     * nameField, the view that is animated, is also in this list, so it goes through both passes
     * as well.
     */
    fun getAccessibilityViews(): List<View> {
        return getViewBinding().run {
            listOf(
                messageText,
                nameField,
                emailField,
                passwordField,
                roleField,
                continueButton,
                cancel,
            )
        }
    }

    fun getViewBinding(): OnboardingScrollFormBinding

    fun OnboardingScrollFormBinding.clearAccessibilityFocus() {
        getAccessibilityViews().forEach { view ->
            view.setAccessibilityFocusable()
        }
    }

    fun OnboardingScrollFormBinding.resetAccessibilityFocus() {
        val lifecycleScope = (root.context as? ComponentActivity)?.lifecycle?.coroutineScope
        // This runs on the activity lifecycle scope, so if the activity is destroyed before the
        // 2000 ms pass, the restore is cancelled.
        lifecycleScope?.launch(Dispatchers.Main) {
            delay(2000)
            getAccessibilityViews().forEach { view ->
                view.restoreAccessibilityFocus()
            }
        }
    }

    fun OnboardingScrollFormBinding.playAccessibilityTitleForm() {
        resetAccessibilityFocus()
        nameField.startAccessibilityAnimation()
        clearAccessibilityFocus()
    }
}
