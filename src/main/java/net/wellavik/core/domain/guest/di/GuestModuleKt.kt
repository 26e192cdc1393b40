package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.EventRemoteDataSourceImpl
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.EventRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestLayerRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.InvitationRepositoryImpl
import net.wellavik.core.domain.guest.data.repositories.WebsiteInvitationRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestLayerRepository
import net.wellavik.core.domain.guest.domain.repositories.GuestRepository
import net.wellavik.core.domain.guest.domain.repositories.InvitationRepository
import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deleteevent.EventDeleterImpl
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCaseImpl
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationInteractor
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedToEventUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetListOfGuestsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCaseImpl
import net.wellavik.core.domain.guest.usecases.getmenulist.GetMenuListUseCase
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfoImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoImpl
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLaterImpl
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCaseImpl
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCaseImpl
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCaseImpl
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCaseImpl
import net.wellavik.libraries.base.interfaces.Validatable
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Builds the Koin module for the guest domain. The two URLs and the network manager are captured
 * by the remote data source definition only; every other dependency is resolved from the container
 * by get().
 */
fun createGuestModule(coreApiUrl: String, toolsApiUrl: String, networkManager: Validatable): Module {
    return module {
        // Use cases are registered under their concrete classes only, so callers must request
        // these exact types rather than an interface.
        factory { AddMenuItemUseCaseImpl(get()) }
        factory { EditEventSettingUseCaseImpl(get()) }
        factory { GetEventSettingFormInfoUseCaseImpl(get()) }
        // The bind makes this instance resolvable as GuestEventRepository as well as under its own
        // class. A use case asking for the interface via get() fails at resolution time if this
        // bind is removed.
        factory {
            EventRepositoryImpl(
                get(),
            )
        } bind GuestEventRepository::class
        factory { AddEventSettingUseCaseImpl(get()) }
        factory { MoveGuestToTableUseCaseImpl(get()) }
        factory { DeleteListUseCaseImpl(get()) }
        factory { GetListOfListsUseCaseImpl(get()) }
        factory { MoveGuestToMenuUseCaseImpl(get()) }
        factory { DeleteMenuUseCaseImpl(get()) }
        factory { AddGuestsToEventUseCaseImpl(get()) }
        factory {
            GetMenuListUseCase(get())
        }
        factory { GetListOfGuestsUseCaseImpl(get()) }
        factory { GetGuestsNotAddedToEventUseCaseImpl(get()) }

        // Bound to GuestRepository so interface-typed constructor parameters resolve here; without
        // the bind only the concrete type is registered.
        factory {
            GuestRepositoryImpl(
                get(),
            )
        } bind GuestRepository::class

        factory { MoveGuestToListUseCaseImpl(get()) }
        factory { EventDeleterImpl(get()) }
        factory { MenuItemUseCaseImpl(get()) }
        factory { SaveGuestLayerInfoImpl(get()) }
        factory { GetGuestLayerInfoImpl(get()) }
        factory { ShowGuestLayerLaterImpl(get()) }
        factory { GetNewGuestFormInfoUseCase(get()) }

        // Both arguments come from get(), so two matching definitions must exist in this or
        // another loaded module, or resolution throws when the factory runs.
        factory { WebsiteInvitationRepository(get(), get()) } bind WebsiteRepository::class

        factory { GuestLayerRepositoryImpl(get()) } bind GuestLayerRepository::class
        // Registered under InvitationRepository; its two dependencies are looked up by type each
        // time it is built.
        factory {
            InvitationRepositoryImpl(
                get(),
                get(),
            )
        } bind InvitationRepository::class

        factory { EmailConfirmationInteractor(get()) }
        factory { SendInvitationMessageUseCaseImpl(get()) }
        factory { UploadInvitationCoverUseCaseImpl(get()) }

        // The remote data source is the only definition that uses the module's arguments
        factory {
            // Every definition here is a factory, so each resolution builds a new data source and,
            // through it, new repositories and use cases; nothing in this module is shared as a
            // singleton.
            EventRemoteDataSourceImpl(
                coreApiUrl = coreApiUrl,
                toolsApiUrl = toolsApiUrl,
                networkManager = networkManager,
            )
        } bind RemoteGuestDataSource::class
    }
}
