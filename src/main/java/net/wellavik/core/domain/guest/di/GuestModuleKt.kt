/*
 * Builds the Koin module that wires the guest domain: use cases, repositories and one remote data
 * source, each registered as a factory under an interface and also under its own concrete class.
 * Calling createGuestModule only describes these definitions, and none of the lambdas run until
 * the returned Module is loaded into Koin and something asks for a bound type. Every get() inside
 * a lambda is then resolved by the type its constructor parameter declares, so dependencies are
 * matched by type rather than by the order of the lines. Each resolution builds new objects, and
 * the only values shared between builds are the three arguments that the data source lambda
 * captures.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSourceImpl
import net.wellavik.core.domain.guest.data.repositories.GroupRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestEventRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestLayerRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.InvitationRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.WebsiteRepositoryImpl
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailUseCase
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventUseCase
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCase
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuest
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuestImpl
import net.wellavik.core.domain.guest.usecases.createwebsite.WebsiteCreator
import net.wellavik.core.domain.guest.usecases.createwebsite.WebsiteCreatorImpl
import net.wellavik.core.domain.guest.usecases.deleteevent.EventDeleter
import net.wellavik.core.domain.guest.usecases.deleteevent.EventDeleterImpl
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemUseCaseImpl
import net.wellavik.core.domain.guest.usecases.edittable.EditTableInteractor
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCase
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsInteractor
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationInteractor
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCase
import net.wellavik.core.domain.guest.usecases.getevent.GetEventUseCase
import net.wellavik.core.domain.guest.usecases.getevent.GetEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsUseCase
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.GetEventSettingFormTrackingInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.GetEventSettingFormTrackingInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.geteventtable.EventTableUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.EventTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListUseCase
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedToEventUseCase
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedToEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCase
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetListOfGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetListOfGuestsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCase
import net.wellavik.core.domain.guest.usecases.getmenulist.MenuListProvider
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoProvider
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.GetPendingGuestListProvider
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.GetPendingGuestListUseCase
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.GetRsvpRequestFormUseCase
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RsvpRequestFormSource
import net.wellavik.core.domain.guest.usecases.gettablelist.GetTableListUseCase
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListSource
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.GetTrackingInfoUseCase
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoSource
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfo
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfoImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfo
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLater
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterImpl
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCase
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCase
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCase
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCase
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInteractor
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.searchguest.GuestSearchInteractor
import net.wellavik.core.domain.guest.usecases.searchguest.GuestSearchUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCaseImpl
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCaseImpl
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCaseImpl
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCase
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The three parameters are read only by the data source lambda at the bottom, which closes over
 * them. Every RemoteGuestDataSourceImpl built from this module therefore gets these same two
 * strings and the same networkManager object. Giving a data source different URLs takes another
 * call to this function and another Module.
 */
fun createGuestModule(coreApiUrl: String, toolsApiUrl: String, networkManager: Validatable): Module {
    // The module builder from the Koin DSL records definitions without creating any object. The
    // returned Module must be handed to Koin, for example through startKoin or loadKoinModules,
    // before any get() can find these bindings.
    return module {
        // Use cases are registered under the interfaces their callers ask for.
        factory { AddMenuItemUseCaseImpl(get()) } bind AddMenuItemUseCase::class
        factory { EditEventSettingUseCaseImpl(get()) } bind EditEventSettingUseCase::class
        factory { GetEventSettingFormInfoUseCaseImpl(get()) } bind GetEventSettingFormInfoUseCase::class
        // A fresh repository is built for each object that requests GuestEventRepository, so
        // nothing kept inside one instance is visible to another consumer.
        factory {
            GuestEventRepositoryImpl(
                get(),
            )
        } bind GuestEventRepository::class
        // Each one-line get() is a lookup by the single type the constructor needs, so swapping an
        // implementation means changing only the class named inside the braces.
        factory { AddEventSettingUseCaseImpl(get()) } bind AddEventSettingUseCase::class
        factory { MoveGuestToTableUseCaseImpl(get()) } bind MoveGuestToTableUseCase::class
        factory { DeleteListUseCaseImpl(get()) } bind DeleteListUseCase::class
        factory { GetListOfListsUseCaseImpl(get()) } bind GetListOfListsUseCase::class
        factory { MoveGuestToMenuUseCaseImpl(get()) } bind MoveGuestToMenuUseCase::class
        factory { DeleteMenuUseCaseImpl(get()) } bind DeleteMenuUseCase::class
        factory { AddGuestsToEventUseCaseImpl(get()) } bind AddGuestsToEventUseCase::class
        // Here the concrete class is GetMenuListUseCase and the bound type is MenuListProvider,
        // the reverse of the Impl-to-UseCase pattern around it. Code that injects this must ask
        // for MenuListProvider or for GetMenuListUseCase itself.
        factory {
            GetMenuListUseCase(get())
        } bind MenuListProvider::class
        factory { GetListOfGuestsUseCaseImpl(get()) } bind GetListOfGuestsUseCase::class
        // Queries and commands are registered the same way. Because every definition is a factory,
        // none of them keeps results between two injections.
        factory { GetGuestsNotAddedToEventUseCaseImpl(get()) } bind GetGuestsNotAddedToEventUseCase::class

        // GuestRepositoryImpl is declared below use cases listed above it. That order is harmless,
        // because Koin resolves get() only when a factory lambda runs, after the whole module has
        // been loaded, so any definition may depend on one written further down.
        factory {
            GuestRepositoryImpl(
                get(),
            )
        } bind GuestRepository::class

        factory { MoveGuestToListUseCaseImpl(get()) } bind MoveGuestToListUseCase::class
        factory { EventDeleterImpl(get()) } bind EventDeleter::class
        factory { MenuItemUseCaseImpl(get()) } bind MenuItemUseCase::class
        // Two bind calls attach SaveGuestLayerInfo and SaveGuestLayerInfoUseCase to one factory,
        // so injecting either type runs this same lambda. Because it is a factory, a class that
        // injects both types still receives two separate instances.
        factory { SaveGuestLayerInfoImpl(get()) } bind SaveGuestLayerInfo::class bind SaveGuestLayerInfoUseCase::class
        // This is the same double binding as the save case, with GetGuestLayerInfo and
        // GetGuestLayerInfoUseCase both resolving here. Dropping one bind would make every caller
        // that asks for that type fail to resolve.
        factory { GetGuestLayerInfoImpl(get()) } bind GetGuestLayerInfo::class bind GetGuestLayerInfoUseCase::class
        // Unlike the two lines above it, this definition has a single bind, so ShowGuestLayerLater
        // and ShowGuestLayerLaterImpl are the only types that reach it.
        factory { ShowGuestLayerLaterImpl(get()) } bind ShowGuestLayerLater::class
        // The class and interface names are reversed here as well: GetNewGuestFormInfoUseCase is
        // the implementation and GetNewGuestFormInfoProvider is the type callers inject.
        factory { GetNewGuestFormInfoUseCase(get()) } bind GetNewGuestFormInfoProvider::class

        // Both arguments come from get(), so two matching definitions must exist in this or
        // another loaded module (the PreferenceStore comes from the preferences module), or
        // resolution throws when the factory runs.
        factory { WebsiteRepositoryImpl(get(), get()) } bind WebsiteRepository::class
        // Repositories are factories like the use cases, so a use case resolved twice gets two
        // repository objects. This module has no singleton layer.
        factory { GroupRepositoryImpl(get()) } bind GroupRepository::class

        // GuestLayerRepository gets its own definition even though the guest layer use cases above
        // are resolved through other types. Their get() calls can still reach it whatever order
        // the lines appear in.
        factory { GuestLayerRepositoryImpl(get()) } bind GuestLayerRepository::class
        // Registered under InvitationRepository; its dependency is looked up by type each time it
        // is built.
        factory {
            InvitationRepositoryImpl(
                get(),
            )
        } bind InvitationRepository::class

        // The implementation here is named Interactor and the bound type ends in UseCase. The same
        // split appears for the table editing, all-guests, search and invitation template
        // definitions further down, and callers always inject the UseCase type.
        factory { EmailConfirmationInteractor(get()) } bind EmailConfirmationUseCase::class
        factory { SendInvitationMessageUseCaseImpl(get()) } bind SendInvitationMessageUseCase::class
        factory { UploadInvitationCoverUseCaseImpl(get()) } bind UploadInvitationCoverUseCase::class
        factory { AddGroupUseCaseImpl(get()) } bind AddGroupUseCase::class
        factory { EditGroupUseCaseImpl(get()) } bind EditGroupUseCase::class
        factory { DeleteGroupUseCaseImpl(get()) } bind DeleteGroupUseCase::class
        // The group add, edit, delete and list definitions are independent factories, so each
        // screen or caller gets its own instances with no state passed between them.
        factory { GetGroupListUseCaseImpl(get()) } bind GetGroupListUseCase::class
        factory { AddListUseCaseImpl(get()) } bind AddListUseCase::class
        factory { EditListUseCaseImpl(get()) } bind EditListUseCase::class
        factory { AddTableUseCaseImpl(get()) } bind AddTableUseCase::class
        // EditTableInteractor is reachable as EditTableUseCase or as its own class, but not under
        // any Impl name, because none is registered.
        factory { EditTableInteractor(get()) } bind EditTableUseCase::class
        factory { DeleteTableUseCaseImpl(get()) } bind DeleteTableUseCase::class
        factory { EventTableUseCaseImpl(get()) } bind EventTableUseCase::class
        // This is another reversed pair: GetTableListUseCase is the concrete class and
        // TableListSource is the type that must be injected.
        factory { GetTableListUseCase(get()) } bind TableListSource::class
        factory { GetEventUseCaseImpl(get()) } bind GetEventUseCase::class
        factory { GetEventAnalyticsUseCaseImpl(get()) } bind GetEventAnalyticsUseCase::class
        factory { GetEventSettingFormTrackingInfoUseCaseImpl(get()) } bind GetEventSettingFormTrackingInfoUseCase::class
        // GetTrackingInfoUseCase is the concrete class, and it is bound to TrackingInfoSource
        // rather than to an interface with a matching name.
        factory { GetTrackingInfoUseCase(get()) } bind TrackingInfoSource::class
        factory { EditGuestStatusUseCaseImpl(get()) } bind EditGuestStatusUseCase::class
        factory { RemoveGuestUseCaseImpl(get()) } bind RemoveGuestUseCase::class
        // GetAllGuestsInteractor and GuestSearchInteractor on the next line follow the
        // Interactor-to-UseCase split described above.
        factory { GetAllGuestsInteractor(get()) } bind GetAllGuestsUseCase::class
        factory { GuestSearchInteractor(get()) } bind GuestSearchUseCase::class
        factory { SaveGuestUseCaseImpl(get()) } bind SaveGuestUseCase::class
        factory { DeleteGuestUseCaseImpl(get()) } bind DeleteGuestUseCase::class
        factory { ConfirmGuestImpl(get()) } bind ConfirmGuest::class
        factory { IgnoreGuestUseCaseImpl(get()) } bind IgnoreGuestUseCase::class
        // This is a reversed pair again: the pending guest list is injected as
        // GetPendingGuestListProvider, and GetPendingGuestListUseCase is the class that gets
        // built.
        factory { GetPendingGuestListUseCase(get()) } bind GetPendingGuestListProvider::class
        factory { ImportGuestUseCaseImpl(get()) } bind ImportGuestUseCase::class
        // MoveGuestToGroupUseCase is the same type under another name
        factory { MoveGuestUseCaseImpl(get()) } bind MoveGuestUseCase::class
        // The link and unlink definitions are separate factories, so a caller that needs both
        // injects two types and receives two unrelated objects.
        factory { LinkRelatedGuestUseCaseImpl(get()) } bind LinkRelatedGuestUseCase::class
        factory { UnlinkRelatedGuestUseCaseImpl(get()) } bind UnlinkRelatedGuestUseCase::class
        factory { AddGuestEmailUseCaseImpl(get()) } bind AddGuestEmailUseCase::class
        // GetRsvpRequestFormUseCase is the concrete class behind RsvpRequestFormSource, so
        // RsvpRequestFormSource is the type to ask for.
        factory { GetRsvpRequestFormUseCase(get()) } bind RsvpRequestFormSource::class
        factory { GetInvitationInfoUseCaseImpl(get()) } bind GetInvitationInfoUseCase::class
        // SaveInvitationTemplateInteractor follows the same Interactor-to-UseCase split as the
        // email confirmation binding.
        factory { SaveInvitationTemplateInteractor(get()) } bind SaveInvitationTemplateUseCase::class
        factory { SendInvitationUseCaseImpl(get()) } bind SendInvitationUseCase::class
        // WebsiteCreatorImpl is the last use case registered. Like the others, it resolves its one
        // dependency by type when it is built.
        factory { WebsiteCreatorImpl(get()) } bind WebsiteCreator::class

        // The remote data source is the only definition that uses the module's arguments
        factory {
            // Named arguments tie each value to its parameter. coreApiUrl and toolsApiUrl are both
            // String, so reordering the constructor's parameters cannot swap them silently.
            // httpClient is the only value here looked up through get(), so a definition for its
            // type must exist in some loaded module, or building the data source throws.
            RemoteGuestDataSourceImpl(
                httpClient = get(),
                coreApiUrl = coreApiUrl,
                toolsApiUrl = toolsApiUrl,
                networkManager = networkManager,
            )
        } bind RemoteGuestDataSource::class
    }
}
