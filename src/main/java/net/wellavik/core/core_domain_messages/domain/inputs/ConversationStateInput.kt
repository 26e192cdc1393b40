package net.wellavik.core.core_domain_messages.domain.inputs

import com.google.gson.annotations.SerializedName

/**
 * One conversation and its folder; the backend names it "<id>-<folderId>".
 */
class ConversationStateInput(
    @SerializedName(value = "id", alternate = ["conversationId"])
    val id: Int,
    val folderId: Int
)
