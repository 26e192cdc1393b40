/*
 * A cancellation exception tied to a job. Its equality and hash cover message, job and cause, so
 * two separately built instances for the same job and cause compare equal. Both stack capture and
 * the copy made by a depend on r0.c(). When that is false, the stack trace is left empty and a
 * returns null.
 */
package kotlinx.coroutines

import java.util.concurrent.CancellationException

public class z1(
    message: String,
    cause: Throwable?,
    @JvmField
    internal val job: y1
) : CancellationException(message), f0<z1> {

    init {
        if (cause != null) this.initCause(cause)
    }

    override fun fillInStackTrace(): Throwable {
        if (r0.c()) {
            return super.fillInStackTrace()
        } else {
            stackTrace = emptyArray<StackTraceElement>()
        }
        return this
    }

    // message is never null in fact
    override fun a(): z1? =
        if (r0.c()) {
            z1(message!!, this, job)
        } else {
            null
        }

    override fun equals(other: Any?): Boolean =
        other === this ||
                other is z1 &&
                other.message == message &&
                other.job == job &&
                other.cause == cause

    override fun hashCode(): Int =
        (((message!!.hashCode() * 31) + job.hashCode()) * 31) + (cause?.hashCode() ?: 0)

    override fun toString(): String = "${super.toString()}; job=$job"
}
