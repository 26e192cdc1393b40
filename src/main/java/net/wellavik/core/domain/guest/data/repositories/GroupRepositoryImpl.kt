/*
 * Exposes group creation, editing and deletion as reactive results by passing each call on to the
 * remote guest data source. The edit and create responses are handed whole to convert to become a
 * GroupEntity. Deletion returns the data source's Boolean result as it is.
 */
package net.wellavik.core.domain.guest.data.repositories

import io.reactivex.Single
import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.interfaces.EntityConverter

class GroupRepositoryImpl(private val remoteGuestDS: RemoteGuestDataSource) : GroupRepository,
    EntityConverter {
    /**
     * The group id is passed before the new name, in the same order the data source takes them.
     */
    override fun editGroup(groupId: Int, name: String): Single<Result<GroupEntity, CustomError>> =
        remoteGuestDS.updateGroup(groupId, name).map { it.convert(GroupEntity::class) }

    override fun getGroup(name: String): Single<Result<GroupEntity, CustomError>> =
        remoteGuestDS.createGroup(name).map { it.convert(GroupEntity::class) }

    override fun deleteGroup(eventId: Int): Single<Result<Boolean, CustomError>> =
        remoteGuestDS.deleteGroup(eventId)
}
