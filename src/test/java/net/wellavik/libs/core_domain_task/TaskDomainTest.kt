/*
 * Each test resolves use cases from Koin, runs them with blockingGet, and unwraps the Result with
 * value or error, which fail with the result in the message. Requests are read through sent, which
 * drains the backend's log. Helpers and tests call it to discard setup and read-back requests
 * before the next exact-list assertion. After the request list confirms which endpoint a job hit,
 * reads of the home list or task detail check that the backend state changed.
 */
package net.wellavik.libs.core_domain_task

import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import net.wellavik.libs.core_domain_task.di.coreDomainTaskModule
import net.wellavik.libs.core_domain_task.domain.entities.BudgetEntity
import net.wellavik.libs.core_domain_task.domain.entities.ExpenseListEntity
import net.wellavik.libs.core_domain_task.domain.entities.PostponementTaskInfoResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailEntity
import net.wellavik.libs.core_domain_task.domain.entities.TaskDetailResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.task.TaskResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.taskformdata.TaskFormResponseEntity
import net.wellavik.libs.core_domain_task.domain.entities.tasklist.TaskListResponseEntity
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTask
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskError
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNote
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTask
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskError
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoUseCase
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailError
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend

/**
 * The task domain's jobs through the use cases of coreDomainTaskModule, started as MainApplication
 * starts it (HTTP client module, core and tools URLs, connectivity check), against the stand-in backend.
 * Each test checks the exact requests its jobs sent, so a job that sends another job's request fails.
 */
@RunWith(RobolectricTestRunner::class)
class TaskDomainTest {

    private lateinit var backend: StandInBackend
    private lateinit var koin: Koin
    /**
     * A var read by the Validatable below on each connectivity check, so a test can set it false
     * before calling jobs.
     */
    private var online = true

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        val base = "https://" + backend.host
        // The asserted paths show which base each job uses: task status changes go to the core
        // base and the other jobs to the tools base.
        koin = startKoin {
            modules(
                listOf(
                    HttpClientModule.createModule(),
                    coreDomainTaskModule(base + "/core/v7/", base + "/tools/v1/", object : Validatable {
                        override fun isValid() = online
                    })
                )
            )
        }.koin
    }

    /**
     * stopKoin is needed because startKoin fails while a Koin context is still running.
     */
    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Unwraps a Success, or throws AssertionError naming the Failure, so a failed job ends the
     * test at that call with its error shown.
     */
    private fun <T> Result<T, ErrorResponse>.value(): T = (this as? Success)?.value ?: throw AssertionError("failed: $this")

    private fun <T> Result<T, ErrorResponse>.error(): ErrorResponse = (this as? Failure)?.error ?: throw AssertionError("succeeded: $this")

    /** The requests sent since the last look, one "METHOD /path?query" each. */
    private fun sent(): List<String> = backend.calls.toList().also { backend.calls.clear() }

    /**
     * Creates a task with the default title, description and period, then drains the POST and
     * returns the new id, so tests see only their own requests.
     */
    private fun createTask(title: String = "Book the venue", date: String? = null, period: Int? = 2): Int =
        koin.get<CreateNewTask>().createTask(title, "Visit three", date, period, 1, TaskResponseEntity::class)
            .blockingGet().value().task.taskId.also { sent() }

    /**
     * Each call sends a GET of the checklist home, which tests drain with sent before asserting on
     * requests again.
     */
    private fun home() = koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet().value()

    private fun detail(id: Int) =
        koin.get<GetTaskDetailUseCase>().fetchTaskDetail(id, TaskDetailResponseEntity::class).blockingGet().value()

    @Test
    fun createdTaskIsListedInItsGroupAndCounted() {
        val created = koin.get<CreateNewTask>()
            .createTask("Book the venue", "Visit three", null, 2, 1, TaskResponseEntity::class).blockingGet().value()
        val list = home()

        // Creating and then listing send exactly these two requests, in this order.
        assertEquals(listOf("POST /tools/v1/checklist/task", "GET /tools/v1/checklist/home"), sent())
        assertEquals(1, list.header.totalTasks)
        val group = list.taskGroups.single()
        // Period 2 places the task in the 10 to 12 months group, and the new task is that group's
        // only item.
        assertEquals("10 to 12 months", group.title)
        assertEquals(listOf(created.task.taskId), group.items.map { it.taskId })
        assertEquals("Ceremony", group.items.single().category.text)
    }

    @Test
    fun taskFormListsPeriodsAndCategories() {
        val form = koin.get<GetNewTaskFormDataUseCase>().fetchNewTaskFormData(TaskFormResponseEntity::class)
            .blockingGet().value()

        // The form's first period is the 12 months or more option, and category 1 is listed as
        // Ceremony.
        assertEquals(listOf("GET /tools/v1/checklist/task/form"), sent())
        assertEquals("12 months or more", form.periods.first().text)
        assertEquals("Ceremony", form.categories.first { it.id == 1 }.text)
    }

    @Test
    fun editingATaskMovesItToItsNewDateGroup() {
        val id = createTask()
        // Editing sends one PUT to the task's path. The call passes a date and no period, so the
        // only group is then titled by month and year.
        val edited = koin.get<EditTaskUseCase>()
            .execute(id, "Book the church", null, "2031-05-20", null, 1, TaskResponseEntity::class).blockingGet().value()

        assertEquals(listOf("PUT /tools/v1/checklist/task/$id"), sent())
        assertEquals("Book the church", edited.task.title)
        assertEquals("May 2031", home().taskGroups.single().title)
    }

    @Test
    fun openingATaskFetchesItsDetail() {
        val id = createTask()
        val detail = detail(id)

        // createTask already drained the POST, so the only request here is the detail GET.
        assertEquals(listOf("GET /tools/v1/checklist/task/$id"), sent())
        assertEquals("Book the venue", detail.taskDetail.title)
        assertEquals("Visit three", detail.taskDetail.description)
        // The detail returns the created title, description and period 2.
        assertEquals(2, detail.taskDetail.period.id)
    }

    @Test
    fun tickingAndUntickingChangeTheCompletedCountAndKeepTheTask() {
        val id = createTask()
        koin.get<CompleteTask>().complete(id).blockingGet().value()
        // Status changes go to the core base with the status as a query value, 1 to complete and 0
        // to undo.
        assertEquals(listOf("PATCH /core/v7/tools/main/tasks/$id?status=1"), sent())
        assertEquals(1, home().header.completedTasks)
        // Drains the home GET so the next assertion sees only the undo request.
        sent()

        koin.get<IncompleteTask>().incomplete(id).blockingGet().value()
        assertEquals(listOf("PATCH /core/v7/tools/main/tasks/$id?status=0"), sent())
        val list = home()
        assertEquals(0, list.header.completedTasks)
        // Undoing drops the completed count to 0, while the task stays counted in the total.
        assertEquals(1, list.header.totalTasks)
    }

    @Test
    fun deletingATaskRemovesIt() {
        val id = createTask()
        koin.get<DeleteTask>().deleteTask(id).blockingGet().value()

        // Deletion is a DELETE on the task's path, after which the home total is 0.
        assertEquals(listOf("DELETE /tools/v1/checklist/task/$id"), sent())
        assertEquals(0, home().header.totalTasks)
    }

    @Test
    fun aNoteIsSavedAndCleared() {
        val id = createTask()
        // Adding a note posts to the task's note path, and the detail then returns that note.
        koin.get<AddNoteUseCase>().addNote("Ask for the garden", id).blockingGet().value()
        assertEquals(listOf("POST /tools/v1/checklist/task/$id/note"), sent())
        assertEquals("Ask for the garden", detail(id).taskDetail.note)
        sent()

        koin.get<DeleteNote>().deleteNote(id).blockingGet().value()
        // Clearing the note posts to the same path instead of sending a DELETE, so only the detail
        // read, now an empty note, tells the two jobs apart.
        assertEquals(listOf("POST /tools/v1/checklist/task/$id/note"), sent())
        assertEquals("", detail(id).taskDetail.note)
    }

    @Test
    fun aNewExpenseIsListedAndLinksToATaskAndUnlinks() {
        val id = createTask()
        // The Banquet category's budgetId is needed to file the new expense under that category.
        val category = koin.get<GetExpenseCategoryListUseCase>().execute(ExpenseListEntity.Budget::class)
            .blockingGet().value().first { it.title == "Banquet" }
        val budget = koin.get<AddExpenseUseCase>().addExpense("Dinner", category.budgetId, 1500f, BudgetEntity::class)
            .blockingGet().value()
        val expenses = koin.get<GetExpenseListUseCase>().fetchExpenseList(ExpenseListEntity::class).blockingGet().value()
        // Fetching categories, adding the expense and listing expenses send these three requests
        // in order; the expense list is read from the categories form path.
        assertEquals(
            listOf(
                "GET /tools/v1/checklist/task/budget/categories",
                "POST /tools/v1/checklist/task/budget",
                "GET /tools/v1/checklist/task/budget/categories/form"
            ),
            sent()
        )
        // The 1500 cost comes back as text with two decimals.
        assertEquals("1500.00", budget.estimatedCost.price)
        // The Banquet category now lists exactly the new budget.
        assertEquals(listOf(budget.budgetId), expenses.categories.first { it.title == "Banquet" }.budgets.map { it.budgetId })

        val linked = koin.get<GetLinkBudgetUseCase>().fetchLinkBudget(budget.budgetId, id, TaskDetailResponseEntity::class)
            .blockingGet().value()
        // Linking posts to the task's budget link path; the detail then names the budget and its
        // state becomes CATEGORY. Unlinking sends DELETE on the same path and turns the state back
        // to BUTTON.
        assertEquals(listOf("POST /tools/v1/checklist/task/$id/budget/link"), sent())
        assertEquals("Dinner", linked.relatedBudget.title)
        assertEquals(TaskDetailEntity.BudgetState.CATEGORY, linked.taskDetail.relatedBudgetState)

        val unlinked = koin.get<UnlinkBudgetUseCase>().fetchAs(id, TaskDetailResponseEntity::class).blockingGet().value()
        assertEquals(listOf("DELETE /tools/v1/checklist/task/$id/budget/link"), sent())
        assertEquals(TaskDetailEntity.BudgetState.BUTTON, unlinked.taskDetail.relatedBudgetState)
    }

    @Test
    fun aVendorCategoryLinksToATaskAndUnlinks() {
        val id = createTask()
        // Category id 3 links as Catering. Link and unlink use the vendor category link path with
        // POST and DELETE, switching the state between CATEGORY and BUTTON.
        val linked = koin.get<GetLinkCategoryUseCase>().fetchLinkCategory(id, 3, TaskDetailResponseEntity::class)
            .blockingGet().value()
        assertEquals(listOf("POST /tools/v1/checklist/task/$id/vendor/category/link"), sent())
        assertEquals("Catering", linked.relatedVendorCategory.title)
        assertEquals(TaskDetailEntity.VendorCategoryState.CATEGORY, linked.taskDetail.relatedVendorCategoryState)

        val unlinked = koin.get<UnlinkCategoryUseCase>().fetchAs(id, TaskDetailResponseEntity::class).blockingGet().value()
        assertEquals(listOf("DELETE /tools/v1/checklist/task/$id/vendor/category/link"), sent())
        assertEquals(TaskDetailEntity.VendorCategoryState.BUTTON, unlinked.taskDetail.relatedVendorCategoryState)
    }

    @Test
    fun postponedTasksAreAddedOnce() {
        val info = koin.get<GetPostponedTaskInfoUseCase>().fetchPostponedTaskInfo(PostponementTaskInfoResponseEntity::class)
            .blockingGet().value()
        val add = koin.get<AddPostponedTasksUseCase>()
        // The use case is invoked as a function; calling it twice sends two POSTs.
        add().blockingGet().value()
        add().blockingGet().value()
        assertEquals(
            listOf("GET /tools/v1/checklist/postponedModal") + List(2) { "POST /tools/v1/checklist/addPostponedTasks" },
            sent()
        )

        val list = home()
        // Even after two adds, the single group holds the postponed titles once each, in the
        // info's order, and the postponement banner is gone.
        assertEquals(info.taskList, list.taskGroups.single().items.map { it.title })
        assertEquals(null, list.postponementBanner)
    }

    @Test
    fun offlineJobsSendNothingAndSayNoInternet() {
        // With the connectivity check failing, jobs return NoInternet without sending a request.
        online = false

        assertTrue(koin.get<DeleteTask>().deleteTask(1).blockingGet().error() is ErrorResponse.NoInternet)
        assertTrue(koin.get<GetAllTasksUseCase>().execute(TaskListResponseEntity::class).blockingGet().error() is ErrorResponse.NoInternet)
        // Nothing reached the backend, so the log is empty.
        assertEquals(emptyList<String>(), sent())
    }

    @Test
    fun refusedRequestsBecomeTheJobsErrors() {
        // The backend refuses task 99. The detail fetch maps to NotFound, and the delete wraps a
        // NotFound cause in NotDeleted.
        val notFound = koin.get<GetTaskDetailUseCase>().fetchTaskDetail(99, TaskDetailResponseEntity::class).blockingGet().error()
        assertTrue(notFound is GetTaskDetailError.NotFound)
        val notDeleted = koin.get<DeleteTask>().deleteTask(99).blockingGet().error()
        assertTrue(notDeleted is DeleteTaskError.NotDeleted && notDeleted.cause is NotFound)
        // With date and period both null, the create is refused as a bad request and wrapped in
        // NotCreated.
        val notCreated = koin.get<CreateNewTask>().createTask("Book", null, null, null, 1, TaskResponseEntity::class)
            .blockingGet().error()
        assertTrue(notCreated is CreateNewTaskError.NotCreated && notCreated.cause is BadRequest)
        // Unlike the offline case, the refused requests were still sent.
        assertEquals(
            listOf("GET /tools/v1/checklist/task/99", "DELETE /tools/v1/checklist/task/99", "POST /tools/v1/checklist/task"),
            sent()
        )
    }
}
