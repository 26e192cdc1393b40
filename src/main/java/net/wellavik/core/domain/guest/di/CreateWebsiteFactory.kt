/*
 * Wires WebsiteCreatorImpl into Koin, handing it the WebsiteRepository from the scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.createwebsite.WebsiteCreatorImpl
import org.koin.core.scope.Scope

object CreateWebsiteFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, WebsiteCreatorImpl> {
    /**
     * Resolving WebsiteRepository fails here when p1 has no binding for it; p2 is ignored.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        WebsiteCreatorImpl(p1.get<WebsiteRepository>())
}
