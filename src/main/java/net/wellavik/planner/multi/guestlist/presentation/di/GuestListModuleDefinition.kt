/*
 * Registers the guest-list screens' adapters and view models in a Koin module. defineDependencies
 * applies a series of factory and viewModel definitions to whatever module it is given, and
 * guestListModule in this package calls it. Adapters are plain factories, so each injection builds
 * a new instance. View models go through Koin's viewModel DSL, and each is also bound to its
 * contract or view interface. Runtime values such as event ids arrive as definition parameters,
 * destructured by position, while every use case is resolved with get() from definitions elsewhere
 * in the graph. The home view model turns a null suffix parameter into an empty preferences key
 * suffix.
 */
package net.wellavik.planner.multi.guestlist.presentation.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.planner.multi.guestlist.presentation.commons.adapters.guests.GuestListAdapter
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormInput
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.groupform.GroupFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListFormView
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModelContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.viewmodel.AddGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.adapter.TableAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel.AddTableViewModelContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GroupsInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GuestStatsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.MenuInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsViewModelContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ContactsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel.ContactsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.detail.viewmodel.EventDetailViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.EventFormSettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsDialogContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsDialogContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter.SettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormView
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.guestselector.viewmodel.GuestSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.home.viewmodel.GuestListViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestView
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.model.MoveTableInput
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.movetable.viewmodel.MoveTableViewModelImpl
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestListViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.pending.viewmodel.PendingGuestsView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditViewModelType
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.viewmodel.RsvpRequestViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.WebsiteView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.WebsiteViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailEntryView
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.email.EmailViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkEvents
import net.wellavik.planner.multi.guestlist.presentation.fragments.sendlink.viewmodel.SendLinkViewModel
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter

/**
 * Stateless holder of the registration function; being internal, it is visible only inside the
 * compilation module that declares it.
 */
internal object GuestListModuleDefinition {
    /**
     * Only adds definitions to the given module and returns nothing; it does not start or load
     * Koin, so the caller owns loading the module before any of these types are requested.
     */
    fun defineDependencies(module: Module) {
        // apply makes the passed module the receiver, so every factory and viewModel call below
        // registers on that module rather than on a new one.
        module.apply {
            // Common
            factory { (isExpandable: Boolean) -> GuestListAdapter(expandable = isExpandable) }
            // Both common adapters need a Boolean parameter, so callers must pass one, e.g.
            // parametersOf(true). GuestListAdapter receives it as the named expandable argument
            // and ExpandableAdapter receives it positionally. Each request yields a fresh adapter.
            factory { (isExpandable: Boolean) ->
                ExpandableAdapter(isExpandable)
            }

            // --------------------------------------------------------------------------------
            // Home
            // --------------------------------------------------------------------------------
            viewModel<GuestListViewModelImpl> {
                (pendingActionVmParam: String?) ->
                GuestListViewModelImpl(
                    preferencesKeySuffix = pendingActionVmParam.orEmpty(),
                    getAllGuestsUC = get(),
                    getGuestListVisitedUC = get(),
                    saveGuestListVisitedUC = get(),
                    moveGuestToGroupUC = get(),
                    getEmailConfirmationUC = get(),
                    trackInWebUC = get(),
                )
            } bind GuestListViewModel::class
            // --------------------------------------------------------------------------------
            // Analytics
            // --------------------------------------------------------------------------------
            factory {
                // No-argument factory: every injection of this adapter creates its own instance,
                // so one adapter is not shared between two screens.
                GuestStatsAdapter()
            }

            // Like the stats adapter, these need no parameters or dependencies and are rebuilt on
            // each injection.
            factory { GroupsInfoAdapter() }
            factory { MenuInfoAdapter() }

            // eventId is a non-null Int here, so the caller must supply one. The use cases are
            // looked up with get() by constructor parameter type, so a missing definition surfaces
            // when this view model is first created, not when the module is declared. bind also
            // registers the definition under AnalyticsViewModelContract.
            viewModel<AnalyticsViewModel> { (eventId: Int) ->
                AnalyticsViewModel(
                    eventId = eventId,
                    getEventAnalyticsUseCase = get(),
                    getEventSettingsUseCase = get(),
                    trackInWebUseCase = get(),
                )
            } bind AnalyticsViewModelContract::class
            // --------------------------------------------------------------------------------

            // --------------------------------------------------------------------------------
            // Guest Selector
            // --------------------------------------------------------------------------------
            viewModel<GuestSelectorViewModel> { (eventId: Int?) ->
                GuestSelectorViewModel(
                    guestListId = eventId,
                    deleteGuestUC = get(),
                    removeGuestFromEventUC = get(),
                    editGuestStatusForEventUC = get(),
                )
            } bind GuestSelectorContract::class
            // --------------------------------------------------------------------------------
            // Event detail
            // --------------------------------------------------------------------------------
            viewModel<EventDetailViewModelImpl> {
                (eventId: Int) ->
                EventDetailViewModelImpl(
                    eventId = eventId,
                    getEventUC = get(),
                    getEventSettingsUC = get(),
                    moveGuestToGroupUC = get(),
                    moveGuestToListUC = get(),
                    moveGuestToMenuUC = get(),
                    trackInWebUC = get(),
                )
            } bind EventDetailViewModel::class
            // --------------------------------------------------------------------------------
            // Event form
            // --------------------------------------------------------------------------------
            factory { (isEditMode: Boolean) ->
                EventFormSettingsAdapter(
                    isV2 = isEditMode,
                )
            }
            // Unlike analytics, eventId is Int? here and is forwarded unchanged, so a null from
            // the caller reaches the view model as null. The guest selector above follows the same
            // nullable pattern, passing its eventId on as guestListId. The adapter factory just
            // above maps its isEditMode parameter onto the isV2 argument, so parametersOf(true)
            // builds it with isV2 = true.
            viewModel<EventFormViewModel> {
                (eventId: Int?) ->
                EventFormViewModel(
                    eventId = eventId,
                    getEventFormUC = get(),
                    addEventUC = get(),
                    editEventUC = get(),
                    deleteEventUC = get(),
                    getEventSettingFormTrackingInfoUC = get(),
                    trackInWebUC = get(),
                )
            } bind EventFormView::class
            // --------------------------------------------------------------------------------
            // Settings
            // --------------------------------------------------------------------------------
            factory {
                // Parameterless factory, so each injection gets a new SettingsAdapter.
                SettingsAdapter()
            }

            // The meals and lists dialogs both require a non-null Int as their single parameter,
            // and each pairs a fetch use case with a delete use case.
            viewModel<MealsViewModel> { (eventId: Int) ->
                MealsViewModel(
                    eventId = eventId,
                    getMenuListUC = get(),
                    deleteMenuUC = get(),
                )
            } bind MealsDialogContract::class

            // Same shape as the meals definition: one Int parameter, a fetch use case and a delete
            // use case, bound to ListsDialogContract.
            viewModel<ListsViewModel> { (eventId: Int) ->
                ListsViewModel(
                    eventId = eventId,
                    getListOfListsUC = get(),
                    deleteListUC = get(),
                )
            } bind ListsDialogContract::class
            // --------------------------------------------------------------------------------
            // Group form
            // --------------------------------------------------------------------------------
            viewModel<GroupFormViewModel> {
                // Takes no parameters, so any values a caller passes with parametersOf go unused.
                // The view model is built only from the three group use cases and can be resolved
                // through GroupFormInput.
                GroupFormViewModel(
                    addGroupUC = get(),
                    editGroupUC = get(),
                    deleteGroupUC = get(),
                )
            } bind GroupFormInput::class
            // --------------------------------------------------------------------------------
            // Menu form
            // --------------------------------------------------------------------------------
            viewModel<MenuFormViewModel> {
                (eventId: Int) ->
                MenuFormViewModel(
                    eventId = eventId,
                    addMenuItemToEventUC = get(),
                    editMenuItemToEventUC = get(),
                    deleteMenuItemFromEventUC = get(),
                )
            } bind MenuFormViewModelContract::class
            // --------------------------------------------------------------------------------
            // Guest list form
            // --------------------------------------------------------------------------------
            viewModel<GuestListFormViewModel> {
                (eventId: Int) ->
                GuestListFormViewModel(
                    eventId = eventId,
                    addListUC = get(),
                    editListUC = get(),
                    deleteListUC = get(),
                )
            } bind GuestListFormView::class
            // --------------------------------------------------------------------------------
            // Pending guest list
            // --------------------------------------------------------------------------------
            viewModel<PendingGuestListViewModel> {
                (sendListener: () -> Unit) ->
                PendingGuestListViewModel(
                    onRefreshGuestListCallback = sendListener,
                    getPendingGuestListUC = get(),
                    ignoreGuestUC = get(),
                    confirmGuestUC = get(),
                    trackInWebUC = get(),
                )
            } bind PendingGuestsView::class
            // --------------------------------------------------------------------------------
            // Add Table
            // --------------------------------------------------------------------------------
            factory {
                // The pending guest list definition above is the one whose parameter is a
                // function, () -> Unit, forwarded unchanged as onRefreshGuestListCallback. The
                // menu and guest list forms before it each take a single non-null Int eventId.
                TableAdapter()
            }

            // Takes three positional parameters: eventId (Int), tableId (Int?) and guests (Int?),
            // the last passed on as minSeats. For example, parametersOf(12, null, 4) builds the
            // view model with eventId 12, tableId null and minSeats 4. Passing them in another
            // order would put values in the wrong slots.
            viewModel<AddTableViewModel> {
                (eventId: Int, tableId: Int?, guests: Int?) ->
                AddTableViewModel(
                    eventId = eventId,
                    tableId = tableId,
                    minSeats = guests,
                    getEventTableUC = get(),
                    addEventTableUC = get(),
                    editEventTableUC = get(),
                    deleteTableUC = get(),
                )
            } bind AddTableViewModelContract::class
            // --------------------------------------------------------------------------------
            // Manage Guest
            // --------------------------------------------------------------------------------
            viewModel<ManageGuestViewModel> {
                (guestId: Int?, selectedId: Int?, idGroup: Int?, idEvent: Int?) ->
                ManageGuestViewModel(
                    editGuestId = guestId,
                    selectedGuestId = selectedId,
                    defaultGroupId = idGroup,
                    eventId = idEvent,
                    getGuestInfoFormUC = get(),
                    searchGuestUC = get(),
                    unlinkGuestUC = get(),
                    deleteGuestUC = get(),
                    saveGuestUC = get(),
                    trackInWebUC = get(),
                )
            } bind ManageGuestView::class
            // --------------------------------------------------------------------------------
            // Contact
            // --------------------------------------------------------------------------------

            viewModel<ContactsViewModel> {
                // The Manage Guest definition above takes four nullable Ints in order and maps
                // guestId, selectedId, idGroup and idEvent onto editGuestId, selectedGuestId,
                // defaultGroupId and eventId. Contacts, by contrast, takes no parameters and needs
                // only the import use case.
                ContactsViewModel(importGuestUseCase = get())
            } bind ContactsView::class
            // --------------------------------------------------------------------------------
            // MoveTable
            // --------------------------------------------------------------------------------
            viewModel<MoveTableViewModelImpl> { (input: MoveTableInput) ->
                MoveTableViewModelImpl(
                    input = input,
                    moveToTableUC = get(),
                )
            } bind MoveTableViewModel::class
            // --------------------------------------------------------------------------------
            // AddGuest
            // --------------------------------------------------------------------------------
            viewModel<AddGuestViewModel> {
                (eventId: Int) ->
                AddGuestViewModel(
                    eventId = eventId,
                    getGuestsNotAddedToEventUseCase = get(),
                    addGuestsToEventUseCase = get(),
                )
            } bind AddGuestContract::class
            // --------------------------------------------------------------------------------
            // SendLink
            // --------------------------------------------------------------------------------
            viewModel<SendLinkViewModel> {
                // Like contacts, the send-link view model takes no parameters. MoveTable above
                // receives all of its input as a single MoveTableInput object, and AddGuest takes
                // a non-null Int eventId.
                SendLinkViewModel(
                    getTrackingInfoForShareScreenUC = get(),
                    trackInWebUC = get(),
                )
            } bind SendLinkEvents::class
            // --------------------------------------------------------------------------------
            // RSVP Request
            // --------------------------------------------------------------------------------
            viewModel<RsvpRequestViewModel> {
                (eventId: Int?) ->
                RsvpRequestViewModel(
                    eventId = eventId,
                    getListOfGuestsUseCase = get(),
                )
            } bind RsvpRequestViewContract::class
            // --------------------------------------------------------------------------------
            // RSVP request message
            // --------------------------------------------------------------------------------
            viewModel<RequestMessageViewModel> {
                (guestIds: List<Int>) ->
                RequestMessageViewModel(
                    selectedGuestIdList = guestIds,
                    getRequestFormUC = get(),
                    sendInvitationMessageUC = get(),
                )
            } bind RequestMessageView::class

            // The RSVP request message definition above expects the selected guest ids as one
            // List<Int> parameter, and the RSVP request view model takes a nullable eventId. The
            // email entry view model takes none and is bound to EmailEntryView.
            viewModel<EmailViewModel> {
                // Its single dependency is resolved with get() by its constructor parameter type.
                EmailViewModel(addGuestEmailUseCase = get())
            } bind EmailEntryView::class

            // No parameters; bound to WebsiteView so screens can request it by that interface.
            viewModel<WebsiteViewModel> {
                // createWebsiteUC is the only dependency, looked up in the graph when the view
                // model is first created.
                WebsiteViewModel(createWebsiteUC = get())
            } bind WebsiteView::class

            // The generic type here is the concrete RsvpEditViewModelType and the bound type is
            // RsvpEditViewModel. Keep that pairing intact when either class changes, because
            // resolving by the interface depends on this bind.
            viewModel<RsvpEditViewModelType> {
                // Built from three use cases and no parameters. The preview definition after it
                // takes two positional parameters: the lambda's nullable eventId, which is
                // forwarded as templateId, and a SendInvitationInput, which is the only use of
                // that import here.
                RsvpEditViewModelType(
                    getInvitationInfoUC = get(),
                    uploadInvitationCoverUC = get(),
                    saveInvitationTemplateUC = get(),
                )
            } bind RsvpEditViewModel::class
            // --------------------------------------------------------------------------------
            // RSVP Preview
            // --------------------------------------------------------------------------------
            viewModel<RsvpInvitationPreviewViewModel> {
                (
                    eventId: Int?,
                    input: SendInvitationInput,
                ),
                ->
                RsvpInvitationPreviewViewModel(
                    templateId = eventId,
                    sendInvitationInput = input,
                    sendInvitationUC = get(),
                    saveTemplateUC = get(),
                )
            } bind RsvpInvitationPreviewContract::class
        }
    }
}
