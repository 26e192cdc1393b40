/*
 * Banner variants as Gson models, each subclassing the sealed base so every banner slot is typed
 * by kind. Buttons, images and links reuse RemoteImageOrButtonEntity, and deals nest a list of
 * items.
 */
package net.wellavik.libs.core_domain_task.data.datasources.remote_task.model

import com.google.gson.annotations.SerializedName
import net.wellavik.libs.core_domain_task.data.datasources.remote_task.model.tasklist.RemoteImageOrButtonEntity

sealed class RemoteBannerTypeEntity {
    data class Generic(
        val title: String?,
        val subtitle: String?,
        val image: RemoteImageOrButtonEntity?,
        val button: RemoteImageOrButtonEntity?,
        val subtitleImage: String?
    ) : RemoteBannerTypeEntity()

    data class Accommodation(
        val title: String?,
        val subtitle: String,
        val zipCode: String?,
        val checkIn: Long?,
        val checkOut: Long?,
        val button: RemoteImageOrButtonEntity?
    ) : RemoteBannerTypeEntity()

    /**
     * The JSON key image is a plain string here, read into imageUrl, unlike the image object in
     * Generic.
     */
    data class Website(
        @SerializedName("image") val imageUrl: String?,
        val title: String?,
        val button: RemoteImageOrButtonEntity?
    ) : RemoteBannerTypeEntity()

    data class Button(
        val title: String?,
        val url: String?
    ) : RemoteBannerTypeEntity()

    /**
     * The JSON items array fills deals and may be absent; each Item reads id into dealId and image
     * into imageUrl.
     */
    data class Deals(
        val title: String?,
        val subtitle: String?,
        val link: RemoteImageOrButtonEntity?,
        @SerializedName("items") val deals: List<Item>?
    ) : RemoteBannerTypeEntity() {
        data class Item(
            @SerializedName("id") val dealId: Int?,
            val title: String?,
            val description: String?,
            @SerializedName("image") val imageUrl: String?
        )
    }
}
