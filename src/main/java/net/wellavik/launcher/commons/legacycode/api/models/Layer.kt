/*
 * Gson model of a layer: whether to show it, its store, title, message and button labels; only
 * layerButtons has no default.
 */
package net.wellavik.launcher.commons.legacycode.api.models

import com.google.gson.annotations.SerializedName

class Layer(
    @SerializedName("showLayer")
    val showLayer: Boolean? = null,
    @SerializedName("layerStore")
    val layerStore: String? = null,
    @SerializedName("layerTitle")
    val layerTitle: String? = null,
    @SerializedName("layerMessage")
    val layerMessage: String? = null,
    @SerializedName("layerButtons")
    val layerButtons: Array<String>
)
