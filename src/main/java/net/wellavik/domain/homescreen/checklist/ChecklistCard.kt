/*
 * A checklist card with header link text and URL, total and completed task counts, a button URL,
 * its task items and optional show tracking. buttonUrl is its only var property.
 */
package net.wellavik.domain.homescreen.checklist

import net.wellavik.domain.common.model.TrackShowEntity

data class ChecklistCard(
    val actionText: String,
    val actionUrl: String,
    val numTotalTasks: Int,
    val numCompletedTasks: Int,
    var buttonUrl: String,
    val items: List<CheckListItem>,
    val cardShowTracking: TrackShowEntity?
) {
    /**
     * toString lists every field under the label ChecklistEntity.
     */
    override fun toString(): String =
        "ChecklistEntity(actionText=$actionText, actionUrl=$actionUrl, numTotalTasks=$numTotalTasks, " +
            "numCompletedTasks=$numCompletedTasks, buttonUrl=$buttonUrl, items=$items, " +
            "cardShowTracking=$cardShowTracking)"
}
