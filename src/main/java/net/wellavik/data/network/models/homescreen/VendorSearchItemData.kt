/*
 * Describes one search hit: idEmpresa and nombreEmpresa are declared non-null, while
 * nombrePoblacion may be null.
 */
package net.wellavik.data.network.models.homescreen

data class VendorSearchItemData(
    val idEmpresa: String,
    val nombreEmpresa: String,
    val nombrePoblacion: String?
)
