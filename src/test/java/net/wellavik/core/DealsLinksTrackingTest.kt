/*
 * Checks the deals, links layer and tracking use cases against the backend, with deals and
 * tracking on the core URL and the links layer on the tools URL. Each test calls a use case,
 * blocks on its Single and then compares either the use case's own result or what the backend
 * recorded in its "core" state.
 */
package net.wellavik.core

import net.wellavik.core.core_domain_deal.di.createDealsModule
import net.wellavik.core.core_domain_deal.domain.entities.DealsResponseEntity
import net.wellavik.core.core_domain_deal.usecases.getalldeals.GetAllDealsUseCase
import net.wellavik.core.core_domain_deal.usecases.subscribedeals.SubscribeDealsUseCase
import net.wellavik.core.core_domain_linkslayer.di.createLinksLayerModule
import net.wellavik.core.core_domain_linkslayer.usecases.LinksLayerUseCase
import net.wellavik.core.core_domain_tracking.di.TrackingKoinModule
import net.wellavik.core.core_domain_tracking.usecases.trackexperimentinfo.TrackExperimentUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CoreHandlers

@RunWith(RobolectricTestRunner::class)
class DealsLinksTrackingTest : CoreDomainTest() {

    override fun modules() = listOf(
        createDealsModule(coreUrl, network),
        createLinksLayerModule(toolsUrl, network),
        TrackingKoinModule.trackingModule(coreUrl, network)
    )

    /**
     * A getter, so every read fetches the backend's "core" state again and sees the requests made
     * earlier in the test; the state is typed as CoreHandlers.Store.
     */
    private val store get() = backend.state("core") { CoreHandlers.Store() }

    @Test
    fun aSubscribedDealLeavesTheList() {
        val all = get<GetAllDealsUseCase>()
        // The ids keep the backend's order, so the second fetch below must equal this list minus
        // its head: for ids [a, b, c], subscribing to a leaves [b, c].
        val dealIds = all.execute(DealsResponseEntity::class).blockingGet().value().deals.map { it.dealId }

        get<SubscribeDealsUseCase>().execute(dealIds.first()).blockingGet().value()

        assertEquals(dealIds.drop(1), all.execute(DealsResponseEntity::class).blockingGet().value().deals.map { it.dealId })
    }

    @Test
    fun aLinkIsMarkedDoneAtItsActionUrl() {
        // The link id 7 travels only in the action URL's path, which is why the store records it
        // as the string "7".
        val done = get<LinksLayerUseCase>().showLinksLayer("https://${backend.host}/tools/v1/linksLayer/7/action").blockingGet()

        assertEquals(true, done.value())
        assertEquals(listOf("7"), store.linksDone)
    }

    @Test
    fun anExperimentIsTracked() {
        assertEquals(true, get<TrackExperimentUseCase>().trackExperiment("new-home", "B", "view").blockingGet().value())
        // The three arguments reach the backend as a single event, keyed experiment, value and
        // type in that order.
        assertEquals(listOf(mapOf("experiment" to "new-home", "value" to "B", "type" to "view")), store.events)
    }
}
