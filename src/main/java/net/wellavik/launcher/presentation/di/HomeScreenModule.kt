/*
 * Builds the Koin module that wires the home screen, from network services up to the card list
 * adapter. Service interfaces are created from the two network clients, use cases wrap those
 * services, and view models for the cards, dialogs and the main screen receive the use cases by
 * type. The card factory then takes the card view models, and the adapter takes the card factory.
 * Singletons are shared for the container's lifetime, view models live per owner, and factories
 * give a fresh object on each request. The card factory must be requested with a lifecycle owner
 * and a shared ScreenViewModel before the adapter can be built from it.
 */
package net.wellavik.launcher.presentation.di

import androidx.lifecycle.LifecycleOwner
import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import android.app.Application
import net.wellavik.data.network.service.homescreen.ContestService
import net.wellavik.data.network.service.homescreen.DealsService
import net.wellavik.data.network.service.homescreen.DressesService
import net.wellavik.data.network.service.homescreen.GuestListService
import net.wellavik.data.network.service.homescreen.GuestsService
import net.wellavik.data.network.service.homescreen.KeepSearchingService
import net.wellavik.data.network.service.homescreen.MainService
import net.wellavik.data.network.service.homescreen.ProfileService
import net.wellavik.data.network.service.homescreen.RecommendedService
import net.wellavik.data.network.service.homescreen.RegistryService
import net.wellavik.data.network.service.homescreen.ReviewAppService
import net.wellavik.data.network.service.homescreen.ReviewService
import net.wellavik.data.network.service.homescreen.ShareRealWeddingService
import net.wellavik.data.network.service.homescreen.ShopService
import net.wellavik.data.network.service.homescreen.TasksService
import net.wellavik.data.network.service.homescreen.ToolsStatsService
import net.wellavik.data.network.service.homescreen.VendorService
import net.wellavik.data.network.service.homescreen.WebsiteService
import net.wellavik.data.network.service.vendors.DirectoryService
import net.wellavik.data.network.service.vendors.FilterExtendedService
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCase
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCase
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCaseImpl
import net.wellavik.domain.homescreen.contest.usecase.GetContestUseCase
import net.wellavik.domain.homescreen.contest.usecase.GetContestUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCase
import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCase
import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCaseImpl
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCase
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCaseImpl
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCase
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCaseImpl
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCase
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCaseImpl
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCase
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCaseImpl
import net.wellavik.domain.homescreen.main.MainDataMapper
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCaseImpl
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCase
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCaseImpl
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCase
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCaseImpl
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCase
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCaseImpl
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareWeddingUseCase
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareWeddingUseCaseImpl
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCase
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCaseImpl
import net.wellavik.domain.homescreen.toolsstats.usecases.GetToolsStatsUseCase
import net.wellavik.domain.homescreen.toolsstats.usecases.GetToolsStatsUseCaseImpl
import net.wellavik.domain.homescreen.vendorsearch.usecases.AddVendorUseCase
import net.wellavik.domain.homescreen.vendorsearch.usecases.SearchVendorsUseCase
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCase
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCaseImpl
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCase
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCaseImpl
import net.wellavik.domain.vendors.filters.FilterCitiesRepository
import net.wellavik.domain.vendors.filters.FilterExtendedRepository
import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import net.wellavik.domain.vendors.filters.FiltersExtendedMapper
import net.wellavik.domain.vendors.filters.VendorsByNameMapper
import net.wellavik.domain.vendors.filters.VendorsByNameRepository
import net.wellavik.framework.network.NetworkApi
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.utils.DeviceAppHelper
import net.wellavik.launcher.presentation.base.mvvm.ScreenViewModel
import net.wellavik.launcher.presentation.homescreen.CountDownPresenter
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapter
import net.wellavik.launcher.presentation.homescreen.cards.HomeScreenCardAdapterConfig
import net.wellavik.launcher.presentation.homescreen.cards.TrackingEvents
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardActionHandler
import net.wellavik.launcher.presentation.homescreen.cards.factory.HomeScreenCardFactoryImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewmodel.CheckListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewmodel.DealsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewmodel.DressesCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewmodel.GuestListCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewmodel.GuestsAppCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewmodel.KeepSearchingVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewmodel.MyVendorViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewmodel.RecommendedVendorsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewmodel.RegistryCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewmodels.ReviewCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewmodel.ReviewAppViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewmodel.RewardCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewmodel.ShareRealWeddingViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewmodel.ShopCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardState
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewmodel.ToolsStatsCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModel
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewmodel.WebsitesCardViewModelImpl
import net.wellavik.launcher.presentation.homescreen.dialog.editprofile.EditProfileViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModelContract
import net.wellavik.launcher.presentation.homescreen.dialog.specialoffers.SpecialOfferViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorsearch.VendorSearchViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.vendorteam.VendorTeamViewModel
import net.wellavik.launcher.presentation.utils.ScreenDensity
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FiltersExpandedMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every service in this module is created from api's client except DirectoryService, which alone
 * uses anonymousApi. The app reference is captured by the definition lambdas and used whenever
 * they run.
 */
fun createHomeScreenModule(
    app: Application,
    api: NetworkApi,
    anonymousApi: NetworkApi
): Module {
    // The definition lambdas run lazily, on the first request for their type, not when the module
    // is built or loaded. So the order of definitions inside this block does not matter for
    // resolving get() calls.
    return module {

        // Kept as one shared instance bound only to its concrete type, so consumers must ask for
        // DeviceAppHelper itself.
        single { DeviceAppHelper(app) }

        // This is the only definition built from the anonymous client. Any get() that needs a
        // DirectoryService, such as a repository dependency below, receives this one instance.
        single { anonymousApi.client.create(DirectoryService::class.java) }
            .bind(DirectoryService::class)

        // The mappers are registered so the repositories below can resolve them through get().
        // Each is created once and shared by everyone that asks for its type.
        single { FiltersCitiesMapper() }
        single { VendorsByNameMapper() }

        // These service singletons are registered by their own type so that definitions below
        // which call get() for DealsService, TasksService or ProfileService all share the same
        // instances.
        single { api.client.create(DealsService::class.java) }
            .bind(DealsService::class)
        single { api.client.create(TasksService::class.java) }
            .bind(TasksService::class)
        single { api.client.create(ProfileService::class.java) }
            .bind(ProfileService::class)

        // Registered once so that every get() for VendorService, from the use cases below,
        // resolves to this instance.
        single { api.client.create(VendorService::class.java) }
            .bind(VendorService::class)

        // The service and the mapper are built inline, so they exist only inside this repository
        // and are not registered in the container for other definitions to inject.
        single {
            FilterExtendedRepository(
                api.client.create(FilterExtendedService::class.java),
                FiltersExtendedMapper()
            )
        }

        // Both constructor arguments are resolved by type from the container when the repository
        // is first requested. A missing definition for either type fails at that moment, not at
        // module load.
        single { FilterCitiesRepository(get(), get()) }

        // The same by-type resolution applies here. The repository is created once and then
        // shared.
        single { VendorsByNameRepository(get(), get()) }

        // Use Cases
        single {
            // Bound to the use case interface so that view models asking for
            // MultiDealUpdateUseCase get this single implementation. Its one dependency is
            // resolved by type when the singleton is first created.
            MultiDealUpdateUseCaseImpl(
                get()
            )
        }.bind(MultiDealUpdateUseCase::class)
        single {
            // This follows the same pattern as the multi-deal use case. Both singletons live for
            // the container's lifetime.
            SingleDealUpdateUseCaseImpl(
                get()
            )
        }.bind(SingleDealUpdateUseCase::class)

        //TOOLS UseCases

        single {
            // The service is created inline, so this WebsiteService instance belongs to the use
            // case alone and cannot be obtained through get(). The same is true of each inline
            // service below.
            WebsitesUseCaseImpl(
                api.client.create(WebsiteService::class.java)
            )
        }.bind(WebsitesUseCase::class)

        single {
            // The registry service is built from the same client and captured only by this use
            // case.
            RegistryUseCaseImpl(
                api.client.create(RegistryService::class.java)
            )
        }.bind(RegistryUseCase::class)

        single {
            // The stats service is likewise owned only by this use case, which is exposed under
            // its interface.
            GetToolsStatsUseCaseImpl(
                api.client.create(ToolsStatsService::class.java)
            )
        }.bind(GetToolsStatsUseCase::class)

        single {
            // The contest service is registered only through the use case that wraps it.
            GetContestUseCaseImpl(
                api.client.create(ContestService::class.java)
            )
        }.bind(GetContestUseCase::class)

        single {
            // Consumers resolve this use case by the RecommendedVendorsUseCase interface rather
            // than by the implementation.
            RecommendedVendorsUseCaseImpl(
                api.client.create(RecommendedService::class.java)
            )
        }.bind(RecommendedVendorsUseCase::class)

        single {
            // The interface binding lets the review-app card view model receive it with a plain
            // get().
            ReviewAppUseCaseImpl(
                api.client.create(ReviewAppService::class.java)
            )
        }.bind(ReviewAppUseCase::class)

        single {
            // The inline service means each container holds exactly one ShareRealWeddingService,
            // and it sits inside this use case.
            ShareWeddingUseCaseImpl(
                api.client.create(ShareRealWeddingService::class.java)
            )
        }.bind(ShareWeddingUseCase::class)

        //Main UseCase
        single {
            // This use case is registered under its concrete class only, with a mapper created
            // here, so callers must request MainUseCase itself.
            MainUseCase(
                api.client.create(MainService::class.java),
                MainDataMapper()
            )
        }

        single {
            // The review service is created inline and exposed only through ReviewUseCase.
            ReviewUseCaseImpl(
                api.client.create(ReviewService::class.java)
            )
        }.bind(ReviewUseCase::class)

        single {
            // The guests service is owned by this use case. Lookups go through the GuestsUseCase
            // interface.
            GuestsUseCaseImpl(
                api.client.create(GuestsService::class.java)
            )
        }.bind(GuestsUseCase::class)

        single {
            // The one constructor argument is resolved by type. It is the same singleton instance
            // that any other definition requesting that type receives.
            GetCheckListUseCaseImpl(
                get()
            )
        }.bind(GetCheckListUseCase::class)

        single {
            // This uses the same resolution as the get-checklist use case. The checklist card view
            // model can receive both use cases because each is bound to its own interface.
            UpdateCheckListUseCaseImpl(
                get()
            )
        }.bind(UpdateCheckListUseCase::class)

        // The dresses service is created inline and used only by this use case.
        single {
            DressesUseCaseImpl(
                api.client.create(DressesService::class.java)
            )
        }.bind(DressesUseCase::class)

        // The shared dependency comes from the container, while each profile use case gets its own
        // freshly created mapper instance.
        single { GetProfileUseCase(get(), ProfileMapper()) }

        // This has no mapper, unlike the other profile use cases. Its single argument is resolved
        // by type.
        single { UpdateProfileUseCase(get()) }

        // The cover and avatar uploads each pair the injected dependency with a mapper of their
        // own. Both are registered under their concrete classes.
        single { UploadCoverImageUseCase(get(), ProfileCoverImageMapper()) }

        // This is registered only by concrete type, like the cover upload above.
        single { UploadAvatarImageUseCase(get(), ProfileAvatarImageMapper()) }

        single {
            // Bound to VendorTeamUseCase, with its dependency resolved lazily by type.
            VendorTeamUseCaseImpl(
                get()
            )
        }.bind(VendorTeamUseCase::class)

        // The search and add use cases each get a separate mapper but resolve their first argument
        // from the container.
        single { SearchVendorsUseCase(get(), VendorSearchMapper()) }

        // Consumers such as the vendor search dialog obtain this by its concrete class.
        single { AddVendorUseCase(get(), VendorSearchAddMapper()) }

        single {
            // The guest list service is built inline and owned by this use case.
            GuestListUseCaseImpl(
                api.client.create(
                    GuestListService::class.java
                ))
        }.bind(GuestListUseCase::class)

        single {
            // The keep-searching service is likewise private to the use case bound below.
            KeepSearchingVendorsUseCaseImpl(
                api.client.create(
                    KeepSearchingService::class.java
                ))
        }.bind(KeepSearchingVendorsUseCase::class)

        single {
            // The shop service is built inline. The shop card view model reaches it only through
            // GetShopUseCase.
            GetShopUseCaseImpl(
                api.client.create(ShopService::class.java))
        }.bind(GetShopUseCase::class)

        /******************************** CARDS **********************************/
        // General Card
        viewModel { ScreenViewModel() }.bind(ScreenViewModel::class)

        //SHOP
        viewModel { ShopCardViewModelImpl(get(), get()) }.bind(ShopCardState::class)

        //SHARE REAL WEDDING
        viewModel { ShareRealWeddingViewModelImpl(get(), get()) }
            .bind(ShareRealWeddingViewModel::class)

        // REVIEW APP
        viewModel { ReviewAppViewModelImpl(get(), get()) }
            .bind(ReviewAppViewModel::class)

        // REWARD PROGRAM
        viewModel { RewardCardViewModelImpl(get(), get()) }
            .bind(RewardCardViewModel::class)

        // GUESTS APP
        viewModel { GuestsAppCardViewModel(get(), get()) }
            .bind(GuestsAppCardState::class)

        // GUEST LIST
        viewModel { GuestListCardViewModelImpl(get(), get()) }
            .bind(GuestListCardViewModel::class)

        // REGISTRY
        viewModel { RegistryCardViewModelImpl(get(), get()) }
            .bind(RegistryCardViewModel::class)

        //REVIEW
        viewModel { ReviewCardViewModelImpl(get(), get()) }
            .bind(ReviewCardViewModel::class)

        // DRESSES
        viewModel { DressesCardViewModelImpl(get(), get()) }
            .bind(DressesCardViewModel::class)

        // RECOMMENDED VENDORS
        viewModel {
            // Koin's viewModel definitions give one instance per ViewModelStoreOwner that requests
            // them, kept across configuration changes. Both arguments are resolved by type on
            // creation.
            RecommendedVendorsCardViewModelImpl(
                get(), get()
            )
        }
            .bind(RecommendedVendorsCardViewModel::class)

        // KEEP SEARCHING VENDORS
        viewModel {
            // This card view model is exposed under its interface, so the card factory can request
            // KeepSearchingVendorsCardViewModel rather than the implementation.
            KeepSearchingVendorsCardViewModelImpl(
                get(), get()
            )
        }
            .bind(KeepSearchingVendorsCardViewModel::class)

        // CHECKLIST
        viewModel {
            // This is one of two card view models here with three injected dependencies, each
            // resolved by type when the view model is first created for an owner.
            CheckListCardViewModelImpl(
                get(),
                get(),
                get()
            )
        }
            .bind(CheckListCardViewModel::class)

        //WEBSITES
        viewModel {
            // The websites card view model is resolved through WebsitesCardViewModel, backed by
            // the websites use case singleton.
            WebsitesCardViewModelImpl(
                get(), get()
            )
        }
            .bind(WebsitesCardViewModel::class)

        //TOOLS STATS
        viewModel {
            // The binding is to ToolsStatsCardState, not to a view model interface, so a request
            // for that state type yields this view model.
            ToolsStatsCardViewModelImpl(
                get(), get()
            )
        }
            .bind(ToolsStatsCardState::class)

        //MY VENDORS
        viewModel {
            // As with the stats card, requests for MyVendorCardState resolve to this view model
            // instance.
            MyVendorViewModel(
                get(), get()
            )
        }
            .bind(MyVendorCardState::class)

        // DEALS
        viewModel {
            // This takes three dependencies resolved by type, including any of the deal update use
            // cases bound above that its constructor asks for.
            DealsCardViewModelImpl(
                get(), get(), get()
            )
        }
            .bind(DealsCardViewModel::class)

        /******************************** HOME SCREEN **********************************/
        viewModel {
            // The countdown presenter and the inner HomeScreenViewModel are created directly here,
            // so each HomeScreenViewModel2 gets its own fresh copies. The other ten arguments come
            // from the container by type.
            HomeScreenViewModel2(
                app,
                CountDownPresenter(),
                HomeScreenViewModel(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        /******************************** EDIT PROFILE DIALOG **********************************/
        viewModel {
            // Receives the application plus two container-resolved dependencies. It is created
            // once per owner that requests it.
            EditProfileViewModel(app, get(), get())
        }

        /******************************** GUEST LAYER DIALOG **************************/
        viewModel { GuestLayerViewModel(get(), get()) }
            .bind(GuestLayerViewModelContract::class)

        /******************************** SPECIAL OFFER ***********************/
        viewModel {
            // Has the same shape as the edit profile view model: the application and two injected
            // dependencies.
            SpecialOfferViewModel(app, get(), get())
        }

        /******************************** VENDOR SEARCH DIALOG **********************************/
        viewModel {
            // The vendor search dialog's view model takes four container-resolved dependencies
            // alongside the application.
            VendorSearchViewModel(app, get(), get(), get(), get())
        }

        /******************************** VENDOR TEAM DIALOG **********************************/
        viewModel {
            // Depends only on the application, so creating it triggers no other container lookups.
            VendorTeamViewModel(
                app
            )
        }

        /*********************************** FILTER EXPANDED DIALOG ***************************/
        viewModel {
            // The expanded filters mapper is built fresh for each view model, while the remaining
            // four arguments are resolved by type.
            ExpandedFiltersViewModel(app, get(), get(), get(), FiltersExpandedMapper(), get())
        }

        /***************************** NEW HOME SCREEN *****************************/
        // The screen hands in itself and the view model it shares with the main screen; the card
        // view models come from the definitions above.
        factory<CardActionHandler> { (owner: LifecycleOwner, shared: ScreenViewModel) ->
            HomeScreenCardFactoryImpl(
                owner, shared, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get()
            )
        }

        // A singleton, so the density flags and the login flag are read once, when the config is
        // first requested, and that object is then reused for the container's lifetime.
        single {
            // Each tracking field is a fixed string. All except summaryClick hold a complete
            // ga_trackEventAll call, while summaryClick holds only a bare name.
            HomeScreenCardAdapterConfig(
                isRetina = ScreenDensity.isXhdpiOrHigher(app.baseContext),
                isWideDensityScreen = ScreenDensity.isXhdpiOnly(app.baseContext),
                isUserLogged = UserSession.instance.user.isLogged,
                trackingEvents = TrackingEvents(
                    downloadGuestApp = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-wedshoots+i-download+native', 0, 1);",
                    registry = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-registry+i-start_registry+native', 0, 1);",
                    dealOptIn = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-special_offers+i-accept+native', 0, 1);",
                    dressesList = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-dresses+i-view_all+native', 0, 1);",
                    dressClick = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-dresses+dt-dress_item+native', 0, 1);",
                    recommendationClick = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-recommended_vendors+i-vendor_profile+native', 0, 1);",
                    completeChecklist = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-checklist+i-item_completed+native', 0, 1);",
                    checklist = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-checklist+dt-item_checklist+native', 0, 1);",
                    weddingWebsite = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-website+i-create_website+native', 0, 1);",
                    summaryClick = "tools_stats_tapped",
                    vendorsSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-vendor_manager+native', 0, 1);",
                    budgetSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_budget+native', 0, 1);",
                    checklistSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_checklist+native', 0, 1);",
                    guestsSummary = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-shortcut+dt-tool_guestlist+native', 0, 1);",
                    rewards = "ga_trackEventAll('HomeTools', 'a-click', 'd-mobile_app+s-home_tools+o-rewards+i-view_program+native', 0, 1);"
                )
            )
        }

        // A factory with a parameter: each call builds a new adapter that starts with an empty
        // mutable list. The caller must first obtain a CardActionHandler, which itself needs a
        // lifecycle owner and ScreenViewModel parameters, and pass it in.
        factory { (cards: CardActionHandler) -> HomeScreenCardAdapter(mutableListOf(), cards, get()) }
    }
}

/** The form MainApplication loads the module in. */
object HomeScreenModule {
    /**
     * Calls the top-level function by its full name because a bare call here would resolve to this
     * same member and recurse forever.
     */
    fun createHomeScreenModule(app: Application, api: NetworkApi, anonymousApi: NetworkApi): Module =
        net.wellavik.launcher.presentation.di.createHomeScreenModule(app, api, anonymousApi)
}
