/*
 * Static entry points that forward each call with its arguments unchanged. c and d, which declare
 * InterruptedException, go to g, while a, b and e go to h. The overloads taking an int and an
 * Object pass both along without reading them, and e also hands on the caller's continuation.
 */
package kotlinx.coroutines;

public final class f {
    public static final <T> T c(kotlin.coroutines.g context, kotlin.jvm.functions.p<? super m0, ? super kotlin.coroutines.d<? super T>, ? extends Object> block) throws InterruptedException {
        return g.a(context, block);
    }

    public static final <T> Object e(kotlin.coroutines.g context, kotlin.jvm.functions.p<? super m0, ? super kotlin.coroutines.d<? super T>, ? extends Object> block, kotlin.coroutines.d<? super T> continuation) {
        return h.c(context, block, continuation);
    }

    public static final y1 a(m0 scope, kotlin.coroutines.g context, p0 start, kotlin.jvm.functions.p<? super m0, ? super kotlin.coroutines.d<? super kotlin.u>, ? extends Object> block) {
        return h.a(scope, context, start, block);
    }

    public static Object d(kotlin.coroutines.g context, kotlin.jvm.functions.p block, int mask, Object marker) throws InterruptedException {
        return g.b(context, block, mask, marker);
    }

    public static y1 b(m0 scope, kotlin.coroutines.g context, p0 start, kotlin.jvm.functions.p block, int mask, Object marker) {
        return h.b(scope, context, start, block, mask, marker);
    }
}
