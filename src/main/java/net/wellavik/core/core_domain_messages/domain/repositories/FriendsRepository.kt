/*
 * Declares a one-shot load of the friends list, yielding either a list of FriendEntity or a
 * CustomError.
 */
package net.wellavik.core.core_domain_messages.domain.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface FriendsRepository {
   fun getFriends(): Single<Result<List<FriendEntity>, CustomError>>
}
