/*
 * Groups the Gson models for remote vendor data: favourites and message sections, category trees,
 * vendor cards, towns and search suggestions. The models are plain holders, and almost every field
 * is nullable, so a missing JSON key leaves null and callers must check each value. Vendor and its
 * Images accept two key spellings per annotated field. Shared pieces come from RemoteLinkEntity
 * and RemoteVendorMetadataEntity.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Has no fields of its own and serves only as a namespace for the nested models.
 */
class RemoteProviderEntity {

    /**
     * totalItems is a separate count sent by the server, so it need not equal items.size.
     */
    class FavouriteGroup(
        val sectionTitle: String?,
        val totalItems: Int?,
        val button: RemoteLinkEntity?,
        val items: List<Favourite>?
    )

    class Favourite(
        val title: String?,
        val description: String?,
        val url: String?,
        val image: String?,
        val icon: String?,
        val booked: Boolean?
    )

    /**
     * hasPendingMessages and pendingMessages arrive as separate fields, so either one can be set
     * without the other.
     */
    class MessageGroup(
        val sectionTitle: String?,
        val hasPendingMessages: Boolean?,
        val button: RemoteLinkEntity?,
        val pendingMessages: PendingMessages?,
        val items: List<Message>?
    )

    class PendingMessages(
        val title: String?,
        val link: String?
    )

    /**
     * timestamp is kept as a raw Long, and no unit conversion happens here.
     */
    class Message(
        val id: Int?,
        val status: String?,
        val url: String?,
        val image: String?,
        val vendor: String?,
        val timestamp: Long?,
        val subject: String?,
        val text: String?
    )

    /**
     * subCategories holds the same type, so the tree nests as deep as the JSON does, and a walk
     * must check for null at each level.
     */
    class VendorCategory(
        val id: String?,
        val groupId: String?,
        val sectorId: String?,
        val thumb: String?,
        val title: String?,
        val descSector: String?,
        val subCategories: List<VendorCategory>?,
        val highlighted: Boolean?
    )

    /**
     * When Gson reads an annotated field it accepts either the value key or the alternate key, and
     * it writes only the value key. Unannotated fields match their property names. The class has
     * no no-arg constructor, so Gson skips the constructor, and the false default on disposition
     * does not apply when the key is absent.
     */
    class Vendor(
        @SerializedName(value = "companyId",alternate = ["idEmpresa"])
        val companyId: String?,
        @SerializedName(value = "companyName",alternate = ["nombreEmpresa"])
        val companyName: String?,
        @SerializedName(value = "companySummary",alternate = ["resumenEmpresa"])
        val companySummary: String?,
        @SerializedName(value = "mainPhoto",alternate = ["fotoPrincipal"])
        val mainPhoto: String?,
        @SerializedName(value = "logo",alternate = ["logotipo"])
        val logo: String?,
        @SerializedName(value = "outstanding",alternate = ["destacado"])
        val outstanding: String?,
        @SerializedName(value = "discount",alternate = ["descuento"])
        val discount: Int?,
        @SerializedName(value = "numPhotos",alternate = ["numFotos"])
        val numPhotos: Int?,
        @SerializedName(value = "categoryName",alternate = ["nombreCategoria"])
        val categoryName: String?,
        @SerializedName(value = "townName",alternate = ["nombrePoblacion"])
        val townName: String?,
        @SerializedName(value = "provinceName",alternate = ["nombreProvincia"])
        val provinceName: String?,
        @SerializedName(value = "guests",alternate = ["invitados"])
        val guests: String?,
        @SerializedName(value = "price",alternate = ["precio"])
        val price: String?,
        @SerializedName(value = "priceText",alternate = ["precioString"])
        val priceText: String?,
        @SerializedName(value = "disposition",alternate = ["desposicionada"])
        val disposition: Boolean? = false,
        val url: String?,
        val buttonUrl: String?,
        val numPromos: Int?,
        val numVideos: Int?,
        val num3DTours: Int?,
        val reviews: RemoteVendorMetadataEntity.Review?,
        val images: Images?,
        val trackingClicks: String?,
        val trackingParams: JsonElement?
    ) {

        // urls is read from either urlList or urls, and link has no annotation, so it matches only
        // the key "link".
        class Images(
            @SerializedName(value = "urlList",alternate = ["urls"])
            val urls: List<String>?,
            val link: Link
        ) {

            /**
             * Holds the display parts of an image link, and each part is optional.
             */
            class Link(
                val background: String?,
                val title: String?,
                val icon: String?
            )
        }
    }

    /**
     * Holds a town with its region and geozone ids and names; home and resultType are passed
     * through unchanged.
     */
    class City(
        val home: Boolean?,
        val townId: String?,
        val townName: String?,
        val regionId: String?,
        val regionName: String?,
        val geozoneId: String?,
        val geozoneName: String?,
        val resultType: String?
    )

    /**
     * counter is typed as a String, so numeric use needs parsing.
     */
    class Suggest(
        val id: String?,
        val display: String?,
        val url: String?,
        val groupId: String?,
        val sectorId: String?,
        val type: String?,
        val counter: String?
    )

}
