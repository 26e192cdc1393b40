/*
 * Koin factory that creates SaveInvitationTemplateInteractor over the WebsiteRepository resolved
 * from the scope.
 */
package net.wellavik.core.domain.guest.di

import net.wellavik.core.domain.guest.domain.repositories.WebsiteRepository
import net.wellavik.core.domain.guest.usecases.saveinvitationtemplate.SaveInvitationTemplateInteractor
import org.koin.core.scope.Scope

object SaveInvitationTemplateFactory :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, SaveInvitationTemplateInteractor> {
    /**
     * Ignores p2 and constructs a new interactor on every call. A missing WebsiteRepository
     * binding makes p1.get fail.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.DefinitionParameters) =
        SaveInvitationTemplateInteractor(p1.get<WebsiteRepository>())
}
