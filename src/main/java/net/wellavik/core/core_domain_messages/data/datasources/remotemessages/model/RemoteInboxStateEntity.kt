/*
 * Holds only the pending message count, the same field RemoteInboxEntity carries.
 */
package net.wellavik.core.core_domain_messages.data.datasources.remotemessages.model

class RemoteInboxStateEntity(
    val pendingMessages: Int? = null
)
