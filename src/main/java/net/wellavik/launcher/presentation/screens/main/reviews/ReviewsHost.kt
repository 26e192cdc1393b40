/*
 * Defines what a screen must expose to drive the review prompts, a tracker and a ReviewsViewModel,
 * and the ReviewsDialogs helpers that show those prompts for a given host. Each helper casts the
 * host to Context or AppCompatActivity and does nothing when that cast fails. The not-enjoying
 * prompt's accept button leads into showReviewDialog, which opens a ReviewsFragment unless one is
 * already attached. The rate prompt's accept button marks the review done and asks the platform
 * for a review. Both alert accept buttons record their outcome on the view model before dismissing
 * the dialog.
 */
package net.wellavik.launcher.presentation.screens.main.reviews

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.launcher.MainApplication
import net.wellavik.launcher.commons.data.utils.DeviceInfo
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.android.extensions.requestAppReview
import net.wellavik.planner.features.reviews.ReviewsFragment
import net.wellavik.planner.features.reviews.viewmodel.ReviewsViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.showAlertDialog
import uy.com.casamiento.launcher.R

interface ReviewsHost {

    /**
     * Used by the dialog callbacks to fire the JavaScript tracking events when a user accepts a
     * prompt.
     */
    val trackingUtils: TrackingHelper
    /**
     * Receives every outcome recorded from the prompts and the fragment, such as review done,
     * version skipped, remind later and user interaction.
     */
    val reviewsViewModel: ReviewsViewModel

    /**
     * Nested object, so callers reach it as ReviewsHost.ReviewsDialogs and pass the host in
     * explicitly instead of calling it as a member.
     */
    object ReviewsDialogs {

        fun showReviewDialog(host: ReviewsHost) {
            showReviewFragment(host)
        }

        /**
         * The decline option, "maybe later", sits in the positive button slot and records nothing;
         * the accept option sits in the negative slot. Accepting marks the review done, skips the
         * prompt on this version, records interaction, then calls requestAppReview before
         * dismissing.
         */
        fun showRatePrompt(host: ReviewsHost) {
            (host as? Context)?.let { context ->
                context.showAlertDialog(
                    title = context.getString(R.string.reviews_rate_title),
                    message = context.getString(R.string.reviews_rate_message),
                    positiveButton = AlertDialogButton(
                        titleId = R.string.reviews_rate_maybe_later,
                        listener = DismissClickListener,
                    ),
                    negativeButton = AlertDialogButton(
                        titleId = R.string.reviews_rate_sure,
                        listener = { dialog, _ ->
                            host.trackingUtils.runJavascript(
                                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback_card+dt-store+native', 0, 1);",
                            )
                            host.reviewsViewModel.setReviewDone()
                            host.reviewsViewModel.avoidShowOnCurrentVersion()
                            host.reviewsViewModel.markUserInteracted()
                            context.requestAppReview()
                            dialog.dismiss()
                        },
                    ),
                )
            }
        }

        /**
         * "Not now" only skips the prompt on the current version. The accept button also skips it,
         * tracks the click and opens the in-app review fragment through showReviewDialog before
         * dismissing this alert.
         */
        fun showNotEnjoyingPrompt(host: ReviewsHost) {
            (host as? Context)?.let { context ->
                context.showAlertDialog(
                    title = context.getString(R.string.reviews_not_enjoying_title),
                    message = context.getString(R.string.reviews_not_enjoying_message),
                    positiveButton = AlertDialogButton(
                        titleId = R.string.reviews_not_enjoying_not_now,
                        listener = { dialog, _ ->
                            host.reviewsViewModel.avoidShowOnCurrentVersion()
                            dialog.dismiss()
                        },
                    ),
                    negativeButton = AlertDialogButton(
                        titleId = R.string.reviews_not_enjoying_sure,
                        listener = { dialog, _ ->
                            host.trackingUtils.runJavascript(
                                "ga_trackEventAll('Reviews', 'a-click', 'd-mobile_app+s-app_review+o-feedback+dt-internal_review+native', 0, 1);",
                            )
                            host.reviewsViewModel.avoidShowOnCurrentVersion()
                            showReviewDialog(host = host)
                            dialog.dismiss()
                        },
                    ),
                )
            }
        }

        /**
         * Stateless singleton, so every alert that only needs to close itself can share this one
         * listener.
         */
        object DismissClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * All the work after the duplicate check runs inside runOnUiThread, because the fragment
         * is shown through the activity's supportFragmentManager. A host that is not an
         * AppCompatActivity shows nothing.
         */
        private fun showReviewFragment(host: ReviewsHost) {
            // Stops a second ReviewsFragment from stacking when the not-enjoying prompt is
            // accepted while one is already attached.
            if (host.hasReviewFragment()) return
            (host as? AppCompatActivity)?.run {
                runOnUiThread {
                    val userId = UserSession.instance.user.userId
                    // Uses the fully qualified DeviceInfo from environment.providers, which is a
                    // different class from the imported DeviceInfo used for the device name below.
                    val appVersion =
                        net.wellavik.launcher.environment.providers.DeviceInfo.getAppVersionName(this)
                    val osVersion = Build.VERSION.RELEASE
                    val deviceName = DeviceInfo.getDeviceName()
                    // getString may return null, so the elvis operator turns a missing token into
                    // an empty string before it is passed to the fragment.
                    val appToken =
                        PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)
                            .getString(
                                "sharedPreferencesToken",
                                "",
                            ) ?: ""
                    // Both callbacks record user interaction in addition to their own outcome,
                    // internal review sent or remind later. The fragment is tagged with its simple
                    // class name.
                    ReviewsFragment.create(
                        userId = userId,
                        appId = appVersion,
                        platform = osVersion,
                        app = deviceName,
                        onSubmitInternalReviewed = {
                            host.reviewsViewModel.setInternalReviewSent()
                            host.reviewsViewModel.markUserInteracted()
                        },
                        onRemindLater = {
                            host.reviewsViewModel.remindMeLater()
                            host.reviewsViewModel.markUserInteracted()
                        },
                        appToken = appToken,
                    ).show(supportFragmentManager, ReviewsFragment::class.java.simpleName)
                }
            }
        }

        /**
         * Returns false when the host is not an AppCompatActivity. Otherwise it reports whether
         * any fragment in the support fragment manager's list is a ReviewsFragment.
         */
        private fun ReviewsHost.hasReviewFragment(): Boolean =
            (this as? AppCompatActivity)?.supportFragmentManager
                ?.fragments?.any { it is ReviewsFragment } ?: false
    }
}
