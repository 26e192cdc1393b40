/*
 * Robolectric tests that drive the planner's dialogs, bottom sheets and external browser activity
 * through their real views, mostly by showing each screen on a plain AppCompatActivity, reading
 * its rows and tapping them. Every test gets a fresh backend and activity from setUp, and tearDown
 * stops Koin and closes that backend, so a test that needs injected objects calls startKoin itself
 * with only the modules it uses. Each screen is committed through show under the tag "screen", so
 * a null lookup of that tag afterwards proves the screen dismissed itself. Main-thread work runs
 * only when idle is called, which is why the helpers and tests call it after each action whose
 * result they check.
 */
package net.wellavik.planner.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import net.wellavik.core.core_domain_linkslayer.di.createLinksLayerModule
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.features.restoredActivity
import net.wellavik.planner.ui.activities.external.ExternalActivity
import net.wellavik.planner.ui.di.PlannerModule
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.wizardsheet.WizardBottomSheet
import net.wellavik.planner.ui.fragments.wizardsheet.model.WizardSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItem as SheetItem
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.basicinputform.FormState
import net.wellavik.planner.ui.fragments.linkslayer.LinksLayerFragment
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel
import net.wellavik.planner.ui.fragments.modalwebview.ModalWebViewFragment
import net.wellavik.planner.ui.fragments.modalwebview.UserAgentListener
import net.wellavik.planner.ui.fragments.modalwebview.WebViewListener
import net.wellavik.planner.ui.fragments.searcher.SearcherFragment
import net.wellavik.planner.ui.fragments.searcher.model.SearcherItem
import net.wellavik.planner.ui.fragments.selector.SelectorFragment
import net.wellavik.planner.ui.fragments.selector.SelectorItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.CoreHandlers
import stubs.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class PlannerScreensTest {

    /**
     * Every show call attaches to this activity, so a test that needs its own lifecycle controller
     * must reassign it before showing anything.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Only the links-layer test reads its host and its stored state; the others just start and
     * close it.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // setup() drives the activity through create, start and resume, so the fragment manager
        // can commit the dialogs that show adds.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        // Stopping Koin after every test, even one that never started it, lets the next test's
        // startKoin begin from an empty context instead of failing on an existing one.
        stopKoin()
        backend.close()
    }

    /**
     * Runs everything queued on the main looper, such as fragment transactions and LiveData
     * deliveries.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(fragment: DialogFragment): View {
        fragment.show(activity.supportFragmentManager, "screen")
        // The show transaction is only queued, so the looper must run before the fragment has a
        // view; without this, requireView throws.
        idle()
        return fragment.requireView()
    }

    /** Lays the list out and returns the rows' item views, in adapter order. */
    private fun rows(list: RecyclerView): List<View> {
        // The width is exact and the height unspecified, so the list measures tall enough for
        // every row. Otherwise only the rows that fit would be bound,
        // findViewHolderForAdapterPosition would return null for the rest, and the non-null
        // assertion would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 800, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Taps a view guarded against repeated clicks, after the guard's interval has passed. */
    private fun tap(view: View) {
        // Two seconds are added to the system clock before every tap, so two taps in a row are
        // always at least that far apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        idle()
    }

    /**
     * The id is what the searcher reports on a pick; the title is what it filters and shows.
     */
    private class Guest(override val id: Int, override val title: String) : SearcherItem

    @Test
    fun searcherListsTheItemsMatchingTheTypedTextAndReportsThePickedOne() {
        startKoin { modules(PlannerModule.getModule()) }
        val searcher = SearcherFragment.newInstance(
            title = "Guest name",
            items = listOf(Guest(1, "Pedro"), Guest(2, "Juana"), Guest(3, "ana maria"))
        )
        var picked: Int? = null
        // The listener receives the picked item's id.
        searcher.itemClickListener = { picked = it }
        val view = show(searcher)

        // "AN" is expected to match "Juana" and "ana maria" but not "Pedro". That is a
        // case-insensitive substring match that keeps the original order.
        view.findViewById<EditText>(R.id.search_edit_text).setText("AN")
        idle()

        val found = rows(view.findViewById(R.id.search_recycler))
        assertEquals(listOf("Juana", "ana maria"), found.map { it.findViewById<TextView>(R.id.text_row_text).text.toString() })
        // The typed text is returned exactly as entered, not lowercased.
        assertEquals("AN", searcher.getSearchText())

        // Row 1 is "ana maria", so the reported id is 3.
        tap(found[1])
        assertEquals(3, picked)
    }

    @Test
    fun selectorReturnsTheIndexOfThePickedItemAndItsHeaderClosesWithoutAPick() {
        val items = listOf(SelectorItem.Item("Catering", null), SelectorItem.Item("Music", null))
        val picks = mutableListOf<Int>()
        val selector = SelectorFragment.newInstance("Category", items).apply { selectionListener = { picks += it } }
        val list = show(selector) as RecyclerView

        // Row 0 is the "Category" header, so adapter position 2 is "Music", item index 1, and the
        // listener receives 1, not 2.
        rows(list)[2].performClick()
        idle()
        assertEquals(listOf(1), picks)
        // A pick also dismisses the selector.
        assertNull(activity.supportFragmentManager.findFragmentByTag("screen"))

        // A new instance is needed because the first one has already been dismissed.
        val again = SelectorFragment.newInstance("Category", items).apply { selectionListener = { picks += it } }
        val header = rows(show(again) as RecyclerView)[0]
        // Tapping the header's icon closes the selector, but picks stays [1], so no index is
        // reported.
        header.findViewById<View>(R.id.image_text_icon).performClick()
        idle()
        assertEquals(listOf(1), picks)
        assertNull(activity.supportFragmentManager.findFragmentByTag("screen"))
    }

    @Test
    fun linksLayerMarksItselfDoneOnTheBackendAndHandsOnThePickedLink() {
        // the domain module as MainApplication loads it, with the tools API of the stand-in
        val online = object : Validatable { override fun isValid() = true }
        // The links-layer module points at the backend's host, and the use case comes from this
        // Koin context, not from the fragment.
        val links = startKoin { modules(listOf(HttpClientModule.createModule(), createLinksLayerModule("https://${backend.host}/tools/v1/", online))) }.koin.get<LinksLayerUseCase>()
        // The null first entry is expected to produce no row; only the "Music" link is rendered.
        val layer = LinkLayerModel(
            title = "Your wedding website",
            subtitle = "Pick what to add",
            action = "https://${backend.host}/tools/v1/linksLayer/7/action",
            showTracking = LinkLayerModel.LinkMeta("Links", "a-show", "home"),
            closeTracking = LinkLayerModel.LinkMeta("Links", "a-close", "home"),
            items = listOf(
                null,
                LinkLayerModel.LinkItem(
                    title = "Music",
                    subtitle = "Bands and DJs",
                    url = "https://example.test/music",
                    clickTracking = LinkLayerModel.LinkMeta("Links", "a-click", "music")
                )
            )
        )
        // Record, in order, the show, close and open callbacks that the fragment fires.
        val shown = mutableListOf<Pair<String?, String?>>()
        val closed = mutableListOf<String?>()
        val opened = mutableListOf<Pair<String, String>>()
        // as the home screen opens it: the layer's action is sent once it shows
        val onShow = { action: String?, tracking: String? ->
            shown += action to tracking
            action?.let { links.showLinksLayer(it).blockingGet() }
            Unit
        }
        val view = show(LinksLayerFragment.newInstance(false, layer, onShow, { closed += it }, { u, t -> opened += u to t }))

        // The show callback fires exactly once and receives the tracking script built from
        // showTracking's three strings.
        assertEquals("ga_trackEventAll('Links', 'a-show', 'home', 0, 1);", shown.single().second)
        // After onShow sent the action URL, the backend's core store lists "7", the id in that
        // URL's path, as done.
        assertEquals(listOf("7"), backend.state("core") { CoreHandlers.Store() }.linksDone)
        // single() also checks that the null item added no row.
        val link = rows(view.findViewById(R.id.header_recycler)).single()
        assertEquals("Music", link.findViewById<TextView>(R.id.pair_title).text.toString())
        assertEquals("Bands and DJs", link.findViewById<TextView>(R.id.pair_subtitle).text.toString())

        tap(link)
        // Opening a link passes its url together with the script built from its clickTracking.
        assertEquals(listOf("https://example.test/music" to "ga_trackEventAll('Links', 'a-click', 'music', 0, 1);"), opened)
        // A picked link dismisses the layer without calling the close callback.
        assertNull(activity.supportFragmentManager.findFragmentByTag("screen"))
        assertEquals(emptyList<String?>(), closed)
    }

    @Test
    fun modalWebViewLoadsItsUrlAfterTheUserAgentListenerSawTheView() {
        val seen = mutableListOf<WebView>()
        val userAgent = object : UserAgentListener {
            override fun onBeforeLoad(webView: WebView) { seen += webView }
        }
        val pages = object : WebViewListener {
            // Returning false leaves every URL to load inside the web view.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false
        }
        var dismissed = false
        val dialog = object : ModalWebViewFragment.DialogListener {
            override fun onDismiss() { dismissed = true }
            override fun onCancel() = Unit
        }
        val modal = ModalWebViewFragment.newInstance("https://example.test/checkout", dialog, pages, userAgent)
        val web = show(modal).findViewById<WebView>(R.id.modal_web_view)

        // The shadow web view records the last URL passed to loadUrl.
        assertEquals("https://example.test/checkout", shadowOf(web).lastLoadedUrl)
        // The user-agent listener receives this very WebView instance, and only once.
        assertSame(web, seen.single())
        assertFalse(dismissed)
        // Only an explicit dismiss triggers DialogListener.onDismiss; showing the modal does not.
        modal.dismiss()
        idle()
        assertEquals(true, dismissed)
    }

    @Test
    fun aModalWebViewTheSystemRestoresLoadsItsUrl() {
        // All three listeners are null, so the URL given here is the only input the modal has.
        show(ModalWebViewFragment.newInstance("https://example.test/checkout", null, null, null))

        // The modal is looked up by tag in the activity that restoredActivity returns, and it must
        // still be a ModalWebViewFragment there.
        val modal = restoredActivity(activity).supportFragmentManager.findFragmentByTag("screen") as ModalWebViewFragment
        idle()
        // After idling, the recreated view's web view has loaded the same URL without any listener
        // being passed again.
        assertEquals("https://example.test/checkout", shadowOf(modal.requireView().findViewById<WebView>(R.id.modal_web_view)).lastLoadedUrl)
    }

    @Test
    fun selectorSheetMarksTheSelectedItemAndReturnsThePickedOne() {
        startKoin { modules(PlannerModule.getModule()) }
        val items = listOf(SelectorItemImpl(id = 4, name = "Family"), SelectorItemImpl(id = 9, name = "Friends", isSelected = true))
        val picked = mutableListOf<SheetItem>()
        val view = show(SelectorSheet.create(title = "Move to", items = items, onSuccess = { picked += it }))

        val rows = rows(view.findViewById(R.id.list_recycler))
        // Only "Friends", the item created with isSelected = true, shows its check mark; "Family"
        // hides its check mark entirely (GONE).
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.check_image_view).visibility })
        // The click goes to the row's title view, and the picked item is "Family", whose id is 4.
        rows[0].findViewById<View>(R.id.titleView).performClick()
        idle()
        assertEquals(listOf(4), picked.map { it.id })
        assertNull(activity.supportFragmentManager.findFragmentByTag("screen"))
    }

    /** A form view model as the guest list's are: names of three letters or more, answered through its state. */
    private class FormViewModel : BasicInputViewModel {
        /**
         * Records each name that the form asks it to create, so the test can see what the form
         * accepted.
         */
        val created = mutableListOf<String>()
        /**
         * The form observes this LiveData, and the test posts results into it by hand.
         */
        override val state = MutableLiveData<ConsumableEvent<ViewState<*>>>()
        override fun createEntity(entityName: String) { created += entityName }
        override fun updateEntity(entityId: Int, entityName: String) = Unit
        override fun removeEntity(entityId: Int) = Unit
        override fun onRetry() = Unit
        override fun onCleared() = Unit
    }

    @Test
    fun basicFormRefusesAnEmptyOrShortNameAndSavesAValidOne() {
        startKoin { modules(PlannerModule.getModule()) }
        val model = FormViewModel()
        val results = mutableListOf<FormState>()
        // The first argument is the entity being edited; here it is null, so saving goes through
        // createEntity.
        val form = BasicInputFormSheet.create(null, model, { "" }, { results += it }, null, "New table", "Table name", removeVisible = false)
        val view = show(form)
        // The input is looked up through ViewIds, not R.
        val name = view.findViewById<EditText>(ViewIds.inputEditText)
        val save = view.findViewById<TextView>(R.id.static_input_action)

        // Saving with an empty field and then with "ab" (two letters) must both leave created
        // empty.
        save.performClick()
        name.setText("ab")
        save.performClick()
        assertEquals(emptyList<String>(), model.created)

        // The trailing space is removed before createEntity, so "Table 1 " is saved as "Table 1".
        name.setText("Table 1 ")
        save.performClick()
        assertEquals(listOf("Table 1"), model.created)

        // Only this posted state, after idling, reaches the results callback and closes the sheet.
        model.state.value = ConsumableEvent(ViewState.Content(FormState.EntityAdded(5, "Table 1")))
        idle()
        assertEquals(listOf<FormState>(FormState.EntityAdded(5, "Table 1")), results)
        assertNull(activity.supportFragmentManager.findFragmentByTag("screen"))
    }

    @Test
    fun externalBrowserLoadsItsUrlAndClosesOnTheClosingPage() {
        val url = "https://example.test/tour/3d"
        // The extra key contains an escaped dollar sign, so Kotlin keeps the literal "$Url"
        // instead of expanding a template.
        val browser = Robolectric.buildActivity(ExternalActivity::class.java, Intent().putExtra("ExternalActivity\$Url", url)).setup().get()
        val web = browser.findViewById<WebView>(R.id.toolbar_web_view)

        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The load passes extra headers, and the test only checks that one with this name is
        // present.
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders.containsKey("x-app-connection-type"))
        assertFalse(browser.isFinishing)

        // The activity's own WebViewClient is called directly. A finished page whose URL contains
        // app-close-external is expected to finish the activity.
        shadowOf(web).webViewClient.onPageFinished(web, "https://example.test/done?app-close-external")
        assertTrue(browser.isFinishing)
    }

    @Test
    fun wizardSheetSendsItsActionAndReportsWhetherItWasClosedWithoutOne() {
        // EventStreams comes from the events module, because the sheet's action is read from its
        // message events.
        val events = startKoin { modules(EventsModule.eventsModule) }.koin.get<EventStreams>()
        val wizard = WizardSheet(
            title = "What's new",
            item = WizardSheet.Section("Try it", listOf(WizardSheet.Option("open-website", "https://example.test/web.png"))),
            link = WizardSheet.Link("Create my website", "open-website-editor")
        )
        val closed = mutableListOf<Boolean>()

        val view = show(WizardBottomSheet.newInstance(wizard) { closed += it })
        // The wizard has one option, so one row is expected.
        assertEquals(1, rows(view.findViewById(R.id.header_list)).size)
        val action = view.findViewById<TextView>(R.id.header_button)
        assertEquals("Create my website", action.text.toString())
        tap(action)
        var sent: String? = null
        // consume hands over the pending value, here the link's action string
        // "open-website-editor".
        events.messageEvents.value?.consume { sent = it }
        assertEquals("open-website-editor", sent)
        // Closing through the action button reports false.
        assertEquals(listOf(false), closed)

        // A second sheet closed through its header image reports true, so closed grows to [false,
        // true].
        tap(show(WizardBottomSheet.newInstance(wizard) { closed += it }).findViewById(R.id.header_image))
        assertEquals(listOf(false, true), closed)
    }

    @Test
    fun basicFormKeepsAnEditedNameWhenTheScreenPausesAndResumes() {
        startKoin { modules(PlannerModule.getModule()) }
        // A kept controller allows the activity to be paused and resumed; assigning it to activity
        // makes show attach the sheet there.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        activity = controller.get()
        val table = object : net.wellavik.planner.ui.views.basicinputform.BasicInputEntity {
            override val id = 7
            override val name = "Table 1"
        }
        // Passing an entity opens the form for editing, and its name fills the field.
        val view = show(BasicInputFormSheet.create(table, FormViewModel(), { "" }, {}, null, "Edit table", "Table name", removeVisible = false))
        val name = view.findViewById<EditText>(ViewIds.inputEditText)
        assertEquals("Table 1", name.text.toString())

        name.setText("Family table")
        // Pausing and resuming must not reset the field to the entity's name.
        controller.pause().resume()
        idle()
        assertEquals("Family table", name.text.toString())
    }
}
