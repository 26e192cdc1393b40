/*
 * Writes the guest list visited flag for one suffix through the injected repository, in the Flags
 * group.
 */
package net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited

import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.GuestListVisitedUseCase

class SaveGuestListVisitedImpl(
    private val repository: PreferencesRepository
) : SaveGuestListVisited, GuestListVisitedUseCase {

    override fun getRepository(): PreferencesRepository {
        return repository
    }

    override fun markVisited(keySuffix: String) {
        // Only true is ever written here. Keys are built as in GetGuestListVisitedImpl, for
        // example "guest_list_visited_42".
        saveBoolean(true, "${key}_$keySuffix")
    }
}
