/*
 * Holds the fields of a task form and turns them into create or edit requests, publishing every
 * outcome as a ViewState on stateLiveData. Assigning taskDetail prefills the fields, the setters
 * update them and isValid checks them. loadForm, createTask and editTask share one Rx shape: a
 * domain call, an error mapper that turns exceptions into Failure, work on the IO scheduler,
 * Success or Failure mapped to a ViewState, delivery on the main-thread scheduler, and the
 * subscription kept in disposables until onCleared.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxkotlin.addTo
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTask
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Category
import net.wellavik.planner.multi.checklist.presentation.commons.models.Period
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskError
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskForm
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.model.ManageTaskState
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskError
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskError
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataError

class ManageTaskViewModel(
    private val getNewTaskFormUC: GetNewTaskFormDataUseCase,
    private val createNewTaskUC: CreateNewTask,
    private val editTaskUC: EditTaskUseCase
) : ViewModel(),
    ManageTaskContract,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    /**
     * Built on first access by StateLiveDataFactory, so every post and every observer share one
     * instance.
     */
    override val stateLiveData: MutableLiveData<ViewState<*>> by lazy(StateLiveDataFactory)

    // Fills the form from the task; category and period are only kept with a positive id
    override var taskDetail: TaskDetail? = null
        set(value) {
            field = value
            // It goes through the setters, so assigning null clears title, description, date,
            // category and period together.
            this.setTitle(value?.title)
            this.setDescription(value?.description)
            this.date = value?.let { it.date.toDate() }
            this.category = value?.category?.takeIf { it.id > 0 }
            this.setPeriod(value?.period?.takeIf { it.id > 0 })
        }

    override var date: Date? = null
        set(value) {
            field = value
        }

    override var category: Category? = null

    /**
     * Written only through setTitle. When it is null, submit sends it as an empty string.
     */
    var title: String? = null
        private set

    var description: String? = null
        private set

    /**
     * Wraps the current isValid result in ManageTaskState.Loading. postValue lets this be called
     * from any thread.
     */
    override fun publishSubmitState() {
        stateLiveData.postValue(
            ViewState.Content(
                ManageTaskState.Loading(
                    isValid()
                )
            )
        )
    }

    var period: Period? = null
        private set

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops any pending form, create or edit subscription from writing to
        // stateLiveData after the view model is cleared.
        disposables.dispose()
    }

    /**
     * Validates first: an invalid form republishes the submit state, and a valid one emits
     * Loading before the request.
     */
    override fun submit() {
        if (!isValid()) {
            publishSubmitState()
            return
        }
        stateLiveData.postValue(ViewState.Loading)
        val title = this.title.orEmpty()
        // A taskDetail with a taskId means an existing task is being edited. Without one, a new
        // task is created.
        val taskId = this.taskDetail?.taskId
        if (taskId == null) {
            createTask(title, description)
        } else {
            editTask(taskId, title, description)
        }
    }

    override fun setTitle(title: String?) {
        this.title = title
    }

    override fun setDescription(description: String?) {
        this.description = description
    }

    override fun setPeriod(period: Period?) {
        this.period = period
    }

    override fun isValid(): Boolean {
        // Either a period or a concrete date satisfies the date rule.
        val validDate = period != null || date != null
        val validCategory = category != null
        // The title needs more than three characters: "Buy" (3) fails and "Buys" (4) passes. A
        // null title counts as empty.
        return title.orEmpty().length > 3 && validDate && validCategory
    }

    /**
     * Success becomes FormLoaded content carrying the fetched form. Failure becomes an Error
     * holding the mapped local error.
     */
    override fun loadForm() {
        getNewTaskFormUC
            .fetchNewTaskFormData(ManageTaskForm::class)
            .onErrorResumeNext(FormErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { result ->
                when (result) {
                    is Success -> ViewState.Content(
                        ManageTaskState.FormLoaded(result.value)
                    )
                    is Failure -> ViewState.Error(
                        mapToLocalError(result.error)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe {
                // This assigns directly because observeOn has moved delivery to the main thread,
                // where the LiveData value setter must be called.
                stateLiveData.value = it
            }
            .addTo(disposables)
    }

    private fun editTask(
        taskId: Int,
        title: String,
        description: String?
    ) {
        if (isValid() != true) {
            return
        }

        // Only a concrete date is sent, formatted from epoch milliseconds as yyyy-MM-dd. It stays
        // null when the form relies on a period.
        val stringDate = date?.let { it.time.formatTime("yyyy-MM-dd", timeUnit = TimeUnit.MILLISECONDS) }

        val periodId = period?.id

        // 0 is sent when no category is set.
        val categoryId = category?.id ?: 0

        // Both outcomes reach stateLiveData: TaskLoaded with the returned task, or an Error whose
        // cause goes through mapToLocalError. EditTaskErrorMapper first turns thrown errors into
        // Failure, so the subscriber never receives an error signal.
        editTaskUC.execute(
            taskId,
            title,
            description,
            stringDate,
            periodId,
            categoryId,
            ManageTaskResponse::class
        )
            .onErrorResumeNext(EditTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { resource ->
                when (resource) {
                    is Success -> ViewState.Content(
                        ManageTaskState.TaskLoaded(
                            resource.value.task
                        )
                    )
                    is Failure -> ViewState.Error(
                        mapToLocalError(resource.error)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                stateLiveData.value = state
            }.addTo(disposables)
    }

    /**
     * Same pipeline as editTask but without a task id, calling createNewTaskUC and converting
     * exceptions with CreateTaskErrorMapper.
     */
    private fun createTask(
        title: String,
        description: String?
    ) {
        if (isValid() != true) {
            return
        }
        val stringDate = date?.let { it.time.formatTime("yyyy-MM-dd", timeUnit = TimeUnit.MILLISECONDS) }

        val periodId = period?.id

        val categoryId = category?.id ?: 0

        createNewTaskUC.createTask(
            title,
            description,
            stringDate,
            periodId,
            categoryId,
            ManageTaskResponse::class
        )
            .onErrorResumeNext(CreateTaskErrorMapper)
            .subscribeOn(getIoScheduler())
            .map { resource ->
                when (resource) {
                    is Success -> ViewState.Content(
                        ManageTaskState.TaskLoaded(
                            resource.value.task
                        )
                    )
                    is Failure -> ViewState.Error(
                        mapToLocalError(resource.error)
                    )
                }
            }
            .observeOn(mainThreadScheduler)
            .subscribe { state ->
                stateLiveData.value = state
            }.addTo(disposables)
    }

    /**
     * Wraps the three domain errors made by the error mappers in their ManageTaskError
     * counterparts. Any other ErrorResponse is returned unchanged.
     */
    private fun mapToLocalError(errorResponse: ErrorResponse): ErrorResponse = when (errorResponse) {

        is GetNewTaskFormDataError.NotFound ->
            ManageTaskError.FormDataNotFound(errorResponse)

        is CreateNewTaskError.NotCreated ->
            ManageTaskError.NotCreatedError(errorResponse)

        is EditTaskError.NotUpdated ->
            ManageTaskError.NotUpdatedError(errorResponse)

        else ->
            errorResponse
    }
}
