/*
 * Models one gallery entry that is parsed from JSON and passed between Android components as a
 * Parcelable. parseGallery reads either a bare JSON array or the "gallery" array of an object into
 * items, then sorts them by position with PositionComparator. The Parcel constructor and
 * writeToParcel move the same eight fields in the same order. Title and description keep their raw
 * strings and convert them only when read.
 */
package net.wellavik.planner.features.gallery.models

import android.os.Parcel
import android.os.Parcelable
import net.wellavik.libraries.android.extensions.toHtml
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GalleryItem(
    @get:JvmName("getType") val type: String?,
    @get:JvmName("getUrl") val url: String?,
    @get:JvmName("getPosition")var position: Int,
    @get:JvmName("getRawTitle") private val rawTitle: String?,
    @get:JvmName("getMode") val mode: String?,
    @get:JvmName("getRawDescription") private val rawDescription: String?,
    @get:JvmName("getScreenshot") val screenshot: String?,
    @get:JvmName("getSortIndex") val sortIndex: Int
) : Parcelable {

    /**
     * Kotlin evaluates named arguments in the order written, so these reads run in the same order
     * writeToParcel writes. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        url = parcel.readString(),
        position = parcel.readInt(),
        rawTitle = parcel.readString(),
        screenshot = parcel.readString(),
        rawDescription = parcel.readString(),
        mode = parcel.readString(),
        sortIndex = parcel.readInt()
    )

    /**
     * Recomputed on each read by passing rawTitle through the toHtml extension and back to a
     * String. A null raw title gives null.
     */
    val title: String?
        @JvmName("getTitle")
        get() = rawTitle?.toHtml()?.toString()

    val description: String?
        @JvmName("getDescription")
        get() = rawDescription?.toHtml()?.toString()

    class PositionComparator : Comparator<GalleryItem> {

        // Sorts by ascending position. If either item is null, the two count as equal.
        override fun compare(o1: GalleryItem?, o2: GalleryItem?): Int {
            o1?.let { item ->
                o2?.let {
                    return item.position.compareTo(it.position)
                }
            }
            return 0
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(url)
            writeInt(position)
            writeString(rawTitle)
            writeString(screenshot)
            writeString(rawDescription)
            writeString(mode)
            writeInt(sortIndex)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryItem> = object : Parcelable.Creator<GalleryItem> {
            override fun createFromParcel(parcel: Parcel): GalleryItem {
                return GalleryItem(parcel)
            }

            override fun newArray(size: Int): Array<GalleryItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Null data gives an empty list. A JSONException, such as a missing "title", is printed
         * and stops the loop, but items added before it are still returned. Mode, description and
         * screenshot may be absent, and sortIndex copies position. For example, positions 3, 1, 2
         * come back in the order 1, 2, 3.
         */
        fun parseGallery(data: String?, jsGallery: Boolean): List<GalleryItem> {
            val list = mutableListOf<GalleryItem>()

            data?.let {
                try {
                    val array: JSONArray = if (jsGallery) {
                        JSONObject(it).getJSONArray("gallery")
                    } else {
                        JSONArray(it)
                    }

                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        list.add(GalleryItem(
                            type = item.getString("type"),
                            url = item.getString("url"),
                            position = item.getInt("position"),
                            rawTitle = item.getString("title"),
                            mode = item.takeIf { it.has("mode") }?.getString("mode"),
                            rawDescription = item.takeIf { it.has("description") }?.getString("description"),
                            screenshot = item.takeIf { it.has("screenshot") }?.getString("screenshot"),
                            sortIndex = item.getInt("position")
                        ))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            return list.sortedWith(PositionComparator())
        }
    }
}
