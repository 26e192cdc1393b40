package net.wellavik.planner.features.vendor_search.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The icon and url default to empty, while categoryId and name are required. Parcelable, so the
 * vendor search keeps it in its arguments.
 */
@Keep
@Parcelize
data class VendorSearchCategory(
    val categoryId: Int,
    val name: String,
    val icon: String = "",
    val url: String = ""
) : Parcelable
