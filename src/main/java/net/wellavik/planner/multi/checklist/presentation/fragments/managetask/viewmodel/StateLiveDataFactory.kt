/*
 * Supplies the lazy initializer for stateLiveData, returning a new, empty MutableLiveData the
 * first time it is read.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.managetask.viewmodel

import androidx.lifecycle.MutableLiveData
import net.wellavik.libraries.base.classes.ViewState

internal object StateLiveDataFactory : () -> MutableLiveData<ViewState<*>> {
    override fun invoke(): MutableLiveData<ViewState<*>> = MutableLiveData()
}
