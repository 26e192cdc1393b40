/*
 * Supplies the fragment's RelatedExpenseAdapter as a no-argument function that Kotlin's lazy
 * delegate can run. Each call asks the Koin instance reached through the given ComponentCallbacks
 * for the adapter, and passes the qualifier and parameters through unchanged.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.adapter.RelatedExpenseAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AdapterLazyInitializer(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: ParametersDefinition?
) : Function0<RelatedExpenseAdapter> {
    override fun invoke(): RelatedExpenseAdapter {
        return callbacks.getKoin().get<RelatedExpenseAdapter>(
                RelatedExpenseAdapter::class,
                qualifier,
                parameters
        )
    }

}
