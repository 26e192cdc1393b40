/*
 * Gson payload whose fields map to the JSON keys named in each SerializedName; body and published
 * are private, so only toString shows them.
 */
package net.wellavik.libs.lib_pusher.model

import com.google.gson.annotations.SerializedName

class PusherBody(

    @field:SerializedName("eventType") val eventType: String? = null,

    @field:SerializedName("counter") val counter: Int = 0,

    @field:SerializedName("callback") val callback: String? = null,

    @field:SerializedName("body") private val body: String? = null,

    @field:SerializedName("text") val text: String? = null,

    @field:SerializedName("url") val url: String? = null,

    @field:SerializedName("published") private val published: String? = null,

    @field:SerializedName("idLead") val idLead: String? = null
) {

    /**
     * Every value is wrapped in single quotes, counter included, and null prints as null; for
     * example eventType "x" with the rest left at defaults gives PusherBody{eventType='x',
     * counter='0', callback='null', ...}.
     */
    override fun toString(): String {
        return "PusherBody{" +
                "eventType='" + eventType + '\''.toString() +
                ", counter='" + counter + '\''.toString() +
                ", callback='" + callback + '\''.toString() +
                ", body='" + body + '\''.toString() +
                ", text='" + text + '\''.toString() +
                ", url='" + url + '\''.toString() +
                ", published='" + published + '\''.toString() +
                ", idLead='" + idLead + '\''.toString() +
                '}'.toString()
    }
}
