/*
 * Supplies a RecommendedVendorAdapter on demand by asking the Koin container of the given
 * component, with the optional qualifier and parameter definition passed through unchanged.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.RecommendedVendorAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * No instance is held here, so each invoke repeats the lookup against the container.
 */
class RecommendedVendorAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<RecommendedVendorAdapter> {

    // Looks the adapter up in Koin.
    override fun invoke(): RecommendedVendorAdapter =
        callbacks.getKoin().get(
            RecommendedVendorAdapter::class,
            qualifier,
            parameters
        )
}
