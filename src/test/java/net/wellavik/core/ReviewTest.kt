/*
 * Checks when the app review prompt is due, with review state kept by the preferences module in
 * the "app_preferences" file and reviews sent through the onboarding URL. Use cases are resolved
 * from Koin on each call but share that one file, so each test writes state through setter use
 * cases and reads it back through query use cases, mostly HasToOpenReviewLayer. In the data these
 * tests set up, an install date eight days back plus eight sessions makes the prompt due, while
 * seven sessions do not. Each user answer, and later dates for install or remind-me-later, hold
 * the prompt back.
 */
package net.wellavik.core

import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_review.di.createReviewModule
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayer
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessions
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstall
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdate
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDate
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessions
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicData
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReview
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewInput
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersion
import net.wellavik.core.core_domain_review.usecases.setdontreview.SetDontReview
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSent
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDate
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDone
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.CoreHandlers

@RunWith(RobolectricTestRunner::class)
class ReviewTest : CoreDomainTest() {

    override fun modules() = listOf(PreferencesModule.getModule(), createReviewModule(onboardingUrl, network, "app_preferences"))

    /**
     * A getter, so each use resolves the use case anew; hasToOpen() then invokes it.
     */
    private val hasToOpen get() = get<HasToOpenReviewLayer>()
    /**
     * Worked once per test instance, which JUnit creates afresh for each test: the current time
     * minus eight days in milliseconds.
     */
    private val daysAgo8 = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)

    /** A user installed eight days ago with eight sessions: the prompt is due unless something stops it. */
    private fun due() {
        // Backdates the install or update date by eight days; the eight calls that follow bring
        // the session count to eight.
        get<SetAppInstalledOrUpdatedDate>().setDate(daysAgo8)
        repeat(8) { get<IncreaseNumAppSessions>()() }
    }

    @Test
    fun aSentReviewKeepsTheAppVersion() {
        // The arguments are positional; the recorded review below finds the fourth one ("8.15.1")
        // under "version" and the second one under "comments".
        val input = SendReviewInput("4", "Great planner", "7", "8.15.1", "15", "Pixel", "token")
        assertEquals(true, get<SendReview>().send(input).blockingGet().value())

        // The backend keeps each review it received in its "core" state; single() also checks that
        // exactly one was sent.
        val sent = backend.state("core") { CoreHandlers.Store() }.reviews.single()
        assertEquals("8.15.1", sent["version"])
        assertEquals("Great planner", sent["comments"])
    }

    @Test
    fun newInstallAndNewUpdateFollowTheStoredVersion() {
        // With no version stored the app counts as a new install; once a version is stored it no
        // longer does. IsNewAppUpdate compares the version it is given with the stored one: the
        // same gives false, a different one gives true.
        assertTrue(get<IsNewAppInstall>()())
        get<SetAppVersion>().setAppVersion("8.15.0")

        assertFalse(get<IsNewAppInstall>()())
        assertFalse(get<IsNewAppUpdate>()("8.15.0"))
        assertTrue(get<IsNewAppUpdate>()("8.15.1"))
    }

    @Test
    fun thePromptWaitsForSessionsAndDays() {
        get<SetAppInstalledOrUpdatedDate>().setDate(daysAgo8)
        repeat(7) { get<IncreaseNumAppSessions>()() }
        // Seven sessions at eight days are not enough; the eighth session below makes the prompt
        // due.
        assertFalse(hasToOpen())
        get<IncreaseNumAppSessions>()()
        assertTrue(hasToOpen())

        // Moving the date to now blocks the prompt again. The reset that follows lets it through,
        // so resetting does not simply store the current time. Resetting the sessions to zero then
        // blocks it once more.
        get<SetAppInstalledOrUpdatedDate>().setDate(System.currentTimeMillis())
        assertFalse(hasToOpen())
        get<ResetInstallOrUpdateDate>()()
        assertTrue(hasToOpen())
        get<ResetNumAppSessions>()()
        assertFalse(hasToOpen())
    }

    @Test
    fun remindMeLaterStartsTheWaitAgain() {
        due()
        // A remind-me-later date of now holds the prompt back; one eight days old lets it through
        // again.
        get<SetRemindMeLaterDate>().setDate(System.currentTimeMillis())
        assertFalse(hasToOpen())
        get<SetRemindMeLaterDate>().setDate(daysAgo8)
        assertTrue(hasToOpen())
    }

    @Test
    fun eachAnswerOfTheUserStopsThePrompt() {
        val answers = listOf<() -> Unit>(
            { get<SetReviewDone>()() }, { get<SetDontReview>()() }, { get<SetInternalReviewSent>().invoke() },
            { get<AvoidShowOnCurrentVersion>()() }, { get<MarkUserHasInteractedWithReviewsOnCurrentVersion>()() }
        )
        for (answer in answers) {
            // Empties the preferences file before each answer. Otherwise the flag left by the
            // previous answer would keep the prompt blocked and the assertTrue below would fail;
            // mode 0 is Context.MODE_PRIVATE.
            RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).edit().clear().commit()
            due()
            assertTrue(hasToOpen())
            answer()
            assertFalse(hasToOpen())
        }
    }

    @Test
    fun resettingTheLogicDataKeepsTheUsersFinalAnswers() {
        get<SetAppVersion>().setAppVersion("8.15.0")
        get<MarkUserHasInteractedWithReviewsOnCurrentVersion>()()
        get<SetInternalReviewSent>().invoke()
        get<SetDontReview>()()

        // The reset clears the interaction flag but keeps the don't-review choice and the stored
        // version, so IsNewAppInstall stays false.
        get<ResetReviewsLogicData>()()

        assertFalse(get<HasUserInteractedWithReviewsOnCurrentVersion>()())
        assertTrue(get<WasDontReviewSelected>()())
        assertFalse(get<IsNewAppInstall>()())
    }
}
