/*
 * Holds one vendor search hit, and Gson fills each field only from the key named in its
 * annotation, not from the property name.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model

import com.google.gson.annotations.SerializedName

data class RemoteSearchVendorItemEntity(
    @SerializedName("idEmpresa")
    val companyId: String?,
    @SerializedName("nombreEmpresa")
    val name: String?,
    @SerializedName("nombrePoblacion")
    val location: String?
)
