/*
 * Supplies GetEventAnalyticsUseCaseImpl to Koin, injecting the GuestEventRepository found in the
 * requesting scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.geteventanalytics.GetEventAnalyticsUseCaseImpl
import org.koin.core.scope.Scope

/**
 * Its Function2 shape matches a Koin definition lambda, which takes the scope and the definition
 * parameters.
 */
object GetEventAnalyticsFactory :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, GetEventAnalyticsUseCaseImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GetEventAnalyticsUseCaseImpl(p1.get<GuestEventRepository>())
}
