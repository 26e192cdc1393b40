/*
 * Parses one realtime JSON message into a ConversationEntity.Message and is an RxJava Function, so
 * it can be passed straight to map. All parsing runs inside one try, so malformed JSON or a
 * missing required field yields a Failure wrapping Unexpected instead of an exception. Optional
 * fields fall back to empty strings, null, an empty list or fixed defaults.
 */
package net.wellavik.core.core_domain_messages.usecases.conversationinrealtime

import com.google.gson.JsonParser
import io.reactivex.functions.Function
import java.util.Calendar
import java.util.concurrent.TimeUnit
import net.wellavik.core.core_domain_messages.domain.entities.AttachmentEntity
import net.wellavik.core.core_domain_messages.domain.entities.AvatarEntity
import net.wellavik.core.core_domain_messages.domain.entities.ConversationEntity
import net.wellavik.core.core_domain_messages.domain.entities.PaymentEntity
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected

object MessageMapper : Function<String, Result<ConversationEntity.Message, Unexpected>> {
    override fun apply(jsonString: String): Result<ConversationEntity.Message, Unexpected> {
        return try {
            val jsonObject = JsonParser.parseString(jsonString).asJsonObject
            val actor = jsonObject.get("actor")?.asJsonObject
            val paymentObject = jsonObject.get("payment")?.asJsonObject
            // idLead and url are required despite their nullable types: if either is absent the
            // call throws. idLead must also read as a numeric string, so "42" gives 42, while "x"
            // ends in Failure.
            val idLead: Int? = jsonObject.get("idLead").asString.toInt()
            val url: String? = jsonObject.get("url").asString

            // body is required in the same way, while a missing bodyHtml stays null.
            val body = jsonObject.get("body").asString
            val bodyHtml = jsonObject.get("bodyHtml")?.asString
            // The date is the local clock at parse time in whole seconds, not a payload field;
            // 5,999 ms truncates to 5 s.
            val ttl = TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().timeInMillis)

            // A missing actor leaves the name empty and the avatar image null.
            val name = actor?.get("name")?.asString ?: ""
            val avatar = actor?.get("avatar")?.asString

            // Only the avatar image comes from the payload; color and initial are always empty.
            val avatarEntity = AvatarEntity(
                imageUrl = avatar,
                colorHex = "",
                initial = "",
            )

            // Without an attachments array the list is empty; each element must be an object, and
            // a missing id, title or url becomes an empty string.
            val attachmentsArray = jsonObject.get("attachments")?.asJsonArray
            val attachmentEntities = attachmentsArray?.map { attachment ->
                val id = attachment.asJsonObject.get("id")?.asString ?: ""
                val title = attachment.asJsonObject.get("title")?.asString ?: ""
                val attachmentUrl = attachment.asJsonObject.get("url")?.asString ?: ""
                AttachmentEntity(
                    id = id,
                    title = title,
                    url = attachmentUrl,
                )
            } ?: emptyList()

            // payment stays null when absent; an object with missing keys gets defaults, so no
            // amount and no paymentId give 0f and -1.
            val paymentEntity = paymentObject?.let {
                val type = it.get("type")?.asString ?: ""
                val title = it.get("title")?.asString ?: ""
                val amountLabel = it.get("amountLabel")?.asString ?: ""
                val amount = it.get("amount")?.asFloat ?: 0f
                val paymentId = it.get("paymentId")?.asInt ?: -1
                val paid = it.get("paid")?.asBoolean ?: false

                PaymentEntity(
                    type = type,
                    title = title,
                    amountLabel = amountLabel,
                    amount = amount,
                    paymentId = paymentId,
                    paid = paid,
                )
            }

            // The owner is always 1 for messages parsed here.
            Success(
                ConversationEntity.Message(
                    body = body,
                    bodyHtml = bodyHtml,
                    date = ttl,
                    owner = 1,
                    conversationId = idLead,
                    name = name,
                    attachments = attachmentEntities,
                    payment = paymentEntity,
                    avatar = avatarEntity,
                    url = url,
                ),
            )
        } catch (e: Throwable) {
            // Catches Throwable, so Errors end here too.
            Failure(Unexpected(cause = e))
        }
    }
}
