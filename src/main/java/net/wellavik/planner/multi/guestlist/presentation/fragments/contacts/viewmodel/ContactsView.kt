/*
 * The contract the contacts screen talks to. The screen observes one ViewState LiveData, loads
 * contacts from a JSON string, filters and reads the shown list, reads the selection and starts
 * the import; retry comes from RetryListener.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.fragments.contacts.model.ImportedContact
import net.wellavik.planner.ui.adapters.contactagenda.ContactAgendaItem
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface ContactsView : RetryListener {
    fun getState(): LiveData<ViewState<*>>

    fun importFromJson(jsonString: String)
    fun getSelectedContacts(): List<ImportedContact>
    fun getContacts(): List<ContactAgendaItem>

    fun filterContacts(str: String)
    fun importSelected()
}
