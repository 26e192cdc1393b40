package net.wellavik.core.core_domain_messages.domain.inputs

/**
 * Asks whether the concierge chat is open for an item (type and id) seen at url.
 */
class ConciergeStatusInput(
    val type: String,
    val itemId: String,
    val url: String
)
