/*
 * Gives each role a distinct fixed code, stored as a string rather than a number.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

enum class PlannerRole(val code:String) {
    BRIDE("1"),
    GROOM("2"),
    RELATIVES("3"),
    GUESTS("4"),
    PROFESSIONALS("5"),
    PRESS("6"),
    OTHER("8")
}
