/*
 * Declares the contest use case as a data source yielding one ContestEntity.
 */
package net.wellavik.domain.homescreen.contest.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.contest.ContestEntity

interface GetContestUseCase : DataSource<ContestEntity>
