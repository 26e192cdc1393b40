/*
 * One deal row; only isChecked is mutable, starting false.
 */
package net.wellavik.domain.homescreen.deals

data class DealItemEntity(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    var isChecked: Boolean = false
)
