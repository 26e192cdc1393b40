/*
 * Runs the second review step, where the user either submits comment text or dismisses the review.
 * On submit, the presenter first notifies the optional listener. Only on the first call does it
 * then store a "has done review" preference flag and, for non-empty text, send it to the review
 * service along with the user id, app version, OS version, device model and device token. The view
 * is closed once that call finishes. Dismiss logs a tracking event, notifies the listener and
 * closes the view. A listener is only informed if setListener ran beforehand.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep2

import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSent
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDate
import net.wellavik.framework.network.DataServiceHolder
import net.wellavik.launcher.commons.data.utils.DeviceInfo
import net.wellavik.launcher.commons.data.utils.PrefsHelper
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.reviews.data.utils.ReviewConstants
import net.wellavik.launcher.tracking.utils.TrackingHelper
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class ReviewsStep2Presenter(
    private val context: Context,
    private val mView: ReviewsStep2Contract,
    private val analyticsUtils: TrackingHelper
) : KoinComponent {

    /**
     * These use cases are resolved lazily through Koin on first access.
     */
    private val setInternalReviewSentUseCase: SetInternalReviewSent by inject()
    private val setRemindMeLaterDateUseCase: SetRemindMeLaterDate by inject()
    private val markInteractedUseCase: MarkUserHasInteractedWithReviewsOnCurrentVersion by inject()

    private var listener: ReviewStep2Listener? = null
    /**
     * Becomes true on the first submitReview call, so later calls send nothing and do not close
     * the view.
     */
    private var reviewSent: Boolean = false


    /**
     * Uses the session's device token when it is present. Otherwise it reads the
     * "sharedPreferencesToken" default preference, and returns an empty string when both are null
     * or empty.
     */
    fun getDeviceToken(): String {
        val user = UserSession.user
        return if (!user.deviceToken.isNullOrEmpty()) {
            user.deviceToken.orEmpty()
        } else {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val tempToken = sharedPreferences.getString("sharedPreferencesToken", null)
            if (!tempToken.isNullOrEmpty()) tempToken else ""
        }
    }

    fun getUserId2(): String {
        return UserSession.user.userId
    }


    /**
     *
     * @param comments The text associated to the review
     */
    fun submitReview(comments: String) {
        // The listener is notified before the reviewSent check, so it hears every submit call,
        // repeats included.
        listener?.onSubmitted()
        if (!reviewSent) {
            reviewSent = true
            // Persist the review flag
            PrefsHelper.putString(context,
                ReviewConstants.getHasDoneReviewKey(), "X")

            //The review text can be empty
            if (!comments.isEmpty()) {
                // Device details are gathered only when there is text to send.
                val deviceModel = DeviceInfo.getDeviceName()
                val appVersion = net.wellavik.launcher.environment.providers.DeviceInfo.getAppVersionName(context)
                val osVersion = Build.VERSION.RELEASE

                DataServiceHolder.getService()
                    .sendReview("1", comments, getUserId2(), appVersion, osVersion,
                        deviceModel, getDeviceToken(),
                        object : Callback<Result<*>> {
                            // Only a successful send logs the tracking event. Both outcomes close
                            // the view.
                            override fun success(result: Result<*>?, response: Response?) {
                                analyticsUtils.runJavascript(
                                    "ga_trackEventAll('Reviews', 'a-submit', 'd-mobile_app+s-app_review+o-internal_review+i-send_review+native', 0, 1);"
                                )
                                mView.close()
                            }

                            override fun failure(error: RetrofitError) {
                                mView.close()
                            }
                        })
            } else {
                // Empty comments skip the network call and close the view at once.
                mView.close()
            }
        }
    }


    fun dismiss() {
        // send ga event as close
        analyticsUtils.runJavascript(
            "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-internal_review+i-close+native', 0, 1);"
        )
        // The listener is told before the view is closed.
        listener?.onDismissed()
        mView.close()
    }


    /**
     *
     * @param listener [ReviewStep2Listener]
     */
    fun setListener(listener: ReviewStep2Listener?) {
        this.listener = listener
    }

    /**
     * Notified when the review is submitted or dismissed
     */
    interface ReviewStep2Listener {
        fun onSubmitted()
        fun onDismissed()
    }

}
