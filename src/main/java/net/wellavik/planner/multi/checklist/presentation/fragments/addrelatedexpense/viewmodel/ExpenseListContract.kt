/*
 * Exposes the screen state as LiveData, along with a call that starts loading expenses and updates
 * that state.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface ExpenseListContract {

    val viewState: LiveData<ViewState<*>>

    fun loadExpenses()
}
