/*
 * Holds a title paired with a url; both have defaults, so LinkEntity() builds one with no
 * arguments.
 */
package net.wellavik.core.core_domain_vendor.domain.entities

class LinkEntity(
    val title: String = "",
    val url: String = ""
)
