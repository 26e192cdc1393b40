/*
 * Holds the reactive channels that link the manage-guest screen to the logic that drives it,
 * grouped into nested sections for UI state, guest data, guest selection, guest information,
 * contact and event invitations. The constructor passes one shared disposable owner, one
 * GuestUiState and one GuestData into the sections that take them, so a subject held by several
 * sections is the same object in each. PublishSubject channels deliver only the values sent after
 * a subscription starts. The BehaviorSubject fields in GuestData also replay their latest value to
 * each new subscriber.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty

/**
 * Default arguments are evaluated left to right and may read earlier parameters, so information
 * and contact are built from the state and data this call actually receives. Passing only a custom
 * data still wires both sections to it.
 */
class ManageGuestModel constructor(
    val disposableManager: RxDisposableOwner = DefaultRxDisposableOwner(),
    val state: GuestUiState = GuestUiState(),
    val data: GuestData = GuestData(),
    val guestSelector: GuestSelector = GuestSelector(disposableManager),
    val information: GuestInformation = GuestInformation(disposableManager, data, state),
    val contact: GuestContact = GuestContact(disposableManager, data.currentEditableGuest, state),
    val inviteTo: InviteTo = InviteTo(disposableManager)
) {

    class GuestUiState constructor(
            val loading: PublishSubject<Boolean> = PublishSubject.create(),
            val error: PublishSubject<ErrorResponse> = PublishSubject.create(),
            val completed: PublishSubject<Any> = PublishSubject.create(),
            val requestClose: PublishSubject<Any> = PublishSubject.create(),
            val trackNewGuest: PublishSubject<Any> = PublishSubject.create(),
            var enabled: Boolean = true
    )

    class GuestData constructor(
            val currentEditableGuest: BehaviorSubject<FormInfoGuestEditable> = BehaviorSubject.create(),
            val eventList: BehaviorSubject<List<FormInfoGuestEvent>> = BehaviorSubject.create()
    )

    class GuestSelector constructor(
            val disposableManager: RxDisposableOwner,
            val addItem: PublishSubject<GuestSelectorItem> = PublishSubject.create(),
            val replaceItemList: PublishSubject<List<GuestSelectorItem>> = PublishSubject.create(),
            val selectItem: PublishSubject<Int> = PublishSubject.create(),
            val clickGuest: PublishSubject<Int> = PublishSubject.create(),
            val clickAddGuest: PublishSubject<Any> = PublishSubject.create()
    )

    class GuestInformation constructor(
            val disposableManager: RxDisposableOwner,
            val data: GuestData,
            val state: GuestUiState
    ) {

        /**
         * Each subject here is created on first access, and Kotlin's default lazy is synchronized,
         * so every caller gets the same instance whichever thread touches it first.
         */
        val searchGuest: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val onGroupClicked: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val onAgeRangeClicked: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val onNoteClicked: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val group: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val ageRange: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val onNotesChanged: PublishSubject<String> by lazy { PublishSubject.create<String>() }
        val receivedSuggestionList: PublishSubject<List<FormInfoGuestSuggestion>> by lazy { PublishSubject.create<List<FormInfoGuestSuggestion>>() }

        val clearSuggestionList: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    }

    class GuestContact constructor(
            val disposableManager: RxDisposableOwner,
            val guest: BehaviorSubject<FormInfoGuestEditable>,
            val state: GuestUiState
    ) {
        val contactSubject: PublishSubject<Any> by lazy { PublishSubject.create<Any>() }
    }

    class InviteTo constructor(
            val disposableManager: RxDisposableOwner
    ) {

        /**
         * Each emission carries an event together with a Boolean, so a subscriber receives both
         * values at once in a single item.
         */
        val eventFilterSubject: PublishSubject<Pair<FormInfoGuestEvent, Boolean>> by lazy { PublishSubject.create<Pair<FormInfoGuestEvent, Boolean>>() }
        val eventPropertySubject: PublishSubject<FormEventProperty> by lazy { PublishSubject.create<FormEventProperty>() }
        val onPropertyChanged: PublishSubject<FormEventProperty> by lazy { PublishSubject.create<FormEventProperty>() }
    }
}
