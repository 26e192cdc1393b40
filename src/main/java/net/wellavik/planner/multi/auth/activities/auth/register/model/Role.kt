/*
 * Maps each role to its string code; codes are declared, not ordinal-based.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

enum class Role(val code: String) {
    BRIDE("1"),
    GROOM("2"),
    RELATIVES("3"),
    GUESTS("4"),
    PROFESSIONALS("5"),
    PRESS("6"),
    OTHER("8")
}
