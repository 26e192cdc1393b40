/*
 * Holds the home screen's user and wedding data and turns the wedding date into two display
 * strings: a day countdown and a formatted date. Both formatters read localized text and plurals
 * from the passed Context's resources. Both return an empty string when no wedding date is set.
 */
package net.wellavik.launcher.presentation.homescreen.model.main

import android.content.Context

import java.util.Locale

import net.wellavik.data.base.TrackingInfo
import net.wellavik.domain.homescreen.main.model.WebsiteEntity
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.launcher.presentation.homescreen.model.alert.Alert
import net.wellavik.launcher.presentation.homescreen.model.avatar.Avatar
import net.wellavik.launcher.presentation.homescreen.model.menu.MenuGroup
import net.wellavik.launcher.presentation.homescreen.model.offer.SpecialOffer
import net.wellavik.launcher.presentation.homescreen.model.pendingmessage.PendingMessage
import net.wellavik.launcher.presentation.LauncherPlurals
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheet

import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * An immutable snapshot of the home screen. Nullable fields are optional sections that stay null
 * when the source entity lacks them.
 */
data class Main(
    val isLogged: Boolean,
    val name: String,
    val profileUrl: String,
    val avatar: Avatar?,
    val userRole: String,
    val numMessages: Int,
    val urlMessages: String,
    val title: String,
    val weddingDate: LocalDateTime?,
    val backgroundPhoto: String?,
    val avatarOwner: Avatar?,
    val avatarPartner: Avatar?,
    val venueName: String?,
    val website: WebsiteEntity?,
    val menu: List<MenuGroup>?,
    val sections: List<String>,
    val deals: SpecialOffer?,
    val alerts: List<Alert>?,
    val pendingMessages: PendingMessage?,
    val trackingInfo: TrackingInfo?,
    val hasToShowInitPlanner: Boolean,
    val showGuestLayer: Boolean,
    val guestLayerCard: GuestLayerCard?,
    val whatsNewLayer: WizardSheet?,
    val linksLayer: LinkLayerModel?,
) {
    /**
     * Compares year, month and day separately, which matches plain date equality, so swapping the
     * two arguments gives the same result.
     */
    private fun isWeddingDay(
        localDateWeddingDate: LocalDate,
        localDateToday: LocalDate,
    ): Boolean =
        (localDateWeddingDate.year == localDateToday.year &&
                localDateWeddingDate.monthValue == localDateToday.monthValue &&
                localDateWeddingDate.dayOfMonth == localDateToday.dayOfMonth)

    /**
     * Picks one of three texts by comparing the date with today: the "big day" text, the days
     * since a past date plus a suffix, or the days remaining.
     */
    fun daysToWedding(context: Context): String {
        // toLocalDate drops the time of day, so only calendar days count.
        val weddingDate = weddingDate?.toLocalDate() ?: return ""

        // Today is taken in the device's default time zone.
        val localDateToday = LocalDate.now(
            Clock.systemDefaultZone()
        )

        val daysForWeddingOrToday: String = when {
            isWeddingDay(localDateToday, weddingDate) -> context.resources.getString(LauncherStrings.todayBigDay)

            weddingDate.isBefore(localDateToday) -> {
                // DAYS.between counts whole days from wedding to today; a wedding 10 days back
                // gives "10 <plural> <suffix>".
                val totalDays = ChronoUnit.DAYS.between(weddingDate, localDateToday).let {
                    if (it < 1) 1 else it.toInt()
                }
                // The quantity picks the plural form and also fills the format argument.
                val daysString = context.resources.getQuantityString(LauncherPlurals.days, totalDays, totalDays)
                "$totalDays $daysString ${context.resources.getString(LauncherStrings.daysLeftSuffix)}"
            }

            else -> {
                // For a wedding 3 days ahead this gives 3 and the text "3 <plural>". The clamp
                // keeps the count at least 1.
                val totalDays = ChronoUnit.DAYS.between(localDateToday, weddingDate).let {
                    if (it < 1) 1 else it.toInt()
                }
                val daysString = context.resources.getQuantityString(LauncherPlurals.days, totalDays, totalDays)
                "$totalDays $daysString"
            }
        }

        return daysForWeddingOrToday
    }

    /**
     * Formats as full month name, two-digit day and four-digit year, using a locale built from
     * resource strings. capitalize uppercases the first letter, because some locales give
     * lowercase month names.
     */
    fun prettyDate(context: Context) = weddingDate?.format(
        DateTimeFormatter.ofPattern(
            "MMMM dd, yyyy", Locale(
                context.resources.getString(LauncherStrings.localeLanguage),
                context.resources.getString(LauncherStrings.localeCountry)
            )
        )
    )?.capitalize().orEmpty()
}
