/*
 * Hosts the onboarding home buttons and routes each tap to a callback property the owner assigns.
 * The footer prompt is wired in init to onLoginClick, which is read at tap time. The other
 * callbacks install their button listener only when assigned, and setLoading marks at most one
 * provider button as busy.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import net.wellavik.libraries.android.extensions.setAccessibilityClassName
import net.wellavik.libraries.android.extensions.styleWithBold
import net.wellavik.planner.multi.onboarding.OnboardingLabelIds
import net.wellavik.planner.multi.onboarding.OnboardingResources
import net.wellavik.planner.multi.onboarding.OnboardingTextIds
import net.wellavik.planner.multi.onboarding.databinding.OnboardingButtonsBinding
import net.wellavik.planner.multi.onboarding.presentation.activities.home.model.LoginProvider
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class HomeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated layout to this FrameLayout, so the bound views
     * exist before init runs.
     */
    private val viewBinding = OnboardingButtonsBinding.inflate(LayoutInflater.from(context), this)

    init {
        val whiteMessage = context.getString(OnboardingResources.btnLogin)
        // The login label is formatted into the question and passed again as boldText, so only
        // that inserted part is bolded.
        val messageToStyle = context.getString(OnboardingResources.loginQuestion, whiteMessage)
        viewBinding.footerText.styleWithBold(
            fullText = messageToStyle,
            boldText = whiteMessage,
            color = OnboardingTextIds.secondaryTextId,
            styleRes = OnboardingLabelIds.labelId
        )
        // The lambda reads onLoginClick on each tap, so the property may be set after
        // construction; while it is null, taps do nothing.
        viewBinding.footerText.setOnClickListener { onLoginClick?.invoke() }
        viewBinding.footerText.setAccessibilityClassName(Button::class.java.simpleName)
    }

    /**
     * The initializer sets the backing field without running the setter, so homeSkip has no
     * listener until the first assignment. Each assignment replaces the listener with one that
     * calls the captured value.
     */
    var onSkipClick: (() -> Unit)? = null
        set(value) {
            viewBinding.homeSkip.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onFacebookClick: (() -> Unit)? = null
        set(value) {
            viewBinding.secondButton.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onGoogleClick: (() -> Unit)? = null
        set(value) {
            viewBinding.thirdButton.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onEmailClick: (() -> Unit)? = null
        set(value) {
            viewBinding.firstButton.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onLoginClick: (() -> Unit)? = null

    fun setLoading(provider: LoginProvider?) {
        // A null provider clears both flags. Only the GoogleEmptyProvider case turns on
        // thirdButton.
        viewBinding.secondButton.loading = provider is LoginProvider.FacebookProvider
        viewBinding.thirdButton.loading = provider is LoginProvider.GoogleProvider.GoogleEmptyProvider
    }
}
