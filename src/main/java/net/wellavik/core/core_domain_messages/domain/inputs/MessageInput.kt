/*
 * Carries a message to send; Gson fills the body from "body" or "text", and the attachment ids
 * from "attachmentIdList" or "uploadedFileNames".
 */
package net.wellavik.core.core_domain_messages.domain.inputs

import com.google.gson.annotations.SerializedName

class MessageInput(
    val conversationId: Int,
    @SerializedName(value = "body", alternate = ["text"])
    val body: String,
    @SerializedName(value = "attachmentIdList", alternate = ["uploadedFileNames"])
    val attachmentIdList: List<String>?
)
