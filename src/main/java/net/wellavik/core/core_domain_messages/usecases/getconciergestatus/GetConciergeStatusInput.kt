/*
 * Nullable query fields, converted into ConciergeStatusInput before the repository call.
 */
package net.wellavik.core.core_domain_messages.usecases.getconciergestatus

class GetConciergeStatusInput(
    val type: String?,
    val itemId: String?,
    val url: String?,
)
