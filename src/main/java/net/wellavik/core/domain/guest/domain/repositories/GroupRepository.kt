package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * getGroup creates a group from its name; editGroup and deleteGroup take the group's Int id.
 */
interface GroupRepository {
    fun editGroup(groupId: Int, name: String): Single<Result<GroupEntity, CustomError>>

    fun getGroup(name: String): Single<Result<GroupEntity, CustomError>>

    fun deleteGroup(groupId: Int): Single<Result<Boolean, CustomError>>
}
