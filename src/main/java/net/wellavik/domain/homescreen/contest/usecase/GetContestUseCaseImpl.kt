/*
 * Fetches the contest card from ContestService on the io scheduler and maps the response through
 * the toEntity extension property.
 */
package net.wellavik.domain.homescreen.contest.usecase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.service.homescreen.ContestService
import net.wellavik.domain.homescreen.contest.ContestEntity
import net.wellavik.domain.homescreen.contest.toEntity

class GetContestUseCaseImpl(private val contestService: ContestService) : GetContestUseCase {
  override fun fetch(): Single<ContestEntity> {
    return contestService.getContest()
        .subscribeOn(Schedulers.io())
        .map { it.toEntity }
  }
}
