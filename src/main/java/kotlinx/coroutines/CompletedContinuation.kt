package kotlinx.coroutines

public data class CompletedContinuation(
        @JvmField
        val result: Any?,
        @JvmField
        val cancelHandler: j? = null,
        @JvmField
        val onCancellation: ((cause: Throwable) -> Unit)? = null,
        @JvmField
        val idempotentResume: Any? = null,
        @JvmField
        val cancelCause: Throwable? = null
    ) {

    // true once a cancellation cause has been recorded
    public fun c(): Boolean = cancelCause != null

    /**
     * Invokes the corresponding [cancelHandler] or [onCancellation] function.
     */
    public fun d(cont: m<*>, cause: Throwable) {
        // Runs cancelHandler before onCancellation; either one may be null and is then skipped, so
        // both, one or neither may run.
        cancelHandler?.let { cont.m(it, cause) }
        onCancellation?.let { cont.n(it, cause) }
    }
}
