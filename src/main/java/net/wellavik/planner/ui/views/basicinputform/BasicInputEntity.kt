/*
 * An item the input sheet can edit: a numeric id and a display name.
 */
package net.wellavik.planner.ui.views.basicinputform

interface BasicInputEntity {
    val id: Int
    val name: String
}
