/*
 * Internal Koin factory that gives GetTrackingInfoUseCase the GuestEventRepository bound in the
 * calling scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.GuestEventRepository
import net.wellavik.core.domain.guest.usecases.gettrackinginfoforsharescreen.GetTrackingInfoUseCase
import org.koin.core.scope.Scope

internal object GetTrackingInfoForShareScreenFactory :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, GetTrackingInfoUseCase> {
    /**
     * p2 goes unused, and each invocation creates a new GetTrackingInfoUseCase. The call fails if
     * the repository has no binding.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GetTrackingInfoUseCase(p1.get<GuestEventRepository>())
}
