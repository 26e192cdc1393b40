/*
 * Implements the empty group list contract and keeps a group repository passed in at construction.
 */
package net.wellavik.core.domain.guest.usecases.getgrouplist

import net.wellavik.core.domain.guest.domain.repositories.GroupRepository
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class GetGroupListUseCaseImpl(
    private val guestGroupRepository: GroupRepository,
) : GetGroupListUseCase, EntityConverter {

}
