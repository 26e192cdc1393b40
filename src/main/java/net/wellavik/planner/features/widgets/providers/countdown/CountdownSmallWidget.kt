/*
 * Renders the compact countdown widget: a single day count to or since the stored wedding date. It
 * reuses the base class to read preferences and build the title, date line and open-app click,
 * then fills the day counter and its label.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.content.Context
import android.widget.RemoteViews
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.planner.features.widgets.QuantityStrings
import net.wellavik.planner.features.widgets.StringRes
import net.wellavik.planner.features.widgets.ViewIds
import net.wellavik.planner.features.widgets.WidgetLayouts

class CountdownSmallWidget : CountdownWidget() {

    override val openAppExtra = "INTENT_EXTRA_OPEN_APP_FROM_WIDGET_SMALL"
    override val layoutId = WidgetLayouts.itemLayoutId
    override val providerClass = CountdownSmallWidget::class.java
    override val analyticsEvent =
        "ga_trackEventAll('Widget', 'a-click, 'd-mobile_app+s-widget_countdown_small+i-set+native', 0, 1);"
    override val titleResId = StringRes.CONTENT_CUOUNTDOWN_WIDGET_TITLE2

    override fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews {
        val isAuth = isAuthenticated(context)
        val weddingDate = getWeddingDate(context)
        val married = isMarried(weddingDate)
        val views = buildViews(context, isAuth, married, weddingDate)
        bindCountdown(views, context, isAuth, married, weddingDate)

        return views
    }

    private fun bindCountdown(
        views: RemoteViews,
        context: Context,
        isAuth: Boolean,
        isMarried: Boolean,
        weddingDate: Long
    ) {
        // Signed out, the counter shows the placeholder and the label uses the zero form.
        val text = when {
            isAuth -> {
                // TimeUnit.convert truncates toward zero and abs drops the sign. Example: a
                // wedding 36 hours ago gives -129,600,000 ms, which is -1 day, shown as 1.
                val days = Math.abs(
                    TimeUnit.DAYS.convert(
                        TimeUnit.SECONDS.toMillis(weddingDate) - Date().time,
                        TimeUnit.MILLISECONDS
                    ).toInt()
                )

                setDaysText(views, context, isMarried, days)
                days.toString()
            }
            else -> {
                setDaysText(views, context, isMarried, null)
                placeholder
            }
        }

        views.setTextViewText(ViewIds.TV_COUNTDOWN_DAYS, makeBold(text))
    }

    @Suppress("SameParameterValue")
    private fun setDaysText(views: RemoteViews, context: Context, isMarried: Boolean, days: Int?) {
        // A null count means signed out and gives the zero form of the days-left label. After the
        // wedding, the countdown plural is used; before it, days-left is used with the count.
        val daysText = when {
            days == null -> context.resources.getQuantityString(QuantityStrings.daysLeft, 0, 0)
            isMarried -> context.resources.getQuantityString(QuantityStrings.countdown, days, days)
            else -> context.resources.getQuantityString(QuantityStrings.daysLeft, days, days)
        }

        views.setTextViewText(ViewIds.TV_DAYS_TEXT, daysText)
    }
}
