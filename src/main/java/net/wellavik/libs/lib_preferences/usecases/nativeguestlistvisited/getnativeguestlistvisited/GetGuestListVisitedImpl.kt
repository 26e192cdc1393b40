/*
 * Reads the guest list visited flag for one suffix through the injected repository, in the Flags
 * group set by GuestListVisitedUseCase.
 */
package net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.GuestListVisitedUseCase

class GetGuestListVisitedImpl(
    private val repository: PreferencesRepository
) : GetGuestListVisited, GuestListVisitedUseCase {

    override fun getRepository(): PreferencesRepository {
        return repository
    }

    override fun isVisited(keySuffix: String): Result<Boolean, CustomError> {
        // For keySuffix "42" the key read is "guest_list_visited_42", so each suffix has its own
        // flag.
        return getValue(Boolean::class, "${key}_$keySuffix")
    }
}
