/*
 * Runs each home-screen use case, repository and mapper end to end over real HTTP clients against
 * a StandInBackend, so each assertion checks both the request a use case sends and how its mapper
 * shapes the reply. setUp starts the backend first, because PresentationTestSetup.start needs it
 * to build the pair of authenticated and anonymous RestClients, and tearDown undoes those steps in
 * reverse order. Tests either seed backend state directly or change it through one use case and
 * read it back through another. That checks cross-card effects, such as a booked vendor reaching
 * the review and stats cards. Every result is taken with blockingGet, so each test runs
 * synchronously.
 */
package net.wellavik.domain.homescreen

import com.jakewharton.threetenabp.AndroidThreeTen
import org.robolectric.RuntimeEnvironment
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
import net.wellavik.domain.homescreen.checklist.usecases.getchecklist.GetCheckListUseCaseImpl
import net.wellavik.domain.homescreen.checklist.usecases.updatetask.UpdateCheckListUseCaseImpl
import net.wellavik.domain.homescreen.contest.usecase.GetContestUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.MultiDealUpdateUseCaseImpl
import net.wellavik.domain.homescreen.deals.usecase.SingleDealUpdateUseCaseImpl
import net.wellavik.domain.homescreen.dresses.usecase.DressesUseCaseImpl
import net.wellavik.domain.homescreen.guest.usecase.GuestsUseCaseImpl
import net.wellavik.domain.homescreen.guestlist.GuestListType
import net.wellavik.domain.homescreen.guestlist.itemByType
import net.wellavik.domain.homescreen.guestlist.usecase.GuestListUseCaseImpl
import net.wellavik.domain.homescreen.keepsearchingvendors.usecase.KeepSearchingVendorsUseCaseImpl
import net.wellavik.domain.homescreen.main.MainDataMapper
import net.wellavik.domain.homescreen.main.usecases.MainUseCase
import net.wellavik.domain.homescreen.profile.ProfileAvatarImageMapper
import net.wellavik.domain.homescreen.profile.ProfileCoverImageMapper
import net.wellavik.domain.homescreen.profile.ProfileMapper
import net.wellavik.domain.homescreen.profile.usecases.GetProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UpdateProfileUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadAvatarImageUseCase
import net.wellavik.domain.homescreen.profile.usecases.UploadCoverImageUseCase
import net.wellavik.domain.homescreen.recommendedvendors.usecase.RecommendedVendorsUseCaseImpl
import net.wellavik.domain.homescreen.registry.usecases.RegistryUseCaseImpl
import net.wellavik.domain.homescreen.review.usecases.ReviewUseCaseImpl
import net.wellavik.domain.homescreen.reviewapp.usecase.ReviewAppUseCaseImpl
import net.wellavik.domain.homescreen.sharewedding.usecase.ShareWeddingUseCaseImpl
import net.wellavik.domain.homescreen.shop.usecase.GetShopUseCaseImpl
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsType
import net.wellavik.domain.homescreen.toolsstats.usecases.GetToolsStatsUseCaseImpl
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchAddMapper
import net.wellavik.domain.homescreen.vendorsearch.VendorSearchMapper
import net.wellavik.domain.homescreen.vendorsearch.usecases.AddVendorUseCase
import net.wellavik.domain.homescreen.vendorsearch.usecases.SearchVendorsUseCase
import net.wellavik.domain.homescreen.vendorteam.usecase.VendorTeamUseCaseImpl
import net.wellavik.domain.homescreen.websites.usecases.WebsitesUseCaseImpl
import net.wellavik.domain.vendors.filters.FilterCitiesRepository
import net.wellavik.domain.vendors.filters.FilterExtendedRepository
import net.wellavik.domain.vendors.filters.FiltersCitiesMapper
import net.wellavik.domain.vendors.filters.FiltersExtendedMapper
import net.wellavik.domain.vendors.filters.VendorsByNameMapper
import net.wellavik.domain.vendors.filters.VendorsByNameRepository
import net.wellavik.framework.network.RestClient
import net.wellavik.launcher.presentation.PresentationTestSetup
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.StandInBackend
import stubs.backend.TaskHandlers

/**
 * Each home-screen use case over the app's REST clients (FrameworkModule) against the stand-in
 * backend, reached through the domain preferences UrlProvider reads.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenUseCasesTest {

    /**
     * A new backend starts in every setUp, so state written by one test, such as a booked vendor
     * or a completed task, never reaches another. It also records each request line in calls,
     * which two tests search by prefix.
     */
    private lateinit var backend: StandInBackend
    /**
     * The client for the user's own data; every service() call builds its service from it.
     */
    private lateinit var api: RestClient
    /**
     * The second client from the same setup, used only by the directory test.
     */
    private lateinit var anonymousApi: RestClient

    @Before
    fun setUp() {
        // Must run before PresentationTestSetup.start, which is handed this backend.
        backend = StandInBackend.start()
        // as MainApplication does at start (the time zones from the library's assets)
        AndroidThreeTen.init(RuntimeEnvironment.getApplication())
        // Destructures the pair of clients; the first is the one service() builds on.
        val (rest, anonymous) = PresentationTestSetup.start(backend)
        api = rest
        anonymousApi = anonymous
    }

    @After
    fun tearDown() {
        // Clears the global Koin context, so the next test's setup starts without definitions left
        // over from this one.
        stopKoin()
        PresentationTestSetup.stop()
        // Closed last, after the clients that point at it are stopped.
        backend.close()
    }

    /**
     * Builds an implementation of the given service interface on the authenticated client. The use
     * cases below take these directly in their constructors, with no injection involved.
     */
    private fun <T> service(type: Class<T>): T = api.client.create(type)

    @Test
    fun checklistCardCountsATaskMarkedDone() {
        // Seeds two open tasks into the store the backend keeps under "tasks"; the lambda supplies
        // that store object.
        backend.state("tasks") { TaskHandlers.Store() }.tasks.apply {
            put(1, TaskHandlers.Task(1, "Book the venue", "", null, 1, 2))
            put(2, TaskHandlers.Task(2, "Choose the photographer", "", null, 4, 3))
        }
        val tasks = service(TasksService::class.java)
        val first = GetCheckListUseCaseImpl(tasks).fetch().blockingGet()
        assertEquals(0, first.numCompletedTasks)
        // Completes whichever task the first fetch listed first. With this seed that is task 1, as
        // the next assertion confirms.
        val done = UpdateCheckListUseCaseImpl(tasks).updateTask(first.items[0].id).blockingGet()
        assertEquals(1, done.id)
        assertTrue(done.completed)
        // A fresh fetch shows the completed count going from 0 to 1. The done task drops out of
        // items, leaving only task 2, with the period text the use case maps from its seeded
        // fields.
        val next = GetCheckListUseCaseImpl(tasks).fetch().blockingGet()
        assertEquals(1, next.numCompletedTasks)
        assertEquals(listOf(2), next.items.map { it.id })
        assertEquals("4 to 6 months", next.items[0].period)
    }

    @Test
    fun dealsOptedIntoLeaveTheCardAndUnknownDealsFail() {
        val useCase = MultiDealUpdateUseCaseImpl(service(DealsService::class.java))
        val deals = useCase.fetch().blockingGet()
        assertEquals(3, deals.items.size)
        // Opting into the first two of three deals removes both, so the refetch lists only the
        // third id.
        assertTrue(useCase.updateDeals(deals.items[0].id, deals.items[1].id).blockingGet())
        assertEquals(listOf(deals.items[2].id), useCase.fetch().blockingGet().items.map { it.id })
        // An id the backend does not know comes back as false, not as an error thrown by
        // blockingGet.
        assertFalse(useCase.updateDeals(99).blockingGet())
    }

    @Test
    fun dealImpressionIsLogged() {
        val useCase = SingleDealUpdateUseCaseImpl(service(DealsService::class.java))
        assertTrue(useCase.updateDeal(1).blockingGet())
        assertFalse(useCase.updateDeal(99).blockingGet())
        // The impression is checked through the backend's request log, matching the method and
        // path as a prefix so any query string is ignored.
        assertTrue(backend.calls.any { it.startsWith("PUT /core/v7/tools/main/deals/1/print") })
    }

    @Test
    fun vendorAddedThroughSearchShowsInVendorTeamAndStats() {
        val vendors = service(VendorService::class.java)
        // Name search within category "2". Adding passes the same category again, with "1" as the
        // third argument.
        val found = SearchVendorsUseCase(vendors, VendorSearchMapper()).searchVendorsByName("luz", "2").blockingGet()
        assertEquals(listOf("Foto Luz"), found.items!!.map { it.name })
        val added = AddVendorUseCase(vendors, VendorSearchAddMapper()).addVendor(found.items!![0].id!!, "2", "1").blockingGet()
        assertTrue(added.url!!.endsWith("/vendors/201"))
        // After one vendor is added, the team card counts one booked vendor, and the booked entry
        // is the one that can no longer be added. The stats card's vendor row then reads one of
        // five.
        val team = VendorTeamUseCaseImpl(vendors).fetch().blockingGet()
        assertEquals(1, team.bookedVendorCount)
        assertEquals("Foto Luz", team.items.single { !it.canAdd }.title)
        val stats = GetToolsStatsUseCaseImpl(service(ToolsStatsService::class.java)).getToolsStats().blockingGet()
        assertEquals("1 of 5", stats.items.single { it.type == ToolsStatsType.VENDOR }.status)
    }

    @Test
    fun profileSavedIsReturnedByEditFrontAndMain() {
        val profile = service(ProfileService::class.java)
        // Sends a slash-separated wedding date plus a venue id and name. The read-back shows the
        // date as a date-time at midnight of that day and keeps the venue name.
        val saved = UpdateProfileUseCase(profile).updateProfile("Ana", "BRIDE", "Luis", "GROOM", "2026/03/14",
            "18:30", null, "101", "Quinta del Lago", true).blockingGet()
        assertTrue(saved)
        val read = GetProfileUseCase(profile, ProfileMapper()).execute().blockingGet()
        assertEquals("Luis", read.partnerName)
        assertEquals("2026-03-14T00:00", read.weddingDate.toString())
        assertEquals("Quinta del Lago", read.venue!!.name)
        // The main card joins both names into its title and takes the partner avatar's initial
        // from the partner's name. It also carries the same three deals that the deals card lists.
        val main = MainUseCase(service(MainService::class.java), MainDataMapper()).fetchMain(mapOf("device" to "android"))
            .blockingGet()!!
        assertEquals("Ana & Luis", main.title)
        assertEquals("L", main.avatarPartner!!.initial)
        assertEquals(3, main.deals!!.deals.size)
        // Sends a day-first, dash-separated date with every other field null; the test expects the
        // update to report false.
        assertFalse(UpdateProfileUseCase(profile).updateProfile(null, null, null, null, "14-03-2026",
            null, null, null, null, null).blockingGet())
    }

    @Test
    fun uploadedPhotosBecomeTheProfilePhotos() {
        val profile = service(ProfileService::class.java)
        // One small image body, reused for both uploads.
        val jpeg = byteArrayOf(-1, -40, -1, -32).toRequestBody("image/jpeg".toMediaType())
        val avatar = UploadAvatarImageUseCase(profile, ProfileAvatarImageMapper()).uploadAvatarImage(
            MultipartBody.Part.createFormData("file", "a.jpg", jpeg), "partner".toRequestBody()).blockingGet()
        assertTrue(avatar.isPartner)
        val cover = UploadCoverImageUseCase(profile, ProfileCoverImageMapper())
            .uploadCoverImage(MultipartBody.Part.createFormData("file", "b.jpg", jpeg)).blockingGet()
        // A profile read after both uploads must return exactly the URLs the upload replies gave.
        val read = GetProfileUseCase(profile, ProfileMapper()).execute().blockingGet()
        assertEquals(avatar.imageUrl, read.avatarPhotoPartner!!.urlPhoto)
        assertEquals(cover.imageUrl, read.backgroundPhoto)
    }

    @Test
    fun recommendedAndKeepSearchingSkipBookedCategories() {
        val vendors = service(VendorService::class.java)
        // Books a vendor in category "1" so both cards below treat that category as booked.
        AddVendorUseCase(vendors, VendorSearchAddMapper()).addVendor("101", "1", "1").blockingGet()
        val recommended = RecommendedVendorsUseCaseImpl(service(RecommendedService::class.java))
        assertFalse(recommended.fetch().blockingGet().categories.any { it.categoryId == "1" })
        assertEquals(listOf("DJ Ritmo"), recommended.getRecommendedVendors("t4", "4").blockingGet().items.map { it.title })
        val searching = KeepSearchingVendorsUseCaseImpl(service(KeepSearchingService::class.java))
        // After the booking, the keep-searching card still lists four categories.
        assertEquals(4, searching.fetch().blockingGet().categories.size)
        assertEquals(listOf("Flores del Prado"), searching.searchVendors("t5", "5").blockingGet().items.map { it.title })
    }

    @Test
    fun reviewCardAsksAboutABookedVendor() {
        val review = ReviewUseCaseImpl(service(ReviewService::class.java))
        // With nothing booked, the card's vendor text maps to an empty string rather than null.
        assertEquals("", review.fetch().blockingGet().vendor)
        AddVendorUseCase(service(VendorService::class.java), VendorSearchAddMapper()).addVendor("401", "4", "1").blockingGet()
        // Booking vendor "401" in category "4" makes it the vendor the card asks about.
        assertEquals("DJ Ritmo", review.fetch().blockingGet().vendor)
    }

    @Test
    fun guestCardsMapTheirCountsAndLinks() {
        val list = GuestListUseCaseImpl(service(GuestListService::class.java)).fetch().blockingGet()
        // itemByType returns a nullable item, and the !! fails the test if the attending entry is
        // absent.
        assertEquals(0, list.itemByType(GuestListType.ATTENDING)!!.counter)
        assertTrue(list.linkUrl.endsWith("/tools/guests"))
        val app = GuestsUseCaseImpl(service(GuestsService::class.java))
        // The flag passed to fetchGuests decides whether the app link is filled in; false leaves
        // it an empty string.
        assertEquals("", app.fetchGuests(false).blockingGet().items[0].appLink)
        assertEquals("guestsapp://open", app.fetchGuests(true).blockingGet().items[0].appLink)
    }

    @Test
    fun contentCardsMapTheirTexts() {
        // One assertion per card, each on a single mapped field, covering the cards that only show
        // text.
        assertEquals("Win your honeymoon", GetContestUseCaseImpl(service(ContestService::class.java)).fetch().blockingGet().title)
        assertTrue(RegistryUseCaseImpl(service(RegistryService::class.java)).fetch().blockingGet().url.endsWith("/registry"))
        assertEquals("Share your wedding", ShareWeddingUseCaseImpl(service(ShareRealWeddingService::class.java)).fetch().blockingGet().buttonText)
        assertTrue(GetShopUseCaseImpl(service(ShopService::class.java)).fetch().blockingGet().backgroundRetina.endsWith("shop@2x.jpg"))
        assertEquals("Rate the app", ReviewAppUseCaseImpl(service(ReviewAppService::class.java)).fetch().blockingGet().yesReviewButtonText)
        assertEquals("step0", WebsitesUseCaseImpl(service(WebsiteService::class.java)).fetch().blockingGet().type)
        val dresses = DressesUseCaseImpl(service(DressesService::class.java)).fetch().blockingGet()
        assertEquals(0, dresses.numOfFavoriteDresses)
        assertEquals("Find your dress", dresses.buttonTitle)
    }

    @Test
    fun directoryFiltersAndSearchGoThroughTheAnonymousClient() {
        // Directory services are built on the anonymous client, not through service(), so these
        // requests go through that client instead of the authenticated one.
        val directory = anonymousApi.client.create(DirectoryService::class.java)
        val cities = FilterCitiesRepository(directory, FiltersCitiesMapper()).fetchCities("colonia").blockingGet()
        assertEquals(listOf("Colonia del Sacramento"), cities.filters!!.map { it.townName })
        val byName = VendorsByNameRepository(directory, VendorsByNameMapper())
        assertEquals(listOf("Sabores del Sur"), byName.searchVendors(byName.buildSearchQuery("3", "sur")).blockingGet().map { it.companyName })
        val extended = FilterExtendedRepository(anonymousApi.client.create(FilterExtendedService::class.java), FiltersExtendedMapper())
        // buildQuery runs with no extra filters and sector "2". The call-log assertion below
        // checks that the sector became the id_sector query parameter.
        val filters = extended.fetchFilters(extended.buildQuery(emptyMap(), "2", null, null, null)).blockingGet()
        // single fails the test unless exactly one filter group has type "attributes".
        assertEquals(listOf("Photography"), filters.filters!!.single { it.type == "attributes" }.items!!.map { it.title })
        assertTrue(backend.calls.any { it.startsWith("GET /core/v7/directory/filters/extended?id_sector=2") })
    }
}
