/*
 * Unlike the core tests, this class starts Koin itself and adds an in-memory PreferenceStore, so
 * use cases that keep flags write into a map the test can read. Tests create data through use
 * cases, or seed it straight into GuestHandlers.store(backend), then run the jobs and compare the
 * backend's log of "METHOD path" lines. sent() also drains that log, so tests call it once after
 * setup to drop the setup requests from the comparison. ok() and err() block on each Single and
 * fail the test on the other outcome. online drives the connectivity check passed to the guest
 * module.
 */
package net.wellavik.core.domain.guest

import com.google.gson.JsonObject
import java.io.File
import kotlin.reflect.KClass
import net.wellavik.core.domain.guest.di.createGuestModule
import net.wellavik.core.domain.guest.domain.entities.RequestFormEntity
import net.wellavik.core.domain.guest.domain.entities.MenuItemEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventAnalyticsEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventDetailEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventFormEntity
import net.wellavik.core.domain.guest.domain.entities.event.EventGuestsNotAddedEntity
import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.GuestInfoEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.NewGuestFormEntity
import net.wellavik.core.domain.guest.domain.entities.guestinfo.PendingGuestEntity
import net.wellavik.core.domain.guest.domain.entities.guestlayer.GuestLayerInfoEntity
import net.wellavik.core.domain.guest.domain.entities.home.GuestHomeEntity
import net.wellavik.core.domain.guest.domain.entities.inputs.GuestLayerInfoInput
import net.wellavik.core.domain.guest.domain.entities.inputs.WebsiteInfoInput
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationInfoEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.core.domain.guest.domain.entities.invitations.WeddingWebsiteEntity
import net.wellavik.core.domain.guest.domain.entities.list.ListEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.core.domain.guest.domain.entities.table.TableResponseEntity
import net.wellavik.core.domain.guest.usecases.addeventsetting.AddEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupError
import net.wellavik.core.domain.guest.usecases.addgroup.AddGroupUseCase
import net.wellavik.core.domain.guest.usecases.addguestemail.AddGuestEmailUseCase
import net.wellavik.core.domain.guest.usecases.addgueststoevent.AddGuestsToEventUseCase
import net.wellavik.core.domain.guest.usecases.addlist.AddListUseCase
import net.wellavik.core.domain.guest.usecases.addmenuitemtoevent.AddMenuItemUseCase
import net.wellavik.core.domain.guest.usecases.addtabletoevent.AddTableUseCase
import net.wellavik.core.domain.guest.usecases.confirmguest.ConfirmGuest
import net.wellavik.core.domain.guest.usecases.createwebsite.CreateWebsiteError
import net.wellavik.core.domain.guest.usecases.createwebsite.WebsiteCreator
import net.wellavik.core.domain.guest.usecases.deleteevent.EventDeleter
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupError
import net.wellavik.core.domain.guest.usecases.deletegroup.DeleteGroupUseCase
import net.wellavik.core.domain.guest.usecases.deleteguest.DeleteGuestUseCase
import net.wellavik.core.domain.guest.usecases.deletelist.DeleteListUseCase
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuError
import net.wellavik.core.domain.guest.usecases.deletemenu.DeleteMenuUseCase
import net.wellavik.core.domain.guest.usecases.deletetable.DeleteTableUseCase
import net.wellavik.core.domain.guest.usecases.editeventsetting.EditEventSettingUseCase
import net.wellavik.core.domain.guest.usecases.editgroup.EditGroupUseCase
import net.wellavik.core.domain.guest.usecases.editgueststatusforevent.EditGuestStatusUseCase
import net.wellavik.core.domain.guest.usecases.editlist.EditListUseCase
import net.wellavik.core.domain.guest.usecases.editmenuitemtoevent.MenuItemUseCase
import net.wellavik.core.domain.guest.usecases.edittable.EditTableUseCase
import net.wellavik.core.domain.guest.usecases.getallguests.GetAllGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getemailconfirmation.EmailConfirmationUseCase
import net.wellavik.core.domain.guest.usecases.getevent.GetEventError
import net.wellavik.core.domain.guest.usecases.getevent.GetEventUseCase
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo.GetEventSettingFormTrackingInfoUseCase
import net.wellavik.core.domain.guest.usecases.geteventtable.EventTableUseCase
import net.wellavik.core.domain.guest.usecases.getgrouplist.GetGroupListUseCase
import net.wellavik.core.domain.guest.usecases.getguestsnotaddedtoevent.GetGuestsNotAddedToEventUseCase
import net.wellavik.core.domain.guest.usecases.getinvitationinfo.GetInvitationInfoUseCase
import net.wellavik.core.domain.guest.usecases.getlistofguests.GetListOfGuestsUseCase
import net.wellavik.core.domain.guest.usecases.getlistoflists.GetListOfListsUseCase
import net.wellavik.core.domain.guest.usecases.getmenulist.MenuListProvider
import net.wellavik.core.domain.guest.usecases.getnewguestforminfo.GetNewGuestFormInfoProvider
import net.wellavik.core.domain.guest.usecases.getpendingguestlist.GetPendingGuestListProvider
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.RsvpRequestFormSource
import net.wellavik.core.domain.guest.usecases.gettablelist.TableListSource
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.TrackingInfoSource
import net.wellavik.core.domain.guest.usecases.guestlayer.getguestlayerinfo.GetGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.saveguestlayerinfo.SaveGuestLayerInfoUseCase
import net.wellavik.core.domain.guest.usecases.guestlayer.showguestlayerlater.ShowGuestLayerLater
import net.wellavik.core.domain.guest.usecases.ignoreguest.IgnoreGuestUseCase
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestInput
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCase
import net.wellavik.core.domain.guest.usecases.linkrelatedguest.LinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestError
import net.wellavik.core.domain.guest.usecases.moveguesttogroup.MoveGuestToGroupUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttolist.MoveGuestToListUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttomenu.MoveGuestToMenuUseCase
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableError
import net.wellavik.core.domain.guest.usecases.moveguesttotable.MoveGuestToTableUseCase
import net.wellavik.core.domain.guest.usecases.removeguestfromevent.RemoveGuestUseCase
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestInput
import net.wellavik.core.domain.guest.usecases.saveguest.SaveGuestUseCase
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInput
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateUseCase
import net.wellavik.core.domain.guest.usecases.searchguest.GuestSearchUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationUseCase
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageInput
import net.wellavik.core.domain.guest.usecases.sendinvitationmessage.SendInvitationMessageUseCase
import net.wellavik.core.domain.guest.usecases.unlinkrelatedguest.UnlinkRelatedGuestUseCase
import net.wellavik.core.domain.guest.usecases.uploadinvitationcover.UploadInvitationCoverUseCase
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.PreferenceStore
import net.wellavik.libraries.base.interfaces.Validatable
import net.wellavik.libraries.httpclient.HttpClientModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.backend.GuestHandlers
import stubs.backend.StandInBackend

/**
 * The guest domain's jobs through the use cases of createGuestModule, loaded as MainApplication loads
 * it (HTTP client module, core and tools URLs, connectivity check), against the stand-in backend.
 * Each test checks the exact requests its jobs sent, so a job that sends another job's request fails.
 */
@RunWith(RobolectricTestRunner::class)
class GuestDomainTest {

    /**
     * A new backend per test, started in setUp and closed in tearDown.
     */
    private lateinit var backend: StandInBackend
    private lateinit var koin: Koin
    private var online = true
    /**
     * The path prefix used to build expected request lines; guest layer requests go under /core/v7
     * instead.
     */
    private val api = "/tools/v1/guestlist"

    /** The preferences MainApplication's preferences module hands in: one map a file. */
    private val preferences = object : PreferenceStore {
        // Maps file name to key to value. It lasts only as long as the test instance, which JUnit
        // creates anew for each test.
        val files = HashMap<String, HashMap<String, Any>>()
        // A missing file or key gives Failure(NotFound()). A stored value is cast to V without
        // looking at classType.
        override fun <V : Any> getPreference(name: String, key: String, classType: KClass<V>): Result<V, CustomError> =
            @Suppress("UNCHECKED_CAST") (files[name]?.get(key) as V?)?.let { Success(it) } ?: Failure(NotFound())
        override fun <V : Any> setPreference(name: String, key: String, preference: V, classType: KClass<V>) {
            // The first write to a file creates its map; a later write to the same key replaces
            // the value.
            files.getOrPut(name) { HashMap() }[key] = preference
        }
        // Removing from a file never written to does nothing, because of the safe call.
        override fun removePreference(name: String, key: String) { files[name]?.remove(key) }
    }

    @Before
    fun setUp() {
        backend = StandInBackend.start()
        val base = "https://" + backend.host
        // startKoin returns the KoinApplication; its Koin instance is kept so uc() can resolve
        // without going through the global context.
        koin = startKoin {
            modules(listOf(
                HttpClientModule.createModule(),
                module { single<PreferenceStore> { preferences } },
                createGuestModule(base + "/core/v7/", base + "/tools/v1/", object : Validatable {
                    // Read on every check, so setting online to false halfway through a test
                    // affects only the calls after it.
                    override fun isValid() = online
                })
            ))
        }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Unlike the base-class helpers, these fix the error type to ErrorResponse and name the
     * outcome they got in the message.
     */
    private fun <V> Result<V, ErrorResponse>.value(): V = (this as? Success)?.value ?: throw AssertionError("failed: $this")
    private fun <V> Result<V, ErrorResponse>.error(): ErrorResponse = (this as? Failure)?.error ?: throw AssertionError("succeeded: $this")
    /**
     * Blocks until the Single emits, then requires a Success.
     */
    private fun <V> io.reactivex.Single<Result<V, ErrorResponse>>.ok(): V = blockingGet().value()
    /**
     * Blocks until the Single emits, then requires a Failure and returns its ErrorResponse.
     */
    private fun <V> io.reactivex.Single<Result<V, ErrorResponse>>.err(): ErrorResponse = blockingGet().error()

    /** The requests sent since the last look, one "METHOD /path?query" each. */
    private fun sent(): List<String> = backend.calls.toList().also { backend.calls.clear() }

    /**
     * Resolves by reified type from this test's own Koin instance.
     */
    private inline fun <reified U : Any> uc(): U = koin.get()

    /**
     * Creates an event with the given title and its meals and seating switches; ok() yields the
     * new event's Int id.
     */
    private fun event(title: String = "Ceremony", meals: Boolean = true, seating: Boolean = true): Int =
        uc<AddEventSettingUseCase>().addEventSetting(title, meals, seating).ok()

    /**
     * Saves a guest with the last name "Diaz" and the fixed positional values 1 and false,
     * optionally in a group, under a parent guest or on events, and returns the new guest's id.
     */
    private fun guest(name: String, groupId: Int? = null, parentId: Int? = null, events: List<SaveGuestInput.Event> = emptyList()) =
        uc<SaveGuestUseCase>()(SaveGuestInput(name, 1, false, events, parentId = parentId, groupId = groupId, lastName = "Diaz"), GuestInfoEntity::class).ok().id

    /**
     * Reads the guests home, which the backend logs as GET home.
     */
    private fun home() = uc<GetAllGuestsUseCase>().getAllGuests(GuestHomeEntity::class).ok()
    /**
     * Reads one event's detail, with its guest list and totals.
     */
    private fun detail(eventId: Int) = uc<GetEventUseCase>().execute(eventId, EventDetailEntity::class).ok()

    /**
     * For each listed type, Koin must hand out an object of that type when asked for it by class
     * with no qualifier or parameters. The type's simple name is the assertion message, so a
     * failure names the binding that is missing.
     */
    @Test
    fun everyUseCaseResolvesAsTheInterfaceItsCallersAskFor() {
        listOf(
            AddEventSettingUseCase::class, AddGroupUseCase::class, AddGuestEmailUseCase::class, AddGuestsToEventUseCase::class,
            AddListUseCase::class, AddMenuItemUseCase::class, AddTableUseCase::class, ConfirmGuest::class, WebsiteCreator::class,
            EventDeleter::class, DeleteGroupUseCase::class, DeleteGuestUseCase::class, DeleteListUseCase::class, DeleteMenuUseCase::class,
            DeleteTableUseCase::class, EditEventSettingUseCase::class, EditGroupUseCase::class, EditGuestStatusUseCase::class,
            EditListUseCase::class, MenuItemUseCase::class, EditTableUseCase::class, GetAllGuestsUseCase::class,
            EmailConfirmationUseCase::class, GetEventUseCase::class, GetEventAnalyticsUseCase::class, GetEventSettingFormInfoUseCase::class,
            GetEventSettingFormTrackingInfoUseCase::class, EventTableUseCase::class, GetGroupListUseCase::class,
            GetGuestsNotAddedToEventUseCase::class, GetInvitationInfoUseCase::class, GetListOfGuestsUseCase::class,
            GetListOfListsUseCase::class, MenuListProvider::class, GetNewGuestFormInfoProvider::class, GetPendingGuestListProvider::class,
            RsvpRequestFormSource::class, TableListSource::class, TrackingInfoSource::class, GetGuestLayerInfoUseCase::class,
            SaveGuestLayerInfoUseCase::class, ShowGuestLayerLater::class, IgnoreGuestUseCase::class, ImportGuestUseCase::class,
            LinkRelatedGuestUseCase::class, MoveGuestToGroupUseCase::class, MoveGuestToListUseCase::class, MoveGuestToMenuUseCase::class,
            MoveGuestToTableUseCase::class, RemoveGuestUseCase::class, SaveGuestUseCase::class, SaveInvitationTemplateUseCase::class,
            GuestSearchUseCase::class, SendInvitationUseCase::class, SendInvitationMessageUseCase::class,
            UnlinkRelatedGuestUseCase::class, UploadInvitationCoverUseCase::class
        ).forEach { type -> assertTrue(type.simpleName, type.isInstance(koin.get<Any>(type, null, null))) }
    }

    @Test
    fun guestAddedToAGroupIsListedThereWithItsRsvpAndCountsFollow() {
        // The group is created first so that its id can be given to the new guest.
        val group = uc<AddGroupUseCase>().fetchGroup("Family", GroupEntity::class).ok()
        val eventId = event()
        val ana = guest("Ana", group.id, events = listOf(SaveGuestInput.Event(eventId, status = 1)))
        val home = home()
        val detail = detail(eventId)

        // One request per call above, in call order: group, event, guest, home, event detail.
        assertEquals(listOf("POST $api/group", "POST $api/event", "POST $api/guest", "GET $api/home", "GET $api/event/$eventId"), sent())
        assertEquals(listOf("Family"), home.groupList.map { it.name })
        val listed = home.guestList.single()
        // The guest is listed with its own id, the group's id and the status 1 it was saved with
        // on the event.
        assertEquals(listOf(ana, group.id, 1), listOf(listed.id, listed.groupId, listed.status))
        // Status 1 counts as attending: 1 guest, 1 attending, 0 declined.
        assertEquals(listOf(1, 1, 0), listOf(detail.totalGuests, detail.totalAttending, detail.totalDeclined))
        // The subtitle carries the event's guest count as "1 guests".
        assertEquals("1 guests", home.eventList.single().subtitle)
    }

    @Test
    fun groupIsRenamedFilledAndDeleted() {
        val group = uc<AddGroupUseCase>().fetchGroup("Friends", GroupEntity::class).ok().id
        val ana = guest("Ana")
        val bea = guest("Bea")
        // Drains the group and guest creation requests so that the comparison below sees only the
        // jobs that follow.
        sent()
        assertEquals("Old friends", uc<EditGroupUseCase>().fetchGroup(group, "Old friends", GroupEntity::class).ok().name)
        // Moves both guests with a single request to the group's guests path.
        assertTrue(uc<MoveGuestToGroupUseCase>()(listOf(ana, bea), group).ok())
        assertEquals(setOf(group), home().guestList.map { it.groupId }.toSet())
        assertTrue(uc<DeleteGroupUseCase>().delete(group).ok())

        assertEquals(listOf("PUT $api/group/$group", "PUT $api/group/$group/guests", "GET $api/home", "DELETE $api/group/$group"), sent())
        val after = home()
        assertTrue(after.groupList.isEmpty())
        // The guests outlive their deleted group, and their groupId reads -1.
        assertEquals(listOf(-1, -1), after.guestList.map { it.groupId })
    }

    @Test
    fun pendingGuestsAreConfirmedOrIgnored() {
        // Pending guests are put straight into the backend's store, so nothing is logged for them
        // and the first logged request is the pending list.
        val store = GuestHandlers.store(backend)
        val ana = store.addGuest("Ana", pending = true).id
        val bea = store.addGuest("Bea", pending = true).id
        assertEquals(listOf("Ana", "Bea"), uc<GetPendingGuestListProvider>().getPendingGuestList(PendingGuestEntity::class).ok().guests.map { it.name })
        assertTrue(uc<ConfirmGuest>().confirm(ana).ok())
        assertTrue(uc<IgnoreGuestUseCase>().ignoreGuests(bea).ok())
        val home = home()

        assertEquals(listOf("GET $api/pendingGuests", "PUT $api/guest/confirm", "PUT $api/guest/ignore", "GET $api/home"), sent())
        assertEquals(listOf(ana), home.guestList.map { it.id })
        // After one guest is confirmed and the other ignored, only the confirmed one is listed and
        // no guests are pending.
        assertEquals(0, home.pendingGuests.pendingNumber)
    }

    @Test
    fun importedGuestsAreFoundAndDeleted() {
        // The first contact has only an email and the second only a phone, given by name.
        val contacts = listOf(ImportGuestInput.ContactInfo("Ana Ruiz", "ana@mail.test"), ImportGuestInput.ContactInfo("Bea Sosa", phone = "555"))
        assertTrue(uc<ImportGuestUseCase>()(ImportGuestInput(contacts)).ok())
        val found = uc<GuestSearchUseCase>().searchGuests("ruiz", GuestEntity::class).ok().single()
        assertTrue(uc<DeleteGuestUseCase>().delete(found.id).ok())

        // The search term goes out as the query ?term=ruiz; the delete request carries no id in
        // its path.
        assertEquals(listOf("POST $api/import", "GET $api/guest/search?term=ruiz", "DELETE $api/guest"), sent())
        assertEquals("Ana Ruiz", found.name)
        // Deleting the found guest leaves only the other imported contact.
        assertEquals(listOf("Bea Sosa"), home().guestList.map { it.name })
    }

    @Test
    fun companionIsLinkedEditedAndUnlinked() {
        val ana = guest("Ana")
        val leo = guest("Leo", parentId = ana)
        val form = uc<GetNewGuestFormInfoProvider>()
        // A guest saved with parentId = ana shows up in Ana's form as her only related guest.
        assertEquals(listOf(leo), form.getNewGuestFormInfo(ana, NewGuestFormEntity::class).ok().guestInfo!!.relatedGuestList.map { it.id })
        sent()
        // Passing leo's id first edits that guest with a PUT instead of creating a new one: the
        // name becomes "Leon" and the third positional value sets isHotelNeed to true.
        val edited = uc<SaveGuestUseCase>()(leo, SaveGuestInput("Leon", 2, true, emptyList(), parentId = ana), GuestInfoEntity::class).ok()
        // The unlink request is sent on the parent's path, guest/$ana/unlink.
        assertTrue(uc<UnlinkRelatedGuestUseCase>().unlinkRelatedGuests(leo, ana).ok())
        val after = form.getNewGuestFormInfo(ana, NewGuestFormEntity::class).ok()

        assertEquals(listOf("PUT $api/guest/$leo", "PUT $api/guest/$ana/unlink", "GET $api/guest/form?guestId=$ana"), sent())
        assertEquals(listOf("Leon", "true"), listOf(edited.name, edited.isHotelNeed.toString()))
        assertTrue(after.guestInfo!!.relatedGuestList.isEmpty())
        // Unlinking keeps both guests in the home list.
        assertEquals(2, home().guestList.size)
    }

    @Test
    fun eventSettingsAreSavedTrackedAndTheEventDeleted() {
        // The event starts with meals and seating off; the edit below turns the menu on and leaves
        // tables off.
        val eventId = event("Party", meals = false, seating = false)
        sent()
        assertTrue(uc<EditEventSettingUseCase>().editEventSettings(eventId, "Dinner", true, false).ok())
        val form = uc<GetEventSettingFormInfoUseCase>().execute(eventId, EventFormEntity::class).ok()
        // The form tracking and the share-screen tracking both call GET event/form, which is why
        // that line appears twice below; both replies carry trackingInfo.
        val tracking = uc<GetEventSettingFormTrackingInfoUseCase>().execute(JsonObject::class).ok()
        val share = uc<TrackingInfoSource>().getTrackingInfo(JsonObject::class).ok()
        assertTrue(uc<EventDeleter>().delete(eventId).ok())
        // Reading the deleted event still sends a GET, and fails with EventNotFoundError.
        val gone = uc<GetEventUseCase>().execute(eventId, EventDetailEntity::class).err()

        assertEquals(listOf("PUT $api/event/$eventId", "GET $api/event/$eventId/form", "GET $api/event/form", "GET $api/event/form",
            "DELETE $api/event/$eventId", "GET $api/event/$eventId"), sent())
        assertEquals(listOf("Dinner", "true", "false"), listOf(form.eventInfo.title, "${form.settings.isMenuEnabled}", "${form.settings.isTableEnabled}"))
        assertTrue(tracking.has("trackingInfo") && share.has("trackingInfo"))
        assertTrue(gone is GetEventError.EventNotFoundError)
    }

    @Test
    fun guestsAreAddedToAnEventAnsweredForAndRemoved() {
        val eventId = event()
        val ana = guest("Ana")
        val bea = guest("Bea")
        sent()
        // Before being added, both guests are listed as not on the event, in creation order.
        assertEquals(listOf(ana, bea), uc<GetGuestsNotAddedToEventUseCase>().execute(eventId, EventGuestsNotAddedEntity::class).ok().guests.map { it.id })
        assertTrue(uc<AddGuestsToEventUseCase>().addGuestsToEvent(eventId, listOf(ana, bea)).ok())
        // Status 1 for Ana and 2 for Bea; each change is its own PUT on event/$eventId/status, and
        // the analytics then count 1 attending, 1 declined, 2 in total.
        assertTrue(uc<EditGuestStatusUseCase>().editGuestStatus(eventId, listOf(ana), 1).ok())
        assertTrue(uc<EditGuestStatusUseCase>().editGuestStatus(eventId, listOf(bea), 2).ok())
        val answered = uc<GetEventAnalyticsUseCase>().execute(eventId, EventAnalyticsEntity::class).ok().attendanceInfo
        assertTrue(uc<RemoveGuestUseCase>().removeGuests(eventId, listOf(bea)).ok())
        // After Bea's removal the RSVP list for the event holds only Ana, and the detail counts 1
        // guest, 1 attending, 0 declined.
        val invited = uc<GetListOfGuestsUseCase>().getGuestsById(eventId, GuestEntity::class).ok()

        assertEquals(listOf("GET $api/event/$eventId/guests", "PUT $api/event/$eventId/guests", "PUT $api/event/$eventId/status",
            "PUT $api/event/$eventId/status", "GET $api/event/$eventId/analytics", "PUT $api/event/$eventId/remove",
            "GET $api/rsvp/guest/list?eventId=$eventId"), sent())
        assertEquals(listOf(1, 1, 2), listOf(answered.attending, answered.declined, answered.total))
        assertEquals(listOf(ana), invited.map { it.id })
        assertEquals(listOf(1, 1, 0), detail(eventId).run { listOf(totalGuests, totalAttending, totalDeclined) })
    }

    @Test
    fun listIsAddedFilledRenamedAndDeleted() {
        val eventId = event()
        // Ana joins the event with the default status of SaveGuestInput.Event.
        val ana = guest("Ana", events = listOf(SaveGuestInput.Event(eventId)))
        sent()
        val list = uc<AddListUseCase>().addList(eventId, "Adults", ListEntity::class).ok()
        assertEquals("Grown-ups", uc<EditListUseCase>().editList(eventId, list.id, "Grown-ups", ListEntity::class).ok().name)
        assertTrue(uc<MoveGuestToListUseCase>().moveGuestsToList(listOf(ana), list.id, eventId).ok())
        // The move shows in the event detail as Ana's listId; after the list is deleted it reads
        // -1.
        assertEquals(list.id, detail(eventId).guestList.single().listId)
        assertTrue(uc<DeleteListUseCase>().delete(list.id, eventId).ok())
        val lists = uc<GetListOfListsUseCase>().getLists(eventId, ListEntity::class).ok()

        assertEquals(listOf("POST $api/event/$eventId/list", "PUT $api/event/$eventId/list/${list.id}", "PUT $api/event/$eventId/list/${list.id}/guests",
            "GET $api/event/$eventId", "DELETE $api/event/$eventId/list/${list.id}", "GET $api/event/$eventId/lists"), sent())
        assertTrue(lists.isEmpty())
        assertEquals(-1, detail(eventId).guestList.single().listId)
    }

    @Test
    fun menuIsAddedChosenRenamedAndDeleted() {
        val eventId = event()
        val ana = guest("Ana", events = listOf(SaveGuestInput.Event(eventId)))
        sent()
        val menu = uc<AddMenuItemUseCase>().addMenuItem(eventId, "Vegan", MenuItemEntity::class).ok()
        assertEquals("Veggie", uc<MenuItemUseCase>().editMenuItem(eventId, menu.id, "Veggie", MenuItemEntity::class).ok().name)
        assertTrue(uc<MoveGuestToMenuUseCase>().moveGuestsToMenu(listOf(ana), menu.id, eventId).ok())
        // The analytics list the single menu under its new name with one guest counted.
        val counted = uc<GetEventAnalyticsUseCase>().execute(eventId, EventAnalyticsEntity::class).ok().menuInfo.itemList.single()
        assertTrue(uc<DeleteMenuUseCase>().delete(menu.id, eventId).ok())
        val menus = uc<MenuListProvider>().getMenuList(eventId, MenuItemEntity::class).ok()

        assertEquals(listOf("POST $api/event/$eventId/menu", "PUT $api/event/$eventId/menu/${menu.id}", "PUT $api/event/$eventId/menu/${menu.id}/guests",
            "GET $api/event/$eventId/analytics", "DELETE $api/event/$eventId/menu/${menu.id}", "GET $api/event/$eventId/menus"), sent())
        assertEquals(listOf("Veggie", "1"), listOf(counted.title, "${counted.count}"))
        assertTrue(menus.isEmpty())
        // After the menu is deleted, Ana's menuId in the event detail reads -1.
        assertEquals(-1, detail(eventId).guestList.single().menuId)
    }

    @Test
    fun tableSeatsTheGuestsAssignedToItUpToItsSize() {
        val eventId = event()
        val guests = listOf("Ana", "Bea", "Cruz").map { guest(it, events = listOf(SaveGuestInput.Event(eventId))) }
        sent()
        // A null table id goes out as 0, which is why the first logged request is table/0; the
        // reply lists the table types on offer.
        val form = uc<EventTableUseCase>().execute(null, eventId, TableResponseEntity::class).ok()
        // The new table seats 2.
        val table = uc<AddTableUseCase>().addTable(eventId, "Table 1", "round", 2, null, TableEntity::class).ok()
        val tableId = table.id
        val moveToTable = uc<MoveGuestToTableUseCase>()
        assertTrue(moveToTable.moveGuestsToTable(guests.take(2), eventId, tableId).ok())
        // A third guest does not fit the 2-seat table, so the move fails with NotMoved, yet its
        // request is still logged, hence seat twice before the edit.
        val full = moveToTable.moveGuestsToTable(guests.drop(2), eventId, tableId).err()
        // Raising the size to 4 makes room, and the same move then succeeds.
        val bigger = uc<EditTableUseCase>().editTable(eventId, tableId, "Main", "square", 4, null, TableEntity::class).ok()
        assertTrue(moveToTable.moveGuestsToTable(guests.drop(2), eventId, tableId).ok())
        val tables = uc<TableListSource>().getTableList(eventId, TableEntity::class).ok()
        // All three guests now sit at the table; after it is deleted, every tableId reads -1.
        assertEquals(listOf(tableId, tableId, tableId), detail(eventId).guestList.map { it.tableId })
        assertTrue(uc<DeleteTableUseCase>().deleteTable(eventId, tableId).ok())

        val seat = "PUT $api/event/$eventId/table/$tableId/guests"
        assertEquals(listOf("GET $api/event/$eventId/table/0", "POST $api/event/$eventId/table", seat, seat, "PUT $api/event/$eventId/table/$tableId",
            seat, "GET $api/event/$eventId/tables", "GET $api/event/$eventId", "DELETE $api/event/$eventId/table/$tableId"), sent())
        // The form offers five table types in this order.
        assertEquals(listOf("round", "square", "generic", "2side", "1side"), form.tableItemList.map { it.type })
        assertEquals(listOf("Table 1", "round", "2"), listOf(table.name, table.type, "${table.size}"))
        assertTrue(full is MoveGuestToTableError.NotMoved)
        assertEquals(listOf("Main", "square", "4"), listOf(bigger.name, bigger.type, "${bigger.size}"))
        assertEquals(listOf(tableId), tables.map { it.id })
        assertEquals(listOf(-1, -1, -1), detail(eventId).guestList.map { it.tableId })
    }

    @Test
    fun invitationIsDesignedSavedAsTemplateAndSent() {
        val eventId = event()
        val ana = guest("Ana")
        sent()
        // A three-byte cover file, removed when the JVM exits.
        val cover = File.createTempFile("cover", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        // The upload returns the cover's URL, which the template and the invitation below reuse.
        val url = uc<UploadInvitationCoverUseCase>().uploadInvitationCover(cover).ok()
        val templates = uc<SaveInvitationTemplateUseCase>()
        val input = SaveInvitationTemplateInput("Save the date", "Join us", url, "Ana", "Leo", eventId)
        val saved = templates.addInvitationTemplate(input, InvitationTemplateEntity::class).ok()
        // The edit passes only a title and a message; the template keeps its id.
        val renamed = templates.editInvitationTemplate(saved.id!!, SaveInvitationTemplateInput("Our wedding", "Join us"), InvitationTemplateEntity::class).ok()
        val send = SendInvitationInput(listOf(ana), "Ana", "Leo", eventId, "Our wedding", "Join us", "Montevideo", coverUrl = url)
        assertTrue(uc<SendInvitationUseCase>().execute(send).ok())
        val info = uc<GetInvitationInfoUseCase>().execute(InvitationInfoEntity::class).ok()

        assertEquals(listOf("POST $api/rsvp/invitations/cover", "POST $api/rsvp/invitations/templates", "PUT $api/rsvp/invitations/templates/${saved.id}",
            "POST $api/rsvp/invitations/send", "GET $api/rsvp/invitations/info"), sent())
        assertEquals(listOf("Save the date", url), listOf(saved.name, saved.invitation.coverUrl))
        assertEquals(listOf(saved.id, "Our wedding"), listOf(renamed.id, renamed.name))
        assertEquals(listOf("Our wedding"), info.templateList.map { it.name })
        assertEquals(listOf("Our wedding", url, "$eventId"), listOf(info.invitation.title, info.invitation.coverUrl, "${info.invitation.eventId}"))
        // The backend keeps each sent invitation as JSON; its guestIds array must hold only Ana.
        assertEquals(listOf(ana), GuestHandlers.store(backend).sentInvitations.single().getAsJsonArray("guestIds").map { it.asInt })
    }

    @Test
    fun websiteRsvpMessageAndGuestEmailsAreKept() {
        val ana = guest("Ana")
        sent()
        // A lowercase, hyphenated couple path with a timestamp is accepted. The second call, with
        // a null date and "Ana & Leo" as its path, is rejected as BadRequest, and both calls are
        // logged as POST.
        val site = uc<WebsiteCreator>().create(WebsiteInfoInput("Ana", "Leo", 1767225600L, "ana-and-leo"), WeddingWebsiteEntity::class).ok()
        val invalid = uc<WebsiteCreator>().create(WebsiteInfoInput("Ana", "Leo", null, "Ana & Leo"), WeddingWebsiteEntity::class).err()
        assertTrue(uc<SendInvitationMessageUseCase>().execute(SendInvitationMessageInput("Please answer", listOf(ana), true, true)).ok())
        // The request form echoes the message sent above together with the website's names and
        // couple path.
        val form = uc<RsvpRequestFormSource>().getRequestForm(RequestFormEntity::class).ok()
        // The email is set with a PUT on the guest's RSVP path, and the RSVP guest list then shows
        // it.
        assertTrue(uc<AddGuestEmailUseCase>().addGuestEmail(ana, "ana@mail.test").ok())
        val guests = uc<GetListOfGuestsUseCase>().getGuests(GuestEntity::class).ok()

        assertEquals(listOf("POST $api/rsvp/weddingWebsite", "POST $api/rsvp/weddingWebsite", "POST $api/rsvp/invitations/message",
            "GET $api/rsvp/request/form", "PUT $api/rsvp/guest/$ana", "GET $api/rsvp/guest/list"), sent())
        assertEquals("ana-and-leo", site.couplePath)
        assertTrue(invalid is CreateWebsiteError.BadRequest)
        assertEquals(listOf("Please answer", "Ana", "Leo", "ana-and-leo"),
            listOf(form.message, form.weddingInfo.userName, form.weddingInfo.partnerName, form.weddingInfo.website.couplePath))
        assertEquals(listOf("ana@mail.test"), guests.map { it.email })
    }

    @Test
    fun emailConfirmationIsAskedUntilConfirmedThenKept() {
        val confirmation = uc<EmailConfirmationUseCase>()
        // The first call reads false from the backend. Once the backend reports the email as
        // confirmed, the next call reads true and stores it, and the third call answers from
        // preferences without a request, so only two GETs are logged.
        assertEquals(false, confirmation.getEmailConfirmation("7").ok())
        GuestHandlers.store(backend).emailConfirmed = true
        assertEquals(true, confirmation.getEmailConfirmation("7").ok())
        assertEquals(true, confirmation.getEmailConfirmation("7").ok())

        assertEquals(listOf("GET $api/rsvp/emailConfirmation", "GET $api/rsvp/emailConfirmation"), sent())
        // The flag lands in the "Flags" file under a key built from the id "7".
        assertEquals(true, preferences.files["Flags"]?.get("email_confirmed_7"))
    }

    @Test
    fun guestLayerInfoIsSavedReadAndPutOff() {
        // Arguments are given by name; the use cases are invoked as functions.
        assertTrue(uc<SaveGuestLayerInfoUseCase>()(input = GuestLayerInfoInput("12", "UY", "2026-03-01", "555")).ok())
        val info = uc<GetGuestLayerInfoUseCase>()(type = GuestLayerInfoEntity::class).ok()
        assertTrue(uc<ShowGuestLayerLater>()().ok())

        // Guest layer requests go under /core/v7/tools, not under the guest list prefix.
        assertEquals(listOf("PUT /core/v7/tools/guestLayer", "GET /core/v7/tools/guestLayer", "GET /core/v7/tools/showGuestLayerLater"), sent())
        assertEquals(listOf("12", "UY", "555"), listOf(info.cityId, info.countryId, info.phone))
        // The wedding date sent as a string comes back as a Long.
        assertEquals(1772323200L, info.weddingDate)
        // The backend counts each request to put the guest layer off.
        assertEquals(1, GuestHandlers.store(backend).layerLaterRequests)
    }

    @Test
    fun failuresComeBackAsEachJobsOwnError() {
        // A blank group name is sent, and the backend's refusal comes back as AddGroupRejected.
        val noGroup = uc<AddGroupUseCase>().fetchGroup(" ", GroupEntity::class).err()
        val gone = uc<DeleteGroupUseCase>().delete(99).err()
        // Moving to a missing group fails with an error that is both MoveGuestCauseError and
        // NotMoved.
        val notMoved = uc<MoveGuestToGroupUseCase>()(listOf(1), 99).err()
        val noMenu = uc<DeleteMenuUseCase>().delete(1, 99).err()
        // With the check failing, getAllGuests fails as NoInternet without sending anything, so no
        // GET home appears in the log below.
        online = false
        val offline = uc<GetAllGuestsUseCase>().getAllGuests(GuestHomeEntity::class).err()

        assertEquals(listOf("POST $api/group", "DELETE $api/group/99", "PUT $api/group/99/guests", "DELETE $api/event/99/menu/1"), sent())
        assertTrue(noGroup is AddGroupError.AddGroupRejected)
        assertTrue(gone is DeleteGroupError.DeleteGroupCauseError)
        assertTrue(notMoved is MoveGuestError.MoveGuestCauseError && notMoved is MoveGuestError.NotMoved)
        assertTrue(noMenu is DeleteMenuError.DeleteMenuCause && noMenu is DeleteMenuError.DeleteMenuCauseError)
        assertTrue(offline is ErrorResponse.NoInternet)
    }
}
