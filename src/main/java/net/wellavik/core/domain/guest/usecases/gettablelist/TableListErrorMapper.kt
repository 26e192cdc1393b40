/*
 * Replaces any error from the table repository stream with a Single that succeeds with
 * Failure(Unexpected). GetTableListUseCase then maps it like any other Failure.
 */
package net.wellavik.core.domain.guest.usecases.gettablelist

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

internal object TableListErrorMapper : Function<Throwable, SingleSource<out Result<List<TableEntity>, CustomError>>> {

    override fun apply(error: Throwable)
            : SingleSource<out Result<List<TableEntity>, CustomError>> {
        // The throwable is kept as cause, whatever its kind.
        return Single.just(Failure(Unexpected(cause = error)))
    }
}
