package net.wellavik.core.domain.guest.domain.repositories

import io.reactivex.Single

import net.wellavik.core.domain.guest.domain.entities.group.GroupEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

/**
 * Group ids are String in getGroup but Int in createGroup's event and deleteGroup, so callers must
 * convert.
 */
interface GroupRepository {
    fun createGroup(eventId: Int, name: String): Single<Result<GroupEntity, CustomError>>

    /**
     * Takes the id as a String, unlike deleteGroup.
     */
    fun getGroup(groupId: String): Single<Result<GroupEntity, CustomError>>

    fun deleteGroup(groupId: Int): Single<Result<Boolean, CustomError>>
}
