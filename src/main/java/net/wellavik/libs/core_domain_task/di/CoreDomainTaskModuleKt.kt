/*
 * Builds the Koin module that wires the task domain: one remote data source made from the two API
 * base URLs and the network manager, repositories built from whatever Koin resolves for their
 * constructors, and use cases built on those repositories. Data sources and repositories use
 * single, so one instance per Koin container is shared by every consumer. Use cases use factory,
 * so each injection gets a fresh instance. Each get() is resolved by the constructor parameter
 * type only when an instance is first needed, so declaration order inside the block does not
 * matter, but the module must be loaded into Koin before any of these types is requested.
 */
package net.wellavik.libs.core_domain_task.di

import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSource
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.RemoteTaskDataSourceImpl
import net.wellavik.libs.core_domain_task.data.repositories.AlternateTaskDetailRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.ExpenseBudgetRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.TaskDetailRepositoryImpl
import net.wellavik.libs.core_domain_task.data.repositories.TaskRepositoryImpl
import net.wellavik.libs.core_domain_task.domain.repositories.BudgetRepository
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailDataSource
import net.wellavik.libs.core_domain_task.domain.repositories.TaskDetailRepository
import net.wellavik.libs.core_domain_task.domain.repositories.TaskRepository
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTaskImpl
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTaskImpl
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTask
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTaskImpl
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNote
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNoteImpl
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTask
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTaskImpl
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCaseImpl
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCaseImpl

import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The URLs and the network manager are captured by the data source lambda and read only when that
 * single is first created, not when this function runs. Each call returns a new module object
 * holding its own captured values.
 */
fun coreDomainTaskModule(
    coreApiUrl: String,
    toolsApiUrl: String,
    networkManager: Validatable,
) = module {
    // Data sources
    single { RemoteTaskDataSourceImpl(get(), coreApiUrl, toolsApiUrl, networkManager) } bind RemoteTaskDataSource::class
    // Repositories
    single { TaskRepositoryImpl(get()) } bind TaskRepository::class
    // bind adds the interface as a second type for the same single, so asking for either
    // TaskDetailRepository or TaskDetailRepositoryImpl yields one shared object.
    single { TaskDetailRepositoryImpl(get()) } bind TaskDetailRepository::class
    single { ExpenseBudgetRepositoryImpl(get()) } bind BudgetRepository::class
    // This implementation is exposed as TaskDetailDataSource, a type distinct from
    // TaskDetailRepository above, so both definitions resolve side by side. A consumer asking for
    // TaskDetailDataSource gets this class and never TaskDetailRepositoryImpl.
    single { AlternateTaskDetailRepositoryImpl(get()) } bind TaskDetailDataSource::class

    // Use cases
    factory { GetAllTasksUseCaseImpl(get()) } bind GetAllTasksUseCase::class
    // Use cases here and on the line above are factories. Every injection constructs a new object,
    // so any state a use case keeps is never shared, while the repository it receives through
    // get() is the shared single.
    factory { GetTaskDetailUseCaseImpl(get()) } bind GetTaskDetailUseCase::class
    factory { GetNewTaskFormDataUseCaseImpl(get()) } bind GetNewTaskFormDataUseCase::class
    factory { CreateNewTaskImpl(get()) } bind CreateNewTask::class
    factory { EditTaskUseCaseImpl(get()) } bind EditTaskUseCase::class
    factory { GetPostponedTaskInfoUseCaseImpl(get()) } bind GetPostponedTaskInfoUseCase::class
    factory { AddPostponedTasksUseCaseImpl(get()) } bind AddPostponedTasksUseCase::class

    // Status change, delete and note use cases follow the same pattern. If no definition matches a
    // constructor's parameter type, Koin fails when that use case is injected, not when this
    // module is built.
    factory { CompleteTaskImpl(get()) } bind CompleteTask::class
    factory { IncompleteTaskImpl(get()) } bind IncompleteTask::class
    factory { DeleteTaskImpl(get()) } bind DeleteTask::class
    factory { AddNoteUseCaseImpl(get()) } bind AddNoteUseCase::class
    factory { DeleteNoteImpl(get()) } bind DeleteNote::class

    // Which repository each budget or category use case receives depends only on its constructor
    // parameter type. For example, a parameter typed BudgetRepository would be served by the
    // ExpenseBudgetRepositoryImpl single declared above.
    factory { GetLinkBudgetUseCaseImpl(get()) } bind GetLinkBudgetUseCase::class
    factory { GetLinkCategoryUseCaseImpl(get()) } bind GetLinkCategoryUseCase::class
    factory { UnlinkBudgetUseCaseImpl(get()) } bind UnlinkBudgetUseCase::class
    factory { UnlinkCategoryUseCaseImpl(get()) } bind UnlinkCategoryUseCase::class
    factory { AddExpenseUseCaseImpl(get()) } bind AddExpenseUseCase::class
    factory { GetExpenseListUseCaseImpl(get()) } bind GetExpenseListUseCase::class
    factory { GetExpenseCategoryListUseCaseImpl(get()) } bind GetExpenseCategoryListUseCase::class
}
