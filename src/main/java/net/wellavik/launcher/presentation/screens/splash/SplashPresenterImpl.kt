/*
 * Runs the splash startup sequence: after a zero-second timer it fetches remote config, then picks
 * one destination from upgrade state, onboarding state and the launch intent, and finishes the
 * splash view. setNavigator must be called before the fetch completes, because dispatch reaches
 * screens only through the navigator. Work in flight is held in one CompositeDisposable, which is
 * cleared after dispatch or when the attached activity is destroyed. attachView also starts a
 * Branch session when the launch intent carries data.
 */
package net.wellavik.launcher.presentation.screens.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.branch.referral.Branch
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.launcher.utils.TutorialPreferences
import net.wellavik.libraries.base.extensions.ComparisonResult
import net.wellavik.libraries.base.extensions.compareVersions
import timber.log.Timber

class SplashPresenterImpl(
    private val view: SplashView
) : SplashPresenter {

    /**
     * Set after construction by setNavigator. While it is null, dispatch still finishes the view
     * but opens nothing.
     */
    private var navigator: Navigator? = null
    private val disposables = CompositeDisposable()

    override fun handleIntent(intent: Intent) {
        // Completes after zero seconds on the io scheduler and is observed on the main thread, so
        // the fetch is subscribed after the caller returns rather than inside it.
        val delaySource = Completable.timer(0, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val source = RemoteConfigManager.fetchRemoteConfig(remoteConfig, view.getContext())
        // Dispatch runs only when the fetch completes. On an error the error is only logged, no
        // screen is opened and the splash stays up.
        disposables.add(delaySource.andThen(source)
            .doOnComplete { dispatch(intent) }
            .subscribe(Action {}, Consumer { Timber.d(it) }))
    }

    override fun attachView(activity: Activity) {
        // The pending fetch is dropped once this activity is destroyed.
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                if (a === activity) {
                    disposables.clear()
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }
            }
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
        })
        // Read on each attach, so an intent replaced by onNewIntent is used. If the intent has no
        // data, no Branch session is started.
        val data = activity.intent?.data
        data?.let {
            Branch.getInstance().initSession(branchReferralInitListener, it, activity)
        }
    }

    fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
    }

    private fun dispatch(intent: Intent) {
        view.hideActionBar()
        // Branches are checked in order: a needed upgrade comes before everything else, then
        // unseen onboarding. For example, a VIEW intent that arrives before onboarding is seen
        // still opens onboarding.
        when {
            needsUpgrade() -> navigator?.openUpgrade()
            !hasSeenOnboarding() -> navigator?.openOnboarding()
            "android.intent.action.VIEW" == intent.action -> navigator?.openMainWithIntent(intent)
            isOpenedFromWidget(intent) -> navigator?.openMainWithIntent(intent)
            else -> {
                // A plain let runs even when the extras or the key are missing; the resulting null
                // fails isNullOrEmpty and openMain is used. A non-empty value is forwarded as a
                // URL.
                intent.extras?.getString("U").let {
                    if (!it.isNullOrEmpty())
                        navigator?.openMainWithUrl(it)
                    else
                        navigator?.openMain()
                }
            }
        }
        // Disposes the finished chain so that nothing is left pending when the view finishes.
        disposables.clear()
        view.finish()
    }

    private fun hasSeenOnboarding(): Boolean =
        (PreferenceManager.getDefaultSharedPreferences(view.getContext()).let { TutorialPreferences.isTutorialShown(it) })

    /**
     * True only when compareVersions reports MINOR for the built-in version string against the
     * remote minimum. Any other result skips the upgrade screen.
     */
    private fun needsUpgrade(): Boolean = ComparisonResult.MINOR ==
            compareVersions("8.15.1", RemoteConfigManager.getUpgradeMinimumVersion())

    private fun isOpenedFromWidget(intent: Intent): Boolean {
        // True if any of the three widget flags is set. An intent with no extras is never treated
        // as coming from a widget.
        intent.extras?.let { extras ->
            return (extras.getBoolean("INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL", false) ||
                    extras.getBoolean(
                        "INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM",
                        false
                    ) ||
                    extras.getBoolean(
                        "INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET",
                        false
                    ))
        }
        return false
    }

    // Logs the Branch session error message or, when there is none, the session parameters
    private val branchReferralInitListener = Branch.BranchReferralInitListener { params, e ->
        Timber.tag("LogUsersAndroid").d("Branch SDK: %s", e?.message ?: params?.toString())
    }
}
