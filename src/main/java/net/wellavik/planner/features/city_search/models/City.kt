/*
 * Mutable city record returned by the search. @Keep stops code shrinking from renaming or removing
 * it.
 */
package net.wellavik.planner.features.city_search.models

import androidx.annotation.Keep

@Keep
data class City(
    var id: String,
    var desc: String,
    var region: String,
    var regionDesc: String
)
