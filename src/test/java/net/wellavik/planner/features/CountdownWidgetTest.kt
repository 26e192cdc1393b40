/*
 * Refreshes the medium countdown widget after saving a signed-in flag and a wedding date, then
 * reads the month and day counts from the widget's views. Koin holds PreferencesModule and the
 * widget destination module, so the widget reads what the use cases saved. ThreeTen is initialized
 * before anything computes dates, and widget id 7 is bound to CountdownMediumWidget so that the
 * update broadcast has an instance to draw.
 */
package net.wellavik.planner.features

import com.jakewharton.threetenabp.AndroidThreeTen
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.widget.TextView
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth.SaveAuth
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate.SaveWeddingDateContract
import net.wellavik.planner.features.widgets.ViewIds
import net.wellavik.planner.features.widgets.di.DestinationModule
import net.wellavik.planner.features.widgets.providers.countdown.CountdownMediumWidget
import net.wellavik.planner.features.widgets.providers.countdown.CountdownWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CountdownWidgetTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theRefreshCountsDownToTheWeddingDateSaved() {
        val app = RuntimeEnvironment.getApplication()
        // as MainApplication does at start (the time zones from the library's assets)
        AndroidThreeTen.init(app)
        val koin = startKoin {
            androidContext(app)
            modules(listOf(PreferencesModule.getModule(), DestinationModule.createDestinationModule(Activity::class.java)))
        }.koin
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).bindAppWidgetId(7, ComponentName(app, CountdownMediumWidget::class.java))

        koin.get<SaveAuth>().saveAuthenticated(true)
        // The date is saved in epoch seconds: now plus 3,456,000 s for 40 days plus 43,200 s for
        // 12 hours.
        koin.get<SaveWeddingDateContract>().save(TimeUnit.MILLISECONDS.toSeconds(Date().time) + TimeUnit.DAYS.toSeconds(40) + TimeUnit.HOURS.toSeconds(12))
        // The update goes out as a broadcast, and idling the main looper afterwards lets it be
        // delivered and the views applied.
        app.sendBroadcast(CountdownWidget.createUpdateIntent(app, CountdownMediumWidget::class.java))
        shadowOf(Looper.getMainLooper()).idle()

        // This is the view drawn for id 7, the widget bound above.
        val widget = shadowOf(widgets).getViewFor(7)
        fun text(id: Int) = widget.findViewById<TextView>(id).text.toString()
        // 40 days: a month of 30 days and 10 days (the hours depend on the machine's time zone)
        assertEquals(listOf("1", "month", "10", "days"),
            listOf(text(ViewIds.TV_COUNTDOWN_MONTHS), text(ViewIds.TV_MONTHS_TEXT), text(ViewIds.TV_COUNTDOWN_DAYS), text(ViewIds.TV_DAYS_TEXT)))
    }
}
