/*
 * Supplies a fresh, empty MutableLiveData for view states on each call, so callers never share an
 * instance.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.base.classes.ViewState

object ViewStateLiveDataFactory : () -> MutableLiveData<ViewState<*>> {
    override fun invoke() = MutableLiveData<ViewState<*>>()

}
