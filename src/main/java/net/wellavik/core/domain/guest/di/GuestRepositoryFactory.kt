package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.data.datasources.remoteguest.RemoteGuestDataSource
import net.wellavik.core.domain.guest.data.repositories.GuestRepositoryImpl
import org.koin.core.scope.Scope

/**
 * Builds GuestRepositoryImpl over RemoteGuestDataSource; resolution fails if that data source has
 * no binding in this scope.
 */
object GuestRepositoryFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, GuestRepositoryImpl> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        GuestRepositoryImpl(p1.get<RemoteGuestDataSource>())
}
