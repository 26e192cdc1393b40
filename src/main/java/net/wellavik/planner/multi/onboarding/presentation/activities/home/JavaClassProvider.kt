/*
 * Returns a Class object resolved from Koin on each invocation; because the lookup key is Class,
 * the qualifier is what tells registered Class entries apart.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class JavaClassProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
) : () -> Class<*> by {
    callbacks.getKoin().get(Class::class, qualifier, parameters)
}
