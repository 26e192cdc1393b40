/*
 * Wraps one url string, empty by default, in a data class.
 */
package net.wellavik.core.domain.guest.domain.entities.common

data class UrlEntity(
    val url: String = "",
)
