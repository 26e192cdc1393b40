/*
 * Contract for a consent banner: set it up, check whether it is needed, show it, and publish its
 * JavaScript as a stream.
 */
package net.wellavik.planner.libs.lib_consent.managers

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.subjects.BehaviorSubject

interface ConsentManager {
    fun showBanner(activity: AppCompatActivity)

    fun initialize(context: Context)

    fun shouldShowBanner(): Boolean

    fun consentJsSubject(): BehaviorSubject<String>
}
