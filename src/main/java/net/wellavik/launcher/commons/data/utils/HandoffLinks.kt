/*
 * Holds one fixed URL string as a shared constant value.
 */
package net.wellavik.launcher.commons.data.utils

object HandoffLinks {
    val handoffUrl: String  = "https://deeplinks.example/handoff"
}
