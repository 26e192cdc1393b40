/*
 * Converts homescreen network task models into checklist domain objects. Each missing value is
 * replaced with a default, so every result field is non-null except the card's tracking.
 */
package net.wellavik.domain.homescreen.checklist

import java.util.Locale
import net.wellavik.data.network.models.homescreen.TaskData
import net.wellavik.data.network.models.homescreen.TaskItemData
import net.wellavik.data.network.models.homescreen.UpdatedTaskData
import net.wellavik.domain.common.model.toShowEntity

/**
 * A null response yields an empty card: blank strings, zero counts and an empty item list.
 */
fun TaskData.toChecklistEntity(): ChecklistCard {
    val response = this.response
    return ChecklistCard(
        actionText = response?.link?.title ?: "",
        actionUrl = response?.link?.url ?: "",
        numTotalTasks = response?.numTotalTasks ?: 0,
        numCompletedTasks = response?.numCompletedTasks ?: 0,
        items = response?.items?.map {
            it.toChecklistItemEntity()
        } ?: mutableListOf(),
        buttonUrl = response?.button?.url ?: "",
        cardShowTracking = response?.trackingParams?.show?.toShowEntity()
    )
}

/**
 * completed is true for any status other than "0", including a null status. period "WEEKLY"
 * becomes "Weekly", and a missing period becomes "-".
 */
fun TaskItemData.toChecklistItemEntity(): CheckListItem = CheckListItem(
    id = id ?: 0,
    name = name ?: "",
    completed = status != "0",
    period = period?.lowercase(Locale.getDefault())?.capitalize() ?: "-",
    url = detailUrl ?: ""
)

/**
 * Uses the same rules but reads the nested item, so a null item gives an entry with id 0 and
 * completed true.
 */
fun UpdatedTaskData.toUpdatedChecklistItemEntity(): CheckListItem {
    val item = this.item
    return CheckListItem(
        id = item?.id ?: 0,
        name = item?.name ?: "",
        completed = item?.status != "0",
        period = item?.period?.lowercase(Locale.getDefault())?.capitalize() ?: "-",
        url = item?.detailUrl ?: ""
    )
}
