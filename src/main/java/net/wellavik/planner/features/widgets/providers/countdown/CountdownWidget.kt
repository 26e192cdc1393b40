/*
 * Base app-widget provider for the countdown widgets. Subclasses supply layout, provider class,
 * title, analytics event and the open-app extra, and implement buildRemoteViews, usually by
 * calling buildViews and then filling their own counters. onUpdate merges the ids it receives with
 * those the manager lists and pushes one RemoteViews per id. Shared state lives in
 * SharedPreferences: UserInfo holds auth and the wedding date, and WidgetAdded holds a
 * per-provider flag so the analytics event fires once until every instance is removed.
 */
package net.wellavik.planner.features.widgets.providers.countdown

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.RemoteViews
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.planner.features.widgets.StringRes
import net.wellavik.planner.features.widgets.ViewIds
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

abstract class CountdownWidget : AppWidgetProvider(), KoinComponent {

    companion object {
        /**
         * Builds an update broadcast that targets the given provider class and carries all of its
         * current widget ids, so sending it runs onUpdate for each instance.
         */
        fun createUpdateIntent(context: Context, clazz: Class<*>): Intent {
            return Intent(context, clazz).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE

                val widgetManager = AppWidgetManager.getInstance(context)
                val componentName = ComponentName(context, clazz)
                val ids = widgetManager.getAppWidgetIds(componentName)
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
        }
    }

    abstract val providerClass: Class<*>
    abstract val layoutId: Int
    abstract val titleResId: Int
    abstract val openAppExtra: String
    abstract val analyticsEvent: String

    // Looked up on first use: a receiver can be made before the application has started Koin
    // (Robolectric makes the manifest's receivers first).
    protected val tracker: TrackingHelper by lazy { get<TrackingHelper>() }
    /**
     * Resolves the class registered under the DestinationModule qualifier; every click intent in
     * these widgets targets it.
     */
    protected val activityClass: Class<out Activity> by lazy { get<Class<out Activity>>(named("widgetDestinationActivity")) }

    /**
     * Shown in place of numbers while the user is signed out.
     */
    protected val placeholder = "- -"

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, providerClass)
        val existingWidgets = widgetManager.getAppWidgetIds(componentName)
        // The flag is cleared only when no instance of this provider remains, so a later onEnabled
        // reports the event again.
        if (existingWidgets.isEmpty()) setWidgetAdded(context, false)
    }

    override fun onEnabled(context: Context) {
        // The stored flag stops the event from being sent twice while instances still exist.
        if (!isWidgetAdded(context)) {
            tracker.runJavascript(analyticsEvent)
            setWidgetAdded(context, true)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Each id gets a fresh build from current preferences; nothing is cached between updates.
        collectWidgetIds(appWidgetIds, appWidgetManager, context).forEach { appWidgetId ->
            val views = buildRemoteViews(context, appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    protected abstract fun buildRemoteViews(context: Context, appWidgetId: Int): RemoteViews

    protected fun buildViews(
        context: Context,
        isAuth: Boolean,
        isMarried: Boolean,
        weddingDate: Long
    ): RemoteViews {
        return RemoteViews(context.packageName, layoutId).apply {
            bindTitle(this@apply, context, isAuth, isMarried)
            bindDateText(this@apply, context, isAuth, isMarried, weddingDate)
            bindOpenAppClick(this@apply, context)
        }
    }

    protected fun bindOpenAppClick(views: RemoteViews, context: Context) {
        views.setOnClickPendingIntent(
            ViewIds.FL_COUNTDOWN,
            Intent(context, activityClass).apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_DEFAULT)
                putExtra(openAppExtra, true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.let { PendingIntent.getActivity(context, 0, it, 0) }
        )
    }

    protected fun bindTitle(
        views: RemoteViews,
        context: Context,
        isAuth: Boolean,
        isMarried: Boolean
    ) {
        // Only signed-in users whose date has passed get the subclass title; everyone else gets
        // the generic text.
        val titleText = if (isAuth and isMarried) context.getString(titleResId)
        else context.getString(StringRes.CONTENT_GENERIC_DATE_WIDGET_TEXT)

        views.setTextViewText(ViewIds.TV_COUNTDOWN_TITLE, makeBold(titleText))
    }

    protected fun bindDateText(
        views: RemoteViews,
        context: Context,
        isAuth: Boolean,
        isMarried: Boolean,
        weddingDate: Long
    ) {
        // After the wedding, a signed-in user sees no date line. Signed out always shows the
        // generic text, underlined across its full length.
        if (isMarried and isAuth) {
            views.setViewVisibility(ViewIds.TV_COUNTDOWN_DATE, View.GONE)
            return
        }

        views.setViewVisibility(ViewIds.TV_COUNTDOWN_DATE, View.VISIBLE)

        val dateTextToSet = when {
            isAuth -> {
                val date = Date(TimeUnit.SECONDS.toMillis(weddingDate))
                // The stored value is epoch seconds, so it is converted to milliseconds for Date.
                date.formatDatePattern("MMM dd, yyyy")
            }
            else -> {
                val genericDateStr = context.getString(StringRes.CONTENT_GENERIC_DATE_WIDGET_DATE)
                val spannableText = SpannableStringBuilder(genericDateStr)
                spannableText.setSpan(UnderlineSpan(), 0, genericDateStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableText
            }
        }
        views.setTextViewText(ViewIds.TV_COUNTDOWN_DATE, dateTextToSet)
    }

    protected fun getWeddingDate(context: Context): Long {
        // A missing key reads as 0, the epoch.
        return context.getSharedPreferences("UserInfo", 0)
            .getLong("user_wedding_date", 0L)
    }

    protected fun isMarried(weddingDate: Long): Boolean {
        // Compares against local wall-clock time read as UTC seconds. A date of 0, which is what a
        // missing value reads as, counts as married.
        return weddingDate <= LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)
    }

    protected fun isAuthenticated(context: Context): Boolean {
        return context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
            .getBoolean("user_auth", false)
    }

    protected fun isWidgetAdded(context: Context): Boolean {
        return context.getSharedPreferences("WidgetAdded", Context.MODE_PRIVATE)
            .getBoolean("${providerClass.simpleName}_isAdded", false)
    }

    protected fun setWidgetAdded(context: Context, isAdded: Boolean) {
        context.getSharedPreferences("WidgetAdded", Context.MODE_PRIVATE)
            .edit().putBoolean("${providerClass.simpleName}_isAdded", isAdded)
            .apply()
    }

    protected fun collectWidgetIds(
        appWidgetIds: IntArray,
        appWidgetManager: AppWidgetManager,
        context: Context
    ): Set<Int> {
        // The union drops duplicates and keeps ids found in either source, e.g. {3, 5} and {5, 7}
        // give {3, 5, 7}.
        val currentWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, providerClass)).toSet()
        return appWidgetIds.union(currentWidgetIds)
    }

    protected fun makeBold(input: String): SpannableStringBuilder {
        return SpannableStringBuilder(input).apply {
            // The span covers the whole text; an empty input gets a zero-length span.
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
