/*
 * Static entry points that each pass their arguments unchanged to a method of e2, except g, which
 * passes its two arguments to d2.a. The member letters do not match the targets: h calls e2.g, i
 * calls e2.h and j calls e2.i. Renaming or reordering must follow the calls, not the letters.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class c2 {
    /**
     * The int and Object extras are forwarded untouched and nothing here reads them.
     */
    public static void d(kotlin.coroutines.g context, CancellationException cause, int mask, Object marker) {
        e2.d(context, cause, mask, marker);
    }

    public static void f(kotlin.coroutines.g context, CancellationException cause, int mask, Object marker) {
        e2.f(context, cause, mask, marker);
    }

    public static y b(y1 parent, int mask, Object marker) {
        return e2.b(parent, mask, marker);
    }

    public static final d1 h(y1 job, d1 handle) {
        return e2.g(job, handle);
    }

    public static final void g(l<?> continuation, Future<?> future) {
        d2.a(continuation, future);
    }

    public static final void c(kotlin.coroutines.g context, CancellationException cause) {
        e2.c(context, cause);
    }

    public static final void e(kotlin.coroutines.g context, CancellationException cause) {
        e2.e(context, cause);
    }

    public static final y a(y1 parent) {
        return e2.a(parent);
    }

    public static final void j(y1 job) {
        e2.i(job);
    }

    public static final void i(kotlin.coroutines.g context) {
        e2.h(context);
    }
}
