/*
 * Robolectric tests for the checklist home fragment and the dialogs and detail screens it opens,
 * run against the test backend with the Koin modules started in setUp. Most tests create tasks
 * through the domain use cases first, so the first load already lists them, and then call
 * openHome. Actions go through tap, which moves the clock past the click guard and then lets
 * background requests and posted main-thread work finish. Checks read row texts through rows and
 * the requests recorded since the last look through sent, which clears the log. The recorder in
 * tracked keeps the tracking calls. tearDown stops Koin so the next test's startKoin finds no
 * running context.
 */
package net.wellavik.planner.multi.checklist

import android.app.Instrumentation
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.appbar.MaterialToolbar
import eu.davidea.flexibleadapter.FlexibleAdapter
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.PostponementTasksFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.AddRelatedExpenseFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.dialogs.StatusFilterDialog
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.dialogs.CategoryPickerDialog
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskItem
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.SearchTasksFragment
import net.wellavik.planner.ui.databinding.ViewDealCardBinding
import net.wellavik.planner.ui.fragments.selector.SelectorFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import java.time.Duration
import net.wellavik.core.core_domain_deal.di.createDealsModule
import net.wellavik.core.core_domain_vendor.di.createVendorModule
import net.wellavik.core_navigation.navigation_structure.di.plannerDeepNavigationModule
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libraries.lib_events.di.EventsModule
import net.wellavik.libs.core_domain_task.di.coreDomainTaskModule
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTask
import net.wellavik.libs.lib_preferences.di.PreferencesModule
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.multi.checklist.di.ChecklistModule
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.ChecklistFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.StandInBackend

/**
 * The checklist screens as the app opens them: the home fragment in a tab of the deep navigation,
 * with the Koin modules MainApplication starts, against the stand-in backend's tasks. Web tracking
 * goes to the launcher's tracking web view, which these tests don't start: a recorder takes its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class ChecklistScreensTest {

    private lateinit var backend: StandInBackend
    private lateinit var koin: Koin
    private lateinit var activity: AppCompatActivity
    private lateinit var home: ChecklistFragment
    /**
     * Holds the "url" of each trackInfo call and "action label" for each invoke call, in call
     * order. JUnit makes a new test instance for each test, so the list starts empty every time.
     */
    private val tracked = mutableListOf<String>()

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        // Every module URL below is built from this prefix, for example "$base/core/v7/" for the
        // core API.
        val base = "https://" + backend.host
        // Answers true on every call; the three domain modules below get it as their validity
        // check.
        val online = object : Validatable {
            override fun isValid() = true
        }
        val tracking = object : TrackInWebUseCase {
            override fun trackInfo(info: JsonElement) {
                tracked += info.asJsonObject["url"].asString
            }

            override fun invoke(category: String, action: String, label: String, eventValue: Int, priority: Int) {
                // For example, action "a-click" and label "create-task" are stored as "a-click
                // create-task", the string the first test counts.
                tracked += "$action $label"
            }
        }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(EventsModule.eventsModule)
            modules(HttpClientModule.createModule())
            modules(PreferencesModule.getModule())
            // Registers the recorder as the TrackInWebUseCase, so fragments that ask Koin for
            // tracking write into tracked.
            modules(module { single<TrackInWebUseCase> { tracking } })
            modules(plannerDeepNavigationModule)
            modules(
                listOf(
                    createDealsModule("$base/core/v7/", online),
                    coreDomainTaskModule("$base/core/v7/", "$base/tools/v1/", online),
                    createVendorModule("$base/core/v7/", "$base/tools/v1/", "$base/core/v7/", online)
                )
            )
            modules(ChecklistModule.getModule())
        }.koin
    }

    @After
    fun tearDown() {
        // Koin holds one global context, so it must be stopped before the next setUp starts
        // another; the backend is closed after it.
        stopKoin()
        backend.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the background requests answer and the main thread run what they posted. */
    private fun settle() {
        // Gives background threads up to 20 × 50 ms = 1 s of real time. Each step then idles the
        // paused main looper so responses posted back are handled. A request slower than that is
        // not waited for.
        repeat(20) {
            Thread.sleep(50)
            idle()
        }
    }

    /** Taps a view guarded against repeated clicks, after the guard's interval has passed. */
    private fun tap(view: View) {
        // Moving Robolectric's clock on by 2 s makes each tap come after the guard's interval, so
        // two taps in a row are both taken.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        view.performClick()
        settle()
    }

    /**
     * The Success cast throws if the request failed, which fails the test there. The returned
     * taskId is the one later checks expect in request paths.
     */
    private fun createTask(title: String, period: Int) =
        koin.get<CreateNewTask>().createTask(title, "", null, period, 1, TaskResponseEntity::class)
            .blockingGet().let { (it as Success).value.task.taskId }

    /** Opens the checklist as the main shell does: the root of its tab in the deep navigation. */
    private fun openHome() {
        // setup takes the activity through create, start and resume, so fragments added to it get
        // their views at once.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The generated id is shared by the deep navigation and the add transaction, so both refer
        // to the same container.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        home = ChecklistFragment.create(
            object : LegacyConsentSource {
                override fun hasAcceptedConsent() = false
            },
            onTitleChanged = null,
            showNavigationIcon = false
        )
        // Attaches the navigator to this activity's fragment manager and container and makes home
        // the root of its only tab before the fragment is added.
        koin.get<DeepNavigationPlanner>().apply {
            attachToFragmentManager(activity.supportFragmentManager, container.id)
            setTabStacks(mutableListOf(mutableListOf(home)))
        }
        // commitNow adds the fragment synchronously, so its view exists before settle lets the
        // first load run.
        activity.supportFragmentManager.beginTransaction().add(container.id, home).commitNow()
        settle()
    }

    /**
     * A getter, so each access reads the current fragment view rather than a stored one.
     */
    private val list: RecyclerView get() = home.requireView().findViewById(ViewIds.recyclerView)

    /** The texts of the rows laid out in the list, in order. */
    private fun rows(): List<String> {
        // Rows exist as children only after a measure and layout pass, so the list is laid out
        // before childCount is read.
        layOut(list)
        // A row whose visible TextViews show "Book the venue" and "Ceremony" becomes "Book the
        // venue | Ceremony".
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
    }

    private fun texts(view: View): List<String> = when {
        // Hidden subtrees and empty TextViews add nothing, so rows and cards give only what a user
        // would read.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun toolbarAction(itemId: Int) {
        home.requireView().findViewById<MaterialToolbar>(ViewIds.toolbar).menu.performIdentifierAction(itemId, 0)
        settle()
    }

    /** The row of the list that shows [text]. */
    private fun row(text: String): View {
        rows()
        // Matches whole texts, not substrings. first throws if no laid-out row shows exactly this
        // text.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }
    }

    private fun dialog(manager: FragmentManager, type: Class<*>): View =
        (manager.fragments.last { type.isInstance(it) } as DialogFragment).requireView()

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    /** The requests sent since the last look, image loads left out. */
    private fun sent(): List<String> = backend.calls.filter { !it.startsWith("GET /img/") }.also { backend.calls.clear() }

    /** Fills and submits the create-task form the toolbar opens. */
    private fun addTask(title: String, period: String) {
        // The form opens as a child dialog of home. The title goes into the edit text inside
        // inputTwo.
        toolbarAction(R.id.action_add_task)
        val form = dialog(home.childFragmentManager, ManageTaskFragment::class.java)
        form.findViewById<View>(ViewIds.inputTwo).findViewById<EditText>(ViewIds.inputEditText).setText(title)
        // The first label opens the category picker in the activity's fragment manager, and the
        // second label opens a list of period labels.
        tap(form.findViewById(ViewIds.formLabelOne))
        pickCeremony(activity.supportFragmentManager)
        tap(form.findViewById(ViewIds.formLabelTwo))
        latestAlert().listView.let { periods ->
            periods.performItemClick(null, (0 until periods.count).first { periods.getItemAtPosition(it) == period }, 0)
        }
        settle()
        // Tapping the subtitle text submits the form, which sends the POST the first test counts.
        tap(form.findViewById(ViewIds.formSubtitleText))
    }

    /** Taps Ceremony in the category picker open in [manager]. */
    private fun pickCeremony(manager: FragmentManager) {
        val categories = dialog(manager, CategoryPickerDialog::class.java)
            .findViewById<RecyclerView>(ViewIds.checklistRecyclerView)
        // The picker's list is laid out before its children are read, since no pass has run yet.
        layOut(categories)
        tap((0 until categories.childCount).map { categories.getChildAt(it).findViewById<View>(ViewIds.captionText) }
            .first { (it as TextView).text == "Ceremony" })
    }

    @Test
    fun tasksCreatedFromTheToolbarAreListedInTheirGroups() {
        openHome()
        addTask("Book the venue", "10 to 12 months")
        addTask("Choose the photographer", "4 to 6 months")

        assertEquals(2, sent().count { it == "POST /tools/v1/checklist/task" })
        val rows = rows()
        // The first row is the progress header. The last four rows are two period groups, each
        // with a 0/1 count and its task with the Ceremony category.
        assertEquals("0 of 2 tasks completed", rows.first())
        assertEquals(
            listOf("10 to 12 months | 0/1", "Book the venue | Ceremony", "4 to 6 months | 0/1", "Choose the photographer | Ceremony"),
            rows.takeLast(4)
        )
        // The page is tracked once, on the first load; the toolbar taps are tracked as clicks.
        assertEquals(1, tracked.count { it.endsWith("/tracking/checklist/home") })
        assertEquals(2, tracked.count { it == "a-click create-task" })
    }

    @Test
    fun tickingATaskMarksItDoneAndTakesItOffTheToDoList() {
        val venue = createTask("Book the venue", 2)
        createTask("Choose the photographer", 4)
        openHome()
        // Discards the requests from the first load, so the check below sees only the request the
        // tick sends.
        sent()

        // The check area is nested inside the row's narrow container; tapping the row itself would
        // open the detail instead.
        tap(row("Book the venue").findViewById<View>(ViewIds.narrow_container).findViewById(ViewIds.check_container))
        // Runs main-thread work delayed by up to a second after the tick before the usual settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle()

        // The only request is a PATCH with a status query on the ticked task's id.
        assertEquals(listOf("PATCH /core/v7/tools/main/tasks/$venue?status=1"), sent())
        assertTrue("1 of 2 tasks completed" in rows().first())
        assertFalse(rows().any { "Book the venue" in it })
    }

    @Test
    fun theStatusFilterShowsDoneOrAllTasks() {
        val venue = createTask("Book the venue", 2)
        createTask("Choose the photographer", 4)
        // Completing the task before the first load means the default list leaves it out from the
        // start.
        koin.get<CompleteTask>().complete(venue).blockingGet()
        openHome()

        assertFalse(rows().any { "Book the venue" in it })
        // The separator in the header row opens the status filter. After the subtitle option, only
        // the completed task is listed, and the header then reads Done.
        tap(row("TO DO").findViewById(ViewIds.PULL_DOWN_SEPARATOR))
        tap(dialog(activity.supportFragmentManager, StatusFilterDialog::class.java).findViewById(ViewIds.subtitleText))
        assertTrue(rows().any { "Book the venue" in it })
        assertFalse(rows().any { "Choose the photographer" in it })

        tap(row("Done").findViewById(ViewIds.PULL_DOWN_SEPARATOR))
        // The status option lists every task, done or not.
        tap(dialog(activity.supportFragmentManager, StatusFilterDialog::class.java).findViewById(ViewIds.statusText))
        assertTrue(rows().any { "Book the venue" in it } && rows().any { "Choose the photographer" in it })
    }

    @Test
    fun aSwipedTaskIsDeletedWhenItsSnackbarEndsAndKeptWhenUndone() {
        createTask("Book the venue", 2)
        val photographer = createTask("Choose the photographer", 4)
        openHome()
        sent()
        // Calls the adapter's swipe handler directly instead of simulating the ItemTouchHelper
        // gesture.
        val adapter = list.adapter as FlexibleAdapter<*>

        adapter.onItemSwiped(list.getChildAdapterPosition(row("Book the venue")), ItemTouchHelper.LEFT)
        settle()
        assertFalse(rows().any { "Book the venue" in it })
        // The snackbar's action undoes the removal, and the row comes back.
        tap(activity.findViewById(com.google.android.material.R.id.snackbar_action))
        assertTrue(rows().any { "Book the venue" in it })

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        adapter.onItemSwiped(list.getChildAdapterPosition(row("Choose the photographer")), ItemTouchHelper.LEFT)
        // Lets 5 s of main-thread time pass, so the snackbar ends without undo and the removal is
        // carried out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()

        // Exactly one DELETE is sent, for the second task, so the task whose removal was undone is
        // never deleted on the backend.
        assertEquals(listOf("DELETE /tools/v1/checklist/task/$photographer"), sent().filter { it.startsWith("DELETE") })
        assertFalse(rows().any { "Choose the photographer" in it })
        // The header counts only the task that remains.
        assertTrue("0 of 1 tasks completed" in rows().first())
    }

    @Test
    fun undoingTheRemovalOfTheOnlyTaskCountsItAgain() {
        createTask("Book the venue", 2)
        openHome()
        val adapter = list.adapter as FlexibleAdapter<*>

        adapter.onItemSwiped(list.getChildAdapterPosition(row("Book the venue")), ItemTouchHelper.LEFT)
        settle()
        tap(activity.findViewById(com.google.android.material.R.id.snackbar_action))

        assertTrue(rows().any { "Book the venue" in it })
        // Undoing the removal of the only task restores both its row and the count of one task.
        assertTrue("0 of 1 tasks completed" in rows().first())
    }

    /** Opens a task's detail from its row, as a deep screen over the checklist tab. */
    private fun openDetail(title: String): Fragment {
        tap(row(title))
        // The detail opens as a fragment in the activity's manager; the last fragment whose view
        // has the notes field is the one just opened.
        return activity.supportFragmentManager.fragments.last { it.view?.findViewById<View>(R.id.itv_task_notes) != null }
    }

    @Test
    fun aNoteIsSavedAndClearedFromTheTaskDetail() {
        val venue = createTask("Book the venue", 2)
        openHome()
        val detail = openDetail("Book the venue").requireView()
        sent()

        tap(detail.findViewById(R.id.itv_task_notes))
        latestAlert().apply {
            (window!!.decorView as ViewGroup).let { edits(it) }.single().setText("Ask for three quotes")
            getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        settle()
        assertEquals(listOf("POST /tools/v1/checklist/task/$venue/note"), sent())
        assertEquals(listOf("Ask for three quotes"), texts(detail.findViewById(R.id.itv_task_notes)))

        tap(detail.findViewById(R.id.itv_task_notes))
        // The neutral button clears the note. It sends the same POST path as saving, and the field
        // shows its placeholder again.
        latestAlert().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        settle()
        assertEquals(listOf("POST /tools/v1/checklist/task/$venue/note"), sent())
        assertEquals(listOf("Add notes"), texts(detail.findViewById(R.id.itv_task_notes)))
    }

    @Test
    fun theSearchFindsTasksByTheirTitle() {
        createTask("Book the venue", 2)
        createTask("Choose the photographer", 4)
        openHome()

        toolbarAction(R.id.action_search)
        val search = dialog(home.childFragmentManager, SearchTasksFragment::class.java)
        search.findViewById<EditText>(ViewIds.searchInput).setText("venue")
        settle()
        val results = search.findViewById<RecyclerView>(ViewIds.resultsList).also { layOut(it) }
        // Only the first text of each result row is compared, which is the task title.
        assertEquals(listOf("Book the venue"), (0 until results.childCount).map { texts(results.getChildAt(it)).first() })
    }

    @Test
    fun aSearchTheSystemRestoresKeepsItsTasksAndTheirCategories() {
        // A bare activity without openHome: the search receives its tasks directly and needs no
        // backend data.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val task = TaskItem(7, "Book the venue", Category(1, "Ceremony"), false, 0L, false, false, Banner(), isCompleted = false, isPostponed = false)
        SearchTasksFragment.newInstance(listOf(task), true).show(host.supportFragmentManager, "search")
        idle()

        // Saves the activity state into a Bundle, then builds a new activity from it. The dialog
        // is recreated by the fragment manager and must rebuild its tasks from saved state.
        val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(host, it) }
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
        idle()
        val search = dialog(restored.supportFragmentManager, SearchTasksFragment::class.java)
        search.findViewById<EditText>(ViewIds.searchInput).setText("venue")
        settle()
        val results = search.findViewById<RecyclerView>(ViewIds.resultsList).also { layOut(it) }
        // Results give a category header row before the task row.
        assertEquals(listOf("Ceremony", "Book the venue"), (0 until results.childCount).flatMap { texts(results.getChildAt(it)) })
    }

    @Test
    fun aCategoryPickerTheSystemRestoresListsItsCategoriesAndReportsTheChoice() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The picker opened from this form must still report its choice to the restored form,
        // whose first label then shows the category.
        ManageTaskFragment().show(host.supportFragmentManager, "form")
        settle()
        tap(dialog(host.supportFragmentManager, ManageTaskFragment::class.java).findViewById(ViewIds.formLabelOne))

        val saved = Bundle().also { Instrumentation().callActivityOnSaveInstanceState(host, it) }
        val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
        settle()
        pickCeremony(restored.supportFragmentManager)
        assertEquals(listOf("Ceremony"), texts(dialog(restored.supportFragmentManager, ManageTaskFragment::class.java).findViewById(ViewIds.formLabelOne)))
    }

    @Test
    fun aVendorCategoryLinkedFromTheDetailIsNamedThere() {
        createTask("Book the venue", 2)
        openHome()
        val detailScreen = openDetail("Book the venue")

        tap(detailScreen.requireView().findViewById(R.id.cl_add_vendor_category))
        // The selector fragment's root view is the RecyclerView itself, hence the cast.
        val categories = dialog(detailScreen.childFragmentManager, SelectorFragment::class.java) as RecyclerView
        layOut(categories)
        tap((0 until categories.childCount).map { categories.getChildAt(it) }.first { "Photography" in texts(it) })
        val card = detailScreen.requireView().findViewById<View>(R.id.ll_vendor_category_card)
        assertEquals(listOf("Photography"), texts(card.findViewById(R.id.itv_card_title)))
    }

    @Test
    fun theDetailOffersTheDealsArticlesAndVendorsOfTheTasksCategory() {
        // Called directly, not through createTask, because its fifth argument differs from the
        // helper's 1.
        koin.get<CreateNewTask>().createTask("Choose the photographer", "", null, 4, 3, TaskResponseEntity::class).blockingGet()
        openHome()
        val detail = openDetail("Choose the photographer").requireView()
        // Lays out the list and flattens all its visible texts, so items are matched anywhere in
        // it.
        fun listed(id: Int) = detail.findViewById<RecyclerView>(id).also { layOut(it) }.let { texts(it) }

        assertTrue(listed(R.id.rv_deals).contains("10% off photo sessions"))
        assertTrue(listed(R.id.rv_recomended_vendors).containsAll(listOf("Foto Luz", "Lente Blanco")))
        assertTrue(listed(R.id.rv_articles).contains("How to choose your Photography"))
        sent()
        val deal = detail.findViewById<RecyclerView>(R.id.rv_deals).getChildAt(0) as ViewGroup
        // Binds the deal card layout to the first item's inner view to reach its content area and
        // tap it.
        tap(ViewDealCardBinding.bind(deal.getChildAt(0)).content)
        // startsWith lets the opt-in request carry more query parameters after the first deal id.
        assertTrue(sent().any { it.startsWith("POST /core/v7/tools/main/deals/optIn?dealIds%5B%5D=1") })
    }

    /**
     * Collects every EditText under the view, depth-first.
     */
    private fun edits(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anExpenseLinkedFromTheDetailShowsInItsBudgetCard() {
        val venue = createTask("Book the venue", 2)
        // The expense exists before the detail opens, so the expense picker lists it.
        koin.get<AddExpenseUseCase>().addExpense("Catering", 1, 1500f, BudgetEntity::class)
            .blockingGet()
        openHome()
        val detailScreen = openDetail("Book the venue")
        val detail = detailScreen.requireView()
        sent()

        tap(detail.findViewById(R.id.cl_add_related_expense))
        val expenses = dialog(detailScreen.childFragmentManager, AddRelatedExpenseFragment::class.java)
        val budgets = expenses.findViewById<RecyclerView>(ViewIds.recyclerView).also { layOut(it) }
        tap((0 until budgets.childCount).map { budgets.getChildAt(it) }.first { texts(it) == listOf("Catering") })

        // Opening the picker fetches the budget categories form, and tapping the expense sends the
        // link POST, in that order.
        assertEquals(listOf("GET /tools/v1/checklist/task/budget/categories/form", "POST /tools/v1/checklist/task/$venue/budget/link"), sent())
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.ll_budget_card).visibility)
        // The card's title is "Banquet", which is not the "Catering" text of the tapped row.
        assertEquals(listOf("Banquet"), texts(detail.findViewById(R.id.itv_budget_title)))
        // The 1500f amount appears with two decimals.
        assertTrue("1500.00" in texts(detail.findViewById(R.id.pv_estimated_cost)))
    }

    @Test
    fun thePostponementBannerAddsThePostponedTasks() {
        createTask("Book the venue", 2)
        openHome()
        sent()

        // Tapping the banner's title opens the postponement sheet, which loads its task list with
        // the GET checked below.
        tap(row("Has your wedding been postponed?").findViewById(ViewIds.summaryTitleText))
        val sheet = dialog(home.childFragmentManager, PostponementTasksFragment::class.java)
        assertEquals(
            listOf("Choose the new date", "Confirm the new date with your vendors", "Tell your guests about the new date"),
            texts(sheet.findViewById(ViewIds.contentLayout))
        )
        // The retry button sends the POST that adds the postponed tasks. The home then reloads,
        // which is the final GET.
        tap(sheet.findViewById(ViewIds.retryButton))

        assertEquals(listOf("GET /tools/v1/checklist/postponedModal", "POST /tools/v1/checklist/addPostponedTasks", "GET /tools/v1/checklist/home"), sent())
        assertTrue(rows().any { it.startsWith("Postponed wedding") })
        assertTrue(rows().any { "Choose the new date" in it })
        // The banner row is gone after the tasks are added.
        assertFalse(rows().any { "Has your wedding been postponed?" in it })
    }

    private fun layOut(list: RecyclerView) {
        // Fixes the width at 1080 px and leaves the height unspecified, so the list is not cut to
        // a screen height; layout then uses the measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1080, list.measuredHeight)
    }
}
