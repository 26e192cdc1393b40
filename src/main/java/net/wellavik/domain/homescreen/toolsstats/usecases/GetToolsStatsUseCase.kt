/*
 * Contract for asynchronously fetching tools statistics as one Single emitting ToolsStatsEntity.
 */
package net.wellavik.domain.homescreen.toolsstats.usecases

import io.reactivex.Single
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity

interface GetToolsStatsUseCase {

    fun getToolsStats() : Single<ToolsStatsEntity>

}
