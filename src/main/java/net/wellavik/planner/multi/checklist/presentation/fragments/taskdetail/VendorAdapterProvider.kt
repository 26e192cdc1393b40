/*
 * Supplies a VendorAdapter from the Koin container reached through the given component; a null
 * qualifier picks the unqualified definition and null parameters pass none.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.ComponentCallbacks
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke repeats the lookup; nothing is cached here.
 */
class VendorAdapterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): Function0<VendorAdapter> {

    // Looks the adapter up in Koin.
    override fun invoke(): VendorAdapter =
        callbacks.getKoin().get(
            VendorAdapter::class,
            qualifier,
            parameters
        )
}
