/*
 * Declares marking the guest list as visited for one key suffix.
 */
package net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited

interface SaveGuestListVisited {
    fun markVisited(keySuffix: String)
}
