/*
 * Loads the checklist card by requesting tasks from TasksService and turning the response into a
 * ChecklistCard with toChecklistEntity.
 */
package net.wellavik.domain.homescreen.checklist.usecases.getchecklist

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.TasksService
import net.wellavik.domain.homescreen.checklist.ChecklistCard
import net.wellavik.domain.homescreen.checklist.toChecklistEntity

data class GetCheckListUseCaseImpl(private val service: TasksService) : GetCheckListUseCase {

  override fun fetch(): Single<ChecklistCard> {
    // subscribeOn puts the subscription to the service call on the io scheduler; the mapping runs
    // on whichever thread emits the response.
    return service.getTasks()
        .subscribeOn(Schedulers.io())
        .map { it.toChecklistEntity() }
  }

}
