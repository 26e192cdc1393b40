/*
 * Expandable group of ProvidersFilter entries whose extra fields map to named JSON keys through
 * Gson. The title that ExpandableGroup shows comes only from the constructor and not from name,
 * and isExpanded holds the open state.
 */
package net.wellavik.launcher.presentation.screens.providers.commons.model

import com.google.gson.annotations.SerializedName
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

import net.wellavik.launcher.commons.entities.ProvidersFilter

class ProvidersFilterGroup(title: String,
                           items: List<ProvidersFilter>) : ExpandableGroup<ProvidersFilter>(title, items) {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("groupId")
    var groupId: String? = null
    @SerializedName("sectorId")
    var sectorId: String? = null
    @SerializedName("count")
    var count: Int? = null
    var isExpanded: Boolean = false
}
