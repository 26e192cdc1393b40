/*
 * Pairs an optional button title with an optional target URL, both null by default.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.common

data class RemoteButtonEntity(
    val title: String? = null,
    val url: String? = null
)
