/*
 * Builds GetRsvpRequestFormUseCase for Koin, passing it the WebsiteRepository resolved from the
 * scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.getrsvprequestform.GetRsvpRequestFormUseCase
import org.koin.core.scope.Scope

internal object GetRsvpRequestFormFactory :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, GetRsvpRequestFormUseCase> {
    /**
     * Parameters in p2 are discarded, and every call constructs a separate use case instance.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GetRsvpRequestFormUseCase(p1.get<WebsiteRepository>())

}
