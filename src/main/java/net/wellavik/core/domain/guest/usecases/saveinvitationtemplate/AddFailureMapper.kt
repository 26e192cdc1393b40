/*
 * Used with onErrorResumeNext when adding an invitation template, it replaces any error the
 * repository stream signals with a Single that succeeds with Failure(Unexpected) wrapping the
 * original throwable. The interactor's map step then handles that failure as an ordinary Result
 * value.
 */
package net.wellavik.core.domain.guest.usecases.saveinvitationtemplate

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.invitations.InvitationTemplateEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

object AddFailureMapper : Function<Throwable, SingleSource<out Result<InvitationTemplateEntity, CustomError>>> {
    override fun apply(exception: Throwable): SingleSource<out Result<InvitationTemplateEntity, CustomError>> {
        return Single.just(Failure(error = Unexpected(cause = exception)))
    }
}
