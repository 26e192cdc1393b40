/*
 * Runs a suspending block under a time limit and gives null when that limit is what ends it.
 * withTimeoutOrNull builds the y2 coroutine inside suspendCoroutineUninterceptedOrReturn and keeps
 * a reference to it. It then hands that coroutine to b. A caught x2 is swallowed only when its c
 * is that same coroutine, so an x2 from any other coroutine still propagates.
 */
package kotlinx.coroutines

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun a(timeMillis: Long, coroutine: y1?): x2 =
    x2("Timed out waiting for $timeMillis ms", coroutine)

public fun <U, T: U> b(
    coroutine: y2<U, T>,
    block: suspend m0.() -> T
): Any? {
    // schedule cancellation of this coroutine on time
    val cont = coroutine.x
    val context = cont.context
    c2.h(coroutine, x0.b(context).l(coroutine.y, coroutine, coroutine.context))
    return kotlinx.coroutines.intrinsics.b.c(coroutine, coroutine, block)
}

public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend m0.() -> T): T? {
    // A limit of zero or less returns null at once, and the block is never started.
    if (timeMillis <= 0L) return null

    var coroutine: y2<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
            val timeoutCoroutine = y2(timeMillis, uCont).also { coroutine = it }
            b(timeoutCoroutine, block)
        }
    } catch (e: x2) {
        // Return null if it's our exception, otherwise propagate it upstream
        if (e.c === coroutine) {
            return null
        }
        throw e
    }
}
