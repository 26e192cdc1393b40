/*
 * Content results for the input sheet: Loading shows the loading view, and the other three close
 * it.
 */
package net.wellavik.planner.ui.views.basicinputform

sealed class FormState {
    object Loading : FormState()
    data class EntityAdded(val entityId: Int, val entityName: String): FormState()
    data class EntityUpdated(val entityId: Int, val entityName: String): FormState()
    data class EntityRemoved(val entityId: Int): FormState()
}
