/*
 * Declares a group list use case contract with no methods.
 */
package net.wellavik.core.domain.guest.usecases.getgrouplist

interface GetGroupListUseCase
