package net.wellavik.launcher.presentation.screens.main.viewmodel

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.util.Base64
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.f0
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.functions.Function
import io.reactivex.t
import io.reactivex.x
import java.util.TimerTask
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatLauncher
import net.wellavik.launcher.data.entities.NavigationStructure
import net.wellavik.launcher.data.entities.maintab.MainTabItem
import net.wellavik.launcher.domain.usecases.MainTabsUseCase
import net.wellavik.launcher.presentation.screens.main.FlowNavigationManager
import net.wellavik.launcher.presentation.screens.main.MainView
import net.wellavik.launcher.presentation.screens.providers.hub.ProvidersHubFragment
import net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager.ToolbarManager
import net.wellavik.launcher.reviews.data.utils.ReviewTimingPolicy
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_oauth.managers.facebook.FacebookAuthenticator
import net.wellavik.libs.lib_oauth.managers.google.GoogleAuthenticator
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.libs.lib_preferences.managers.user.state.UserStateManager
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth.SaveAuth
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto.SaveBackgroundPhoto
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate.SaveWeddingDateContract
import org.koin.core.KoinComponent
import org.koin.core.inject
import uy.com.casamiento.launcher.R

internal class MainViewModel(
    private val mContext: Context,
    private val view: MainView,
    private val analyticsUtils: TrackingHelper,
    val flowNavigationManager: FlowNavigationManager,
    val navigationStructure: NavigationStructure?,
    val userState: UserStateManager
) : KoinComponent {

    private val chatLauncher: ChatLauncher by inject()
    private val saveAuth: SaveAuth by inject()
    private val saveWeddingDate: SaveWeddingDateContract by inject()
    private val saveBackgroundPhoto: SaveBackgroundPhoto by inject()
    private val facebookAuthenticator: FacebookAuthenticator by inject()
    private val googleAuthenticator: GoogleAuthenticator by inject()

    /** Builds a timer task that sends the tracking event on the UI thread. */
    private fun trackEventTask(category: String, action: String, label: String): TimerTask =
        object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so the event is sent through
                // the activity's UI thread.
                view.activity.runOnUiThread {
                    analyticsUtils.trackEvent(mContext, category, action, label)
                }
            }
        }

    /**
     * Moves the pusher above the floating button and animates the button in or out. The button
     * icon is taken from the toolbar when custom icons apply.
     */
    private fun floatingButtonAnimation(
        show: Boolean,
        toolbar: ToolbarManager?,
        duration: Long
    ) = Runnable {
        // A parent other than RelativeLayout gives null, and the margin step is skipped while the
        // button still animates.
        val params = view.pusherView.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            params.bottomMargin = view.activity.resources.getDimension(
                if (show && !flowNavigationManager.isOnLogin) {
                    R.dimen.margin_pusher_bottom_both
                } else {
                    R.dimen.margin_pusher_bottom
                }
            ).toInt()
            // Reassigning the layout params makes the view pick up the changed margin.
            view.pusherView.layoutParams = params
        }
        val button = view.findFloatingButton(toolbar?.iconName)
        if (button != null) {
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(button, "scaleX", if (show) 1f else 0f),
                ObjectAnimator.ofFloat(button, "scaleY", if (show) 1f else 0f),
                ObjectAnimator.ofFloat(button, "alpha", if (!show) 0f else 1f)
            )
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    // Visibility is settled only when the animation ends: gone after a hide,
                    // visible after a show.
                    button.setVisibleOrGone(show)
                }

                override fun onAnimationStart(animator: Animator) {
                    // Made visible before the scale and alpha run, so a hide animation is seen
                    // shrinking and a show animation is not run on a gone view.
                    button.setVisible()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}
            })
            // The bounce applies to every child animator of the set, so all three properties
            // settle together.
            set.setInterpolator(BounceInterpolator())
            set.setDuration(duration).start()
            // Custom icons apply whenever a navigation structure exists; with a null structure the
            // button keeps its current image.
            if (hasCustomIcons(navigationStructure)) {
                // getIdentifier returns 0 when no mipmap of that name exists in this package.
                toolbar?.iconName?.let { icon ->
                    (button as? FloatingActionButton)?.setImageResource(
                        view.activity.resources.getIdentifier(
                            icon,
                            "mipmap",
                            mContext.packageName
                        )
                    )
                }
            }
        }
    }

    private fun hasCustomIcons(structure: NavigationStructure?): Boolean = structure != null

    private fun openUrlAfterSaving(url: String): () -> Unit = {
        userState.save("true", true)
        view.let { mainView ->
            mainView.loader.hide()
            // The URL is opened on the UI thread because this callback may run on another thread.
            mainView.activity.runOnUiThread { mainView.openUrl(url) }
        }
    }

    /** Notifies the hub half a second after the dialog is cancelled. */
    private fun providersHubCancelListener(providersHub: ProvidersHubFragment) =
        DialogInterface.OnCancelListener {
            // The delay lets the dialog finish closing before the hub is told; Handler() binds to
            // the looper of the calling thread.
            Handler().postDelayed({ providersHub.onDialogCancelled() }, 500L)
        }

    /**
     * Each handler below turns any error into a Failure with an Unexpected error item, so the
     * stream emits a Result instead of ending with an error.
     */
    private fun userAuthenticationErrorHandler():
        Function<Throwable, x<out Result<UserInfo, ErrorResponse>>> =
        Function { throwable -> t.k(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun userInfoFailureHandler():
        Function<Throwable, x<out Result<UserInfo, ErrorResponse>>> =
        Function { throwable -> t.k(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun booleanErrorHandler(): Function<
        Throwable,
        x<out Result<Boolean, ErrorResponse>>> =
        Function { exception -> t.k(Failure(ErrorResponse.Unexpected(exception))) }

    private fun stringErrorHandler(): Function<Throwable, x<out Result<String, ErrorResponse>>> =
        Function { throwable -> t.k(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun stringFailureHandler(): Function<Throwable, x<out Result<String, ErrorResponse>>> =
        Function { throwable -> t.k(Failure(ErrorResponse.Unexpected(throwable))) }

    private fun viewStateFactory(): () -> f0<ViewState> = { f0() }

    private fun statsFactory(): () -> ReviewTimingPolicy.UpdateTimingPolicy =
        { ReviewTimingPolicy.UpdateTimingPolicy() }

    private fun mainTabsFactory(): () -> List<MainTabItem> = { MainTabsUseCase.defaultTabs() }

    /**
     * Always true, so push notifications are never held back by this check.
     */
    private fun canShowPushNotification(): () -> Boolean = { true }

    /** Decodes a Base64 string; an empty string gives null. */
    private fun base64Decoder(): (String) -> String? = { encoded ->
        if (encoded.isEmpty()) {
            null
        } else {
            // The decoded bytes are read as UTF-8.
            String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8)
        }
    }
}
