/*
 * Declares a per-suffix read of the guest list visited flag, returned as a Result.
 */
package net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface GetGuestListVisited {
    fun isVisited(keySuffix: String): Result<Boolean, CustomError>
}
