/*
 * Supplies a DealAdapter on demand from the Koin container of the given component; a null
 * qualifier selects the unqualified definition, and null parameters pass none.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Every invoke repeats the lookup and caches nothing.
 */
class DealAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<DealAdapter> {

    // Looks the adapter up in Koin.
    override fun invoke(): DealAdapter =
        callbacks.getKoin().get(
            DealAdapter::class,
            qualifier,
            parameters
        )
}
