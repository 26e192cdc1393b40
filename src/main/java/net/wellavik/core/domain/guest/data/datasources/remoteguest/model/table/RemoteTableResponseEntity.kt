/*
 * Bundles one table with the custom table types and table items it comes with, all optional.
 */
package net.wellavik.core.domain.guest.data.datasources.remoteguest.model.table

import com.google.gson.annotations.SerializedName

/**
 * Gson fills customTableTypes from "customTableTypeList" or "customTableTypes", and tableItemList
 * from "tableItemList" or "tables"; a list missing under both keys stays null.
 */
data class RemoteTableResponseEntity(
    @SerializedName(value = "customTableTypeList", alternate = ["customTableTypes"])
    val customTableTypes: List<RemoteCustomTableTypeEntity>? = null,
    val table: RemoteTableEntity? = null,
    @SerializedName(value = "tableItemList", alternate = ["tables"])
    val tableItemList: List<RemoteTableItemEntity>? = null,
)
