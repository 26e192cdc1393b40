/*
 * Non-null domain city record that the repository converts remote city entries into.
 */
package net.wellavik.core.core_domain_locations.domain.entities

class CityEntity(
    val id: String,
    val desc: String,
    val region: String,
    val regionDesc: String
)
