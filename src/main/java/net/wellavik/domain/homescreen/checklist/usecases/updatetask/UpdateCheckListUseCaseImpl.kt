/*
 * Sends a status update for one task through TasksService and maps the reply into a CheckListItem,
 * so callers never see the network model.
 */
package net.wellavik.domain.homescreen.checklist.usecases.updatetask

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.TasksService
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.domain.homescreen.checklist.toUpdatedChecklistItemEntity

data class UpdateCheckListUseCaseImpl(private val service: TasksService) : UpdateCheckListUseCase {
  override fun updateTask(taskId: Int): Single<CheckListItem> {
    // The request is subscribed on the io scheduler; callers must observe on their own thread if
    // they touch views.
    return service.updateTaskStatus(taskId)
        .subscribeOn(Schedulers.io())
        .map { it.toUpdatedChecklistItemEntity() }
  }
}
