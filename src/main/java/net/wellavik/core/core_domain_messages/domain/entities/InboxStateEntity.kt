/*
 * Holds a nullable pendingMessages count, so an absent value stays distinct from zero.
 */
package net.wellavik.core.core_domain_messages.domain.entities

class InboxStateEntity(
    val pendingMessages: Int?
)
