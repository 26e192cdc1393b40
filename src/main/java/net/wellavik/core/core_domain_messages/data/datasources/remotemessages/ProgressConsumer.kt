/*
 * Forwards each upload progress value to the emitter as a Success that wraps a Progression of that
 * value; it never completes or fails the stream itself.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Progression
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success

class ProgressConsumer<T>(
    private val emitter: ObservableEmitter<Result<Progression<T>, CustomError>>
) : Consumer<Float> {
    override fun accept(percentage: Float) {
        emitter.onNext(
            Success(Progression(percentage))
        )
    }
}
