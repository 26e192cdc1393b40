/*
 * Non-null domain country record that the repository converts remote country entries into.
 */
package net.wellavik.core.core_domain_locations.domain.entities

class CountryEntity(
    val id: String,
    val code: String,
    val desc: String,
    val url: String
)
