/*
 * Fetches tools statistics from ToolsStatsService and turns the network ToolsStatsData into a
 * ToolsStatsEntity. The Single is subscribed on the IO scheduler. Each emitted value then passes
 * through a stateless mapper object that delegates to the toEntity extension.
 */
package net.wellavik.domain.homescreen.toolsstats.usecases

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import net.wellavik.data.network.models.homescreen.ToolsStatsData
import net.wellavik.data.network.service.homescreen.ToolsStatsService
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.toEntity

class GetToolsStatsUseCaseImpl (private val toolsStatsService: ToolsStatsService): GetToolsStatsUseCase {

    override fun getToolsStats() : Single<ToolsStatsEntity> {
        // Subscription runs on the scheduler from Schedulers.io(), so the request and mapping stay off the
        // caller's thread.
        return toolsStatsService.getStats()
                .subscribeOn(Schedulers.io())
                .map(ToolsStatsMapper)
    }

    /**
     * A singleton object, so every call to getToolsStats reuses the same mapper instance.
     */
    private object ToolsStatsMapper : Function<ToolsStatsData, ToolsStatsEntity> {
        override fun apply(data: ToolsStatsData): ToolsStatsEntity {
            return data.toEntity
        }
    }
}
