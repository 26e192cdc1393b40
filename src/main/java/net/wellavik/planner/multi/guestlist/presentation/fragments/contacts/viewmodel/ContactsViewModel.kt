/*
 * Turns a JSON array of contacts into a letter-grouped agenda list and sends the selected contacts
 * to the guest import use case, reporting progress through one LiveData of ViewState.
 * importFromJson must succeed first, because it fills the contacts list that filterContacts,
 * getSelectedContacts and importSelected read. Both async paths post Loading, do their work on the
 * io scheduler, then switch to the main thread to change the lists and post Content or Error.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestError
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestInput
import net.wellavik.core.domain.guest.usecases.importguest.ImportGuestUseCase
import net.wellavik.framework.network.ConnectionTypeProvider
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.fromJson
import net.wellavik.libraries.base.interfaces.EntityConverter
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ContactsErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ContactsImportState
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportedContact
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem
import net.wellavik.planner.ui.extensions.groupByFirstLetter

open class ContactsViewModel(private val importGuestUseCase: ImportGuestUseCase) :
    ViewModel(),
    ContactsView,
    ConnectionTypeProvider,
    EntityConverter,
    RxDisposableOwner by DefaultRxDisposableOwner() {

    private val stateLiveData: MutableLiveData<ViewState<*>> by lazy { MutableLiveData<ViewState<*>>() }

    /**
     * The full grouped list from the last successful parse; filteredContacts is rebuilt from it on
     * each filter, so an empty filter text brings back every contact.
     */
    private val contacts = arrayListOf<ContactAgendaItem>()
    private val filteredContacts = ArrayList<ContactAgendaItem>()

    // Only contacts whose name starts with a letter are kept
    private fun String.decodeContacts(): List<ImportedContact> {
        return fromJson(Array<ImportedContact>::class).asList()
            .filter { it.fullName().first().isLetter() }
    }

    private fun List<ContactAgendaItem.ContactItem>.toImportInput(): ImportGuestInput {
        return ImportGuestInput(map { it.convert(ImportGuestInput.ContactInfo::class) })
    }

    /**
     * Only ImportGuestError.NotImported is replaced, by a ThrowableContactsError with no cause;
     * any other error is posted as it came.
     */
    private fun ErrorResponse.toImportError(): ErrorResponse {
        return if (this is ImportGuestError.NotImported) {
            ContactsErrorResponse.ThrowableContactsError()
        } else {
            this
        }
    }

    /**
     * Makes a second importFromJson or importSelected call return early while the current state is
     * Loading.
     */
    private fun isLoading() = getState().value is ViewState.Loading

    /**
     * Both lists are refilled from the same input, so after a new parse any earlier filter is
     * dropped and the shown list equals the full one.
     */
    private fun replaceContacts(contacts: List<ContactAgendaItem>) {
        this.contacts.clear()
        this.contacts.addAll(contacts)

        filteredContacts.clear()
        filteredContacts.addAll(this.contacts)
    }

    private fun postContent(state: ContactsImportState) {
        getState().postValue(ViewState.Content(state))
    }

    private fun postError(response: ErrorResponse) {
        getState().postValue(ViewState.Error(response))
    }

    private fun postLoading() {
        getState().postValue(ViewState.Loading)
    }

    override fun importFromJson(jsonString: String) {
        if (isLoading()) return

        postLoading()

        // Decoding and grouping run on the io scheduler, and the list changes and state posts run on
        // the main thread.
        Single.just(jsonString)
            .subscribeOn(getIoScheduler())
            .map { it.decodeContacts() }
            .map { Success(it.groupByFirstLetter()) }
            .observeOn(mainThreadScheduler)
            .doOnError {
                // The error is posted here; the empty error consumer passed to subscribe only
                // keeps RxJava from treating the error as unhandled.
                postError(ErrorResponse.Unexpected(it))
            }
            .subscribe({ success ->
                replaceContacts(success.value)

                postContent(ContactsImportState.ParsedState)
            }, { })
            .addTo(disposables)
    }

    /**
     * Reads the full contacts list rather than the filtered one, so the current filter does not
     * limit which selected contacts are returned; the type filter drops header items.
     */
    override fun getSelectedContacts(): List<ImportedContact> {
        return contacts.filterIsInstance(ImportedContact::class.java).filter { it.isSelected }
    }

    override fun getState(): MutableLiveData<ViewState<*>> = stateLiveData

    override fun filterContacts(text: String) {
        filteredContacts.clear()

        // Header items pass the first filter but are then dropped by filterIsInstance, and
        // groupByFirstLetter rebuilds the grouping from the matching contacts alone. For example,
        // the text an matches Anna and Dan but not Bob, since case is ignored.
        filteredContacts.addAll(contacts.filter { (it is ContactAgendaItem.HeaderLetter) ||
            (it is ContactAgendaItem.ContactItem &&
                it.fullName().contains(text, ignoreCase = true)) }.filterIsInstance<ContactAgendaItem.ContactItem>().groupByFirstLetter())

        // ParsedState is posted again to signal a changed shown list without a new parse.
        postContent(ContactsImportState.ParsedState)
    }

    override fun importSelected() {
        if (isLoading()) return

        postLoading()

        // Each selected contact is converted into an ImportGuestInput.ContactInfo; an empty
        // selection is still sent.
        importGuestUseCase(getSelectedContacts().toImportInput())
            .subscribeOn(getIoScheduler())
            .observeOn(mainThreadScheduler)
            .doOnError {
                // Thrown errors become Unexpected here, while a Failure result returned by the use
                // case goes through toImportError below.
                postError(ErrorResponse.Unexpected(it))
            }
            .subscribe({ result ->
                when (result) {
                    is Failure -> postError(result.error.toImportError())
                    is Success -> postContent(ContactsImportState.ImportedState)
                }
            }, { })
            .addTo(disposables)
    }

    override fun getContacts(): List<ContactAgendaItem> {
        // Returns the backing list itself, which later filterContacts and importFromJson calls
        // clear and refill in place.
        return filteredContacts
    }

    override fun onRetry() {
        // Retry repeats only the guest import of the current selection, not the JSON parsing.
        importSelected()
    }
}
