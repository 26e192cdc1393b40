/*
 * Lists what the input sheet asks of its view model: create, update and remove calls, a LiveData
 * of consumable view states, and a name check whose default needs three or more characters.
 */
package net.wellavik.planner.ui.views.basicinputform

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.ui.views.connectionerror.RetryListener

interface BasicInputViewModel: RetryListener {
    fun updateEntity(entityId: Int, entityName: String)
    fun removeEntity(entityId: Int)
    fun createEntity(entityName: String)
    fun isValid(entityName: String): Boolean {
        return entityName.length >= 3
    }
    val state: LiveData<ConsumableEvent<ViewState<*>>>
    fun onCleared()
}
