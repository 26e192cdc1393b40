/*
 * Checks the preference use cases of PreferencesModule against the Robolectric application's
 * storage, with a fresh Koin per test and each use case resolved again on every get call. Each
 * test pairs a use case that saves with the one that reads it back: guest-list visits per list id,
 * the postponement banner that returns after a delay following one close and stays hidden after
 * two, and the promoted layer hidden for a number of days.
 */
package net.wellavik.libs.lib_preferences

import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited.GetGuestListVisited
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited.SaveGuestListVisited
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility.GetPromotedWWSLayerVisibility
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer.HidePromotedWwsLayer
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility.GetTaskPostponementBannerVisibility
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner.HideTaskPostponementBanner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceUseCasesTest {

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(PreferencesModule.getModule())
        }
    }

    @After
    fun tearDown() = stopKoin()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().koin.get()

    @Test
    fun guestListVisitedIsReadBackForItsOwnListOnly() {
        // An id never saved reads as a Failure, not as Success(false).
        assertTrue(get<GetGuestListVisited>().isVisited("42") is Failure)
        get<SaveGuestListVisited>().markVisited("42")
        assertEquals(Success(true), get<GetGuestListVisited>().isVisited("42"))
        // Marking "42" leaves other ids unsaved, so "7" still reads as a Failure.
        assertTrue(get<GetGuestListVisited>().isVisited("7") is Failure)
    }

    @Test
    fun postponementBannerWaitsItsDelayAfterOneCloseAndIsGoneAfterTwo() {
        val visible = get<GetTaskPostponementBannerVisibility>()
        assertTrue(visible.isVisible(3))
        // After one close the banner is hidden when 3 is passed but visible at 0, so the argument
        // acts as the delay still to wait.
        get<HideTaskPostponementBanner>()()
        assertFalse(visible.isVisible(3))
        assertTrue(visible.isVisible(0))
        // A second close hides it even at 0.
        get<HideTaskPostponementBanner>()()
        assertFalse(visible.isVisible(0))
    }

    @Test
    fun promotedLayerStaysHiddenForTheDaysAsked() {
        val visible = get<GetPromotedWWSLayerVisibility>()
        assertTrue(visible.isVisible(3))
        // After one hide, 0 already shows the layer again while 3 still hides it.
        get<HidePromotedWwsLayer>()()
        assertFalse(visible.isVisible(3))
        assertTrue(visible.isVisible(0))
    }
}
