package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl2
import org.koin.core.scope.Scope

/**
 * Builds GuestRepositoryImpl2 over RemoteGuestDataSource; resolution fails if that data source has
 * no binding in this scope.
 */
object GuestRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, GuestRepositoryImpl2> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GuestRepositoryImpl2(p1.get<RemoteGuestDataSource>())
}
