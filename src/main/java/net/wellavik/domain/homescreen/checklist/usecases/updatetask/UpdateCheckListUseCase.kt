/*
 * Contract for updating one checklist task by its id, which yields the updated CheckListItem.
 */
package net.wellavik.domain.homescreen.checklist.usecases.updatetask

import io.reactivex.Single
import net.wellavik.domain.homescreen.checklist.CheckListItem

interface UpdateCheckListUseCase {

  fun updateTask(taskId: Int): Single<CheckListItem>
}
