/*
 * Wraps one nullable URL, which has no default, so the constructor must be given it.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

data class RemoteUrlEntity(
    val url: String?
)
