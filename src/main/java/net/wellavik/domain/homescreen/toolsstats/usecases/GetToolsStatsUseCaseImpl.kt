package net.wellavik.domain.homescreen.toolsstats.usecases

import io.reactivex.functions.Function
import io.reactivex.schedulers.a
import io.reactivex.t
import net.wellavik.data.network.models.homescreen.ToolsStatsData
import net.wellavik.data.network.service.homescreen.ToolsStatsService
import net.wellavik.domain.homescreen.toolsstats.ToolsStatsEntity
import net.wellavik.domain.homescreen.toolsstats.toEntity

class GetToolsStatsUseCaseImpl (private val toolsStatsService: ToolsStatsService): GetToolsStatsUseCase {

    override fun getToolsStats() : t<ToolsStatsEntity> {
        // Subscription runs on the scheduler from a.b(), so the request and mapping stay off the
        // caller's thread.
        return toolsStatsService.getStats()
                .t(a.b())
                .l(ToolsStatsMapper)
    }

    /**
     * Stateless mapper kept as a single object so each subscription reuses it instead of
     * allocating a lambda.
     */
    private object ToolsStatsMapper : Function<ToolsStatsData, ToolsStatsEntity> {
        override fun apply(data: ToolsStatsData): ToolsStatsEntity {
            return data.toEntity
        }
    }
}
