/*
 * Turns Base64-encoded gallery events into stored items and opens GalleryActivity on them.
 * handleEvent decodes the payload, then either stores parsed items, with VendorInfo for the
 * extended variant, or records the activity and emits the clicked position through events. The
 * subscription made in init throttles those emissions and calls openGalleryAt with the recorded
 * activity. Opening keeps only items in the clicked item's type group, renumbers them, and passes
 * the list and the new index as intent extras. An item event has effect only after a gallery event
 * has stored items.
 */
package net.wellavik.planner.features.gallery.managers

import android.app.Activity
import android.content.Intent
import android.util.Base64
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.wellavik.planner.features.gallery.activities.GalleryActivity
import net.wellavik.planner.features.gallery.models.GalleryItem
import net.wellavik.planner.features.gallery.models.VendorInfo
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

class GalleryManager {
    /**
     * Event type names matched in handleEvent; the two item types are handled identically.
     */
    private val typeGallery = "GALLERY"
    private val typeGalleryItem = "GALLERY_ITEM"
    private val typeGalleryExtended = "GALLERY_EXTENDED"
    private val typeGalleryExtendedItem = "GALLERY_EXTENDED_ITEM"

    /**
     * Reflects only the type of the most recent gallery or extended event.
     */
    val isExtended get() = extended

    private var activity: Activity? = null
    private var items: List<GalleryItem>? = null
    /**
     * Written only after a fully parsed extended event, so a plain gallery event leaves the
     * earlier value in place.
     */
    var extendedConfig: VendorInfo? = null
        private set

    private var extended = false

    private var emitter: ObservableEmitter<Int>? = null
    /**
     * emitter is assigned when the init subscription reaches this create block, and until then
     * onNext calls in handleEvent are skipped by the safe call.
     */
    val events: Observable<Int> = Observable.create { emitter = it }

    init {
        subscribe()
    }

    fun handleEvent(type: String?, dataEncoded: String?, activity: Activity) {
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        val json = String(Base64.decode(dataEncoded, Base64.DEFAULT))

        when (type) {
            typeGallery -> {
                // extendedConfig is not reset here.
                extended = false
                items = GalleryItem.parseGallery(json, false).toList()

            }
            typeGalleryItem, typeGalleryExtendedItem -> {
                this.activity = activity
                // For item events the payload is a decimal position, e.g. "4" emits 4; any other
                // text makes toInt throw NumberFormatException.
                emitter?.onNext(json.toInt())
            }
            typeGalleryExtended -> {
                // Set before parsing, so it stays true even if parsing below throws.
                extended = true

                try {
                    val jsonObject = JSONObject(json)

                    // customDimensions is optional, but each get call below throws JSONException
                    // when its key is missing, leaving items and extendedConfig unchanged.
                    val dimensions =
                        if (jsonObject.has("customDimensions")) jsonObject.getJSONObject("customDimensions") else null
                    val use = jsonObject.getBoolean("use_analytics")
                    val contactarUrl = jsonObject.getString("contactar_url")
                    val contactarAnchor = jsonObject.getString("contactar_anchor")
                    val uselead = jsonObject.getBoolean("use_lead")
                    val phone = jsonObject.getString("phone")
                    val reduced = jsonObject.getString("reduced")
                    val path = jsonObject.getString("path")
                    val idEmpresa = jsonObject.getInt("id_empresa")

                    extendedConfig = VendorInfo(
                        use,
                        contactarUrl,
                        contactarAnchor,
                        uselead,
                        phone,
                        reduced,
                        path,
                        idEmpresa,
                        dimensions
                    )

                    items = GalleryItem.parseGallery(json, true).toList()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun openGalleryAt(position: Int, activity: Activity) {
        val items = items
        // Null or empty items open nothing.
        if (!items.isNullOrEmpty()) {
            // Filled by filterAndFindPosition, and the returned index points into this list, not
            // the original one.
            val galleryItems = ArrayList<GalleryItem>()
            openGallery(activity, galleryItems, filterAndFindPosition(items, galleryItems, position))
        }
    }

    fun openGallery(activity: Activity, items: List<GalleryItem>, newGalleryPosition: Int) {
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes that
        // type.
        val intent = Intent(activity, GalleryActivity::class.java)
            .putParcelableArrayListExtra(
                "GalleryActivity\$GalleryItems",
                ArrayList(items)
            )
            .putExtra("GalleryActivity\$GalleryPosition", newGalleryPosition)
        activity.startActivity(intent)
    }

    private fun subscribe() {
        events
            .subscribeOn(Schedulers.io())
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                object : Observer<Int> {
                    // Errors and completion are ignored, and the subscription is never disposed.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(position: Int) {
                        // Uses the activity recorded by the latest item event.
                        activity?.let { activity ->
                            openGalleryAt(position, activity)
                        }
                    }
                }
            )
    }

    /**
     * Keeps items of the clicked item's group and returns its index among them; for example, types
     * photo, video, photo with positions 0, 1, 2 and a click on 2 yield both photos renumbered 0
     * and 1, and 1 is returned. Any exception, such as an out-of-range index, returns 0 with
     * output as filled so far.
     */
    fun filterAndFindPosition(items: List<GalleryItem>, output: MutableList<GalleryItem>, clickedItemPosition: Int): Int {
        var startPosition = 0
        try {
            val clickedItem: GalleryItem = items[clickedItemPosition]
            val map: HashMap<String, String> = HashMap()

            if (clickedItem.type == "videorama" || clickedItem.type == "photo") {
                map["videorama"] = ""
                map["photo"] = ""
            } else if (clickedItem.type == "video" || clickedItem.type == "embedded") {
                map["video"] = ""
                map["embedded"] = ""
            } else if (clickedItem.type == "tour") {
                map["tour"] = ""
            }

            startPosition = copyMatchingItems(items, output, map, clickedItemPosition)

        } catch (ignored: Exception) {
        }

        return startPosition
    }

    private fun copyMatchingItems(items: List<GalleryItem>, output: MutableList<GalleryItem>, map: HashMap<String, String>, clickedItemPosition: Int): Int {
        var galleryPosition = 0
        var index = 0
        for (originalItem in items) {
            val type = originalItem.type

            if (type != null && matchesFilter(type, map)) {

                // Compares the stored position field with the clicked index, so the two must agree
                // for the returned index to be found.
                if (originalItem.position == clickedItemPosition) {
                    galleryPosition = index
                }

                // Each copy gets its index in output as its position, and all other fields are
                // carried over.
                val item = GalleryItem(
                    originalItem.type,
                    originalItem.url,
                    index,
                    originalItem.title,
                    originalItem.mode,
                    originalItem.description,
                    originalItem.screenshot,
                    originalItem.sortIndex
                )
                output.add(item)
                index++
            }
        }

        return galleryPosition
    }

    private fun matchesFilter(type: String, map: HashMap<String, String>?): Boolean {
        // A null map would match every type, but the only caller always passes a non-null one.
        return map?.containsKey(type) ?: true
    }
}
