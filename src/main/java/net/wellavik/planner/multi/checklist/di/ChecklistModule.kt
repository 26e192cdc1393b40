/*
 * Builds the Koin module for the checklist screens. List adapters are registered as factories, and
 * view models use the viewModel definition, each bound to a contract or interface type. Every view
 * model's constructor arguments are resolved with get<T>() from use cases and EventStreams that
 * this module does not define, so the modules that provide them must be loaded alongside it.
 * Otherwise Koin fails when a view model is first requested, not when the module is loaded.
 */
package net.wellavik.planner.multi.checklist.di

import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsUseCase
import net.wellavik.core.core_domain_vendor.usecases.getvendorcategories.VendorCategoryUseCase
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libs.core_domain_task.usecases.addexpense.AddExpenseUseCase
import net.wellavik.libs.core_domain_task.usecases.addnote.AddNoteUseCase
import net.wellavik.libs.core_domain_task.usecases.addpostponedtasks.AddPostponedTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.changestatustask.completetask.CompleteTask
import net.wellavik.libs.core_domain_task.usecases.changestatustask.incompletetask.IncompleteTask
import net.wellavik.libs.core_domain_task.usecases.createnewtask.CreateNewTask
import net.wellavik.libs.core_domain_task.usecases.deletenote.DeleteNote
import net.wellavik.libs.core_domain_task.usecases.deletetask.DeleteTask
import net.wellavik.libs.core_domain_task.usecases.edittask.EditTaskUseCase
import net.wellavik.libs.core_domain_task.usecases.getalltasks.GetAllTasksUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpensecategorylist.GetExpenseCategoryListUseCase
import net.wellavik.libs.core_domain_task.usecases.getexpenselist.GetExpenseListUseCase
import net.wellavik.libs.core_domain_task.usecases.getnewtaskformdata.GetNewTaskFormDataUseCase
import net.wellavik.libs.core_domain_task.usecases.getpostponedtaskinfo.GetPostponedTaskInfoUseCase
import net.wellavik.libs.core_domain_task.usecases.gettaskdetail.GetTaskDetailUseCase
import net.wellavik.libs.core_domain_task.usecases.linkbudget.GetLinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.linkcategory.GetLinkCategoryUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkbudget.UnlinkBudgetUseCase
import net.wellavik.libs.core_domain_task.usecases.unlinkcategory.UnlinkCategoryUseCase
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility.GetTaskPostponementBannerVisibility
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner.HideTaskPostponementBanner
import net.wellavik.libs.lib_tracking.usecases.trackinwebusecase.TrackInWebUseCase
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseContract
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.viewmodel.AddExpenseViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.PostponementTaskActions
import net.wellavik.planner.multi.checklist.presentation.fragments.addpostposnementtasks.viewmodel.PostponementTaskViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListContract
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel.ExpenseListViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistContract
import net.wellavik.planner.multi.checklist.presentation.fragments.checklist.viewmodel.ChecklistViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskContract
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel.ManageTaskViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.adapter.TaskAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksContract
import net.wellavik.planner.multi.checklist.presentation.fragments.searchtasks.viewmodel.SearchTasksViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.RecommendedVendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with the checklist feature's dependencies.
 */
object ChecklistModule {

/**
 * The expression body builds a new Module on every call. The lambdas inside each definition run
 * only when an instance is requested.
 */
fun getModule(): Module = module {
    // A factory builds a fresh adapter on every request, so no two injection sites ever share an
    // instance.
    factory {
        VendorAdapter()
    } bind VendorAdapter::class
    factory {
        ArticleAdapter()
    } bind ArticleAdapter::class
    factory {
        DealAdapter()
    } bind DealAdapter::class
    factory {
        RecommendedVendorAdapter()
    } bind RecommendedVendorAdapter::class
    factory {
        RelatedExpenseAdapter()
    } bind RelatedExpenseAdapter::class
    // With no bind, this adapter can only be resolved as TaskAdapter itself.
    factory {
        TaskAdapter()
    }
    // The viewModel definition ties the instance to the owner's ViewModelStore, so it survives
    // configuration changes; the bind lets callers request it through TaskDetailViewModel instead
    // of the concrete class.
    viewModel {
        // Arguments are resolved by type in constructor order. CompleteTask, IncompleteTask,
        // DeleteTask, TrackInWebUseCase and EventStreams are also requested by other view models
        // here. Whether those requests return one shared instance depends on how the providing
        // modules define them.
        TaskDetailViewModelImpl(
            get<GetTaskDetailUseCase>(),
            get<CompleteTask>(),
            get<IncompleteTask>(),
            get<DeleteTask>(),
            get<AddNoteUseCase>(),
            get<DeleteNote>(),
            get<GetLinkBudgetUseCase>(),
            get<UnlinkBudgetUseCase>(),
            get<GetLinkCategoryUseCase>(),
            get<UnlinkCategoryUseCase>(),
            get<GetAllDealsUseCase>(),
            get<SubscribeDealsUseCase>(),
            get<VendorCategoryUseCase>(),
            get<TrackInWebUseCase>(),
            get<EventStreams>()
        )
    } bind TaskDetailViewModel::class
    // The bind to ChecklistContract lets callers request the list screen's view model through that
    // type, so the concrete class is not needed at the injection site.
    viewModel {
        // Several dependencies overlap with the task detail view model. The two
        // postponement-banner preferences are specific to this one.
        ChecklistViewModel(
            get<GetAllTasksUseCase>(),
            get<CompleteTask>(),
            get<IncompleteTask>(),
            get<DeleteTask>(),
            get<TrackInWebUseCase>(),
            get<GetTaskPostponementBannerVisibility>(),
            get<HideTaskPostponementBanner>(),
            get<EventStreams>()
        )
    } bind ChecklistContract::class
    // Creating and editing a task go through this single view model, which receives both
    // CreateNewTask and EditTaskUseCase alongside the form data use case.
    viewModel {
        ManageTaskViewModel(
            get<GetNewTaskFormDataUseCase>(),
            get<CreateNewTask>(),
            get<EditTaskUseCase>()
        )
    } bind ManageTaskContract::class
    // This view model is bound to AddExpenseContract and needs the expense category list plus the
    // add-expense use case.
    viewModel {
        AddExpenseViewModel(
            get<GetExpenseCategoryListUseCase>(),
            get<AddExpenseUseCase>()
        )
    } bind AddExpenseContract::class
    // The bind to ExpenseListContract lets callers request it through that type. Its only
    // dependency is the expense list use case.
    viewModel {
        ExpenseListViewModel(
            get<GetExpenseListUseCase>()
        )
    } bind ExpenseListContract::class
    // Here it is the definition's parameter holder, and component1() reads its first value. The
    // caller must pass at least one parameter when requesting this view model, or resolution
    // fails. A value that does not match the constructor's first parameter type also fails.
    // Because this is a viewModel definition, later requests from the same owner return the
    // existing instance, so parameters passed on those requests do not reach a new constructor
    // call.
    viewModel {
        // The task list is passed in as the first definition parameter
        SearchTasksViewModel(
            it.component1(),
            get<CompleteTask>(),
            get<IncompleteTask>(),
            get<EventStreams>()
        )
    } bind SearchTasksContract::class
    // The bind to PostponementTaskActions lets callers request this view model through that type
    // rather than the concrete class.
    viewModel {
        // Its dependencies are the postponed-task info use case and the use case that adds
        // postponed tasks.
        PostponementTaskViewModel(
            get<GetPostponedTaskInfoUseCase>(),
            get<AddPostponedTasksUseCase>()
        )
    } bind PostponementTaskActions::class
}
}
