/*
 * Renders the larger countdown widget: months, days and hours to or since the stored wedding date,
 * over a background image loaded with Glide. buildRemoteViews reads auth state and the date
 * through the base class, lets buildViews set the title, date line and open-app click, then fills
 * the counters and starts the background load. The background step uses the user's photo from the
 * UserInfo preferences or falls back to the icon drawable, and shows an edit-profile button when
 * no photo is used. The image is delivered through WidgetTarget, which pushes it to the widget id
 * passed in.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.TimeUnit
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.planner.features.widgets.QuantityStrings
import net.wellavik.planner.features.widgets.StringRes
import net.wellavik.planner.features.widgets.ViewIds
import net.wellavik.planner.features.widgets.WidgetDrawables
import net.wellavik.planner.features.widgets.WidgetIds
import net.wellavik.planner.features.widgets.WidgetLayouts
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit

class CountdownMediumWidget : CountdownWidget() {

    override val openAppExtra = "INTENT_EXTRA_OPEN_APP_FROM_WIDGET_MEDIUM"
    override val layoutId = WidgetLayouts.contentLayoutId
    override val providerClass = CountdownMediumWidget::class.java
    override val analyticsEvent =
        "ga_trackEventAll('Widget', 'a-click, 'd-mobile_app+s-widget_countdown_medium+i-set+native', 0, 1);"
    override val titleResId = StringRes.CONTENT_CUOUNTDOWN_WIDGET_TITLE

    /**
     * The steps run in order on one RemoteViews: buildViews creates it, and both later calls write
     * into that same object, which is also handed to the Glide target.
     */
    override fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val isAuth = isAuthenticated(context)
        val weddingDate = getWeddingDate(context)
        val married = isMarried(weddingDate)
        val views = buildViews(context, isAuth, married, weddingDate)
        bindCountdownTexts(views, context, isAuth, weddingDate)
        applyBackground(views, context, appWidgetId, isAuth)

        return views
    }

    /**
     * Three cases: signed in with a photo loads the photo; signed in without one shows the icon
     * plus an edit-profile button; signed out shows the icon and hides that button.
     */
    private fun applyBackground(views: RemoteViews, context: Context, appWidgetId: Int, isAuth: Boolean) {
        if (isAuth) {
            // takeIf turns an empty stored string into null, so an empty value and a missing key
            // both take the default path.
            val photo = getBackgroundPhoto(context)?.takeIf { it.isNotEmpty() }
            if (photo != null) loadBackgroundSafely(views, context, photo, appWidgetId)
            else {
                showDefaultBackground(views, context, appWidgetId)
                bindEditProfileClick(views, context)
            }
        } else {
            showDefaultBackground(views, context, appWidgetId)
            views.setViewVisibility(ViewIds.FL_EDIT_PROFILE, View.GONE)
        }
    }

    private fun getBackgroundPhoto(context: Context): String? {
        return context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
            .getString("user_background_photo", null)
    }

    private fun loadBackgroundSafely(
        views: RemoteViews,
        context: Context,
        photo: String,
        appWidgetId: Int
    ) {
        // Only throwables raised while building or starting the request are caught; on any of them
        // the icon is requested and the edit-profile button is shown instead.
        try {
            loadBackground(views, context, appWidgetId, photo, WidgetDrawables.icon)
        } catch (_: Throwable) {
            showDefaultBackground(views, context, appWidgetId)
            bindEditProfileClick(views, context)
        }
    }

    private fun showDefaultBackground(views: RemoteViews, context: Context, appWidgetId: Int) {
        try {
            // A null url makes loadBackground load the icon resource itself; failures are dropped
            // because no further fallback exists.
            loadBackground(views, context, appWidgetId, null, WidgetDrawables.icon)
        } catch (_: Throwable) { }
    }

    private fun bindEditProfileClick(views: RemoteViews, context: Context) {
        views.setViewVisibility(ViewIds.FL_EDIT_PROFILE, View.VISIBLE)
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so
        // the extra and flags set here take effect.
        views.setOnClickPendingIntent(
            ViewIds.FL_EDIT_PROFILE,
            Intent(context, activityClass).apply {
                putExtra("INTENT_EXTRA_OPEN_EDIT_PROFILE_FROM_WIDGET", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_CANCEL_CURRENT) }
        )
    }

    private fun bindCountdownTexts(views: RemoteViews, context: Context, isAuth: Boolean, weddingDate: Long) {
        // The stored value is epoch seconds read at UTC offset. The span runs from the earlier to
        // the later of now and the wedding, so the counts never go negative.
        val weddingDateTime = LocalDateTime.ofEpochSecond(weddingDate, 0, ZoneOffset.UTC)
        val now = LocalDateTime.now()

        val isBeforeWedding = now.isBefore(weddingDateTime)
        val startDate = if (isBeforeWedding) now else weddingDateTime
        val endDate = if (isBeforeWedding) weddingDateTime else now
        val daysBetween = ChronoUnit.DAYS.between(startDate, endDate).toInt()
        // Months are counted as blocks of 30 days
        val months = daysBetween / 30
        val days = daysBetween % 30
        val hours = (ChronoUnit.HOURS.between(startDate, endDate) % TimeUnit.DAYS.toHours(1)).toInt()

        // Signed out, the numbers become the placeholder, while the unit labels below still take
        // their plural form from the computed values.
        val monthsText = if (isAuth) months.toString() else placeholder
        val daysText = if (isAuth) days.toString() else placeholder
        val hoursText = if (isAuth) formatTwoDigits(hours) else placeholder

        views.setTextViewText(ViewIds.TV_COUNTDOWN_MONTHS, makeBold(monthsText))
        views.setTextViewText(ViewIds.TV_COUNTDOWN_DAYS, makeBold(daysText))
        views.setTextViewText(ViewIds.TV_COUNTDOWN_HOURS, makeBold(hoursText))

        // Picks the plural form and inserts the number for the given count.
        fun plural(quantityId: Int, value: Int?): String {
            return if (value == null) context.resources.getQuantityString(quantityId, 0, 0)
            else context.resources.getQuantityString(quantityId, value, value)
        }

        views.setTextViewText(ViewIds.TV_MONTHS_TEXT, plural(QuantityStrings.months, months))
        views.setTextViewText(ViewIds.TV_DAYS_TEXT, plural(QuantityStrings.days, days))
        views.setTextViewText(ViewIds.TV_HOURS_TEXT, plural(QuantityStrings.hours, hours))
    }

    private fun formatTwoDigits(value: Int): String {
        // Pads only 1 to 9, so 5 becomes "05", 12 stays "12" and 0 stays "0".
        return if (value in 1..9) "0$value" else value.toString()
    }

    private fun loadBackground(
        views: RemoteViews,
        context: Context,
        appWidgetId: Int,
        url: String?,
        placeHolderRes: Int?
    ) {
        val applicationContext = context.applicationContext
        // The load does nothing when isActivityAlive reports false for the application context.
        if (!applicationContext.isActivityAlive()) return

        // Both override dimensions use the width size. The height dimension is the corner radius
        // for the top-right and bottom-right corners, while the left corners stay square.
        val widgetWidth = context.resources.getDimensionPixelSize(WidgetIds.widgetWidth)
        val widgetHeight = context.resources.getDimension(WidgetIds.widgetHeight)
        val request = Glide.with(applicationContext).asBitmap()
            .load(url ?: placeHolderRes)
            .placeholder(WidgetDrawables.icon)
            .error(WidgetDrawables.icon)
            .transform(
                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                GranularRoundedCorners(0f, widgetHeight, widgetHeight, 0f)
            )
            .override(widgetWidth, widgetWidth)
            .dontAnimate()

        // The target is bound to the widget-countdown-medium view and to this widget id only.
        request.into(
            WidgetTarget(
                views,
                context,
                appWidgetId,
                applicationContext,
                ViewIds.WIDGET_COUNTDOWN_MEDIUM,
                views,
                intArrayOf(appWidgetId)
            )
        )
    }

    /**
     * Glide target that sets the loaded bitmap on the widget and, once set, hides the edit-profile
     * button on the RemoteViews it holds.
     */
    private class WidgetTarget(
        private val views: RemoteViews,
        context: Context,
        appWidgetId: Int,
        appContext: Context,
        viewId: Int,
        remoteViews: RemoteViews,
        appWidgetIds: IntArray
    ) : AppWidgetTarget(appContext, viewId, remoteViews, *appWidgetIds) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // super sets the bitmap on the target view and updates the widget before the
            // visibility change below.
            super.onResourceReady(resource, transition)
            views.setViewVisibility(ViewIds.FL_EDIT_PROFILE, View.GONE)
        }
    }
}
