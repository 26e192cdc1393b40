package net.wellavik.planner.features.vendor_search.models

import androidx.annotation.Keep

/**
 * Clase que contiene la información de un proveedor obtenido en la busqueda
 *
 * @property companyId CompanyId del proveedor
 * @property name Nombre del proveedor
 * @property location Ubicación del proveedor
 */
@Keep
data class SearchVendorItem(
    val companyId: String,
    val name: String,
    val location: String
)
