/*
 * Fetches the friend list through RemoteMessagesService and converts each remote friend to a
 * FriendEntity, passing remote failures through unchanged.
 */
package net.wellavik.core.core_domain_messages.data.repositories

import io.reactivex.Single
import net.wellavik.core.core_domain_messages.data.datasources.remotemessages.RemoteMessagesService
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.core.core_domain_messages.domain.repositories.FriendsRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.interfaces.EntityConverter

class FriendRepositoryImpl(
        private val remoteDS: RemoteMessagesService
) : FriendsRepository, EntityConverter {
    override fun getFriends(): Single<Result<List<FriendEntity>, CustomError>> {
        return remoteDS.getFriends().map { result ->
            when (result) {
                is Failure -> result
                is Success -> {
                    // Conversion runs for each element, so one bad entry costs only itself: five
                    // remote friends with one failing convert give a Success with four, and an
                    // empty remote list gives a Success with an empty list.
                    val entities = ArrayList<FriendEntity>()
                    for (entity in result.value) {
                        try {
                            entities.add(entity.convert(FriendEntity::class))
                        } catch (e: Exception) {
                            // friends that cannot be converted are skipped
                        }
                    }
                    // A Success is returned even when every element was skipped.
                    Success(entities)
                }
            }
        }
    }
}
