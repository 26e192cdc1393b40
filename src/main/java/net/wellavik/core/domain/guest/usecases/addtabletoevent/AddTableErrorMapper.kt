/*
 * Turns an error raised by the add-table repository stream into a successful Single that holds a
 * Failure. Downstream code then receives a Result in every emitted item.
 */
package net.wellavik.core.domain.guest.usecases.addtabletoevent

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import net.wellavik.core.domain.guest.domain.entities.table.TableEntity
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Unexpected

class AddTableErrorMapper : Function<Throwable,
        SingleSource<out Result<TableEntity, CustomError>>> {
    override fun apply(t: Throwable): SingleSource<out Result<TableEntity, CustomError>> {
        // The throwable is stored as the cause of Unexpected and is emitted as a value, not as an
        // error.
        return Single.just(Failure(Unexpected(cause = t)))
    }

    companion object {
        val instance = AddTableErrorMapper()
    }
}
