/*
 * Declares the actions a table screen can trigger, and the LiveData of ViewState through which the
 * screen observes their progress and results.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.presentation.commons.model.GuestTable

interface AddTableViewModelContract {
    fun loadTableInfo()
    fun getViewState(): LiveData<ViewState<*>>
    fun saveTable(name: String, tableSize: Int)
    fun setTableType(type: GuestTable.Type)
    fun deleteTable()
}
