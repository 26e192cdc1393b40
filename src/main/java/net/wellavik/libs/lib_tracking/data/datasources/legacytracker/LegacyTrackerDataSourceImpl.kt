package net.wellavik.libs.lib_tracking.data.datasources.legacytracker

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import kotlin.reflect.KClass
import net.wellavik.data.base.TrackingInfo
import net.wellavik.launcher.tracking.utils.TrackingHelper

/**
 * Fires trackings using legacy tracking system
 */
internal class LegacyTrackerDataSourceImpl(private val legacyAnalyticsUtils: TrackingHelper) :
    LegacyTrackerDataSource {

    /**
     * Input that fails to map to TrackingInfo is dropped without error, so no tracking fires.
     */
    override fun track(info: JsonElement) {
        val trackingInfo: TrackingInfo? = info.fromJson(TrackingInfo::class)
        if (trackingInfo != null) {
            legacyAnalyticsUtils.trackInfo(trackingInfo)
        }
    }

    override fun trackEvent(category: String, action: String, label: String, value: Int, value2: Int) {
        // The arguments are written as escaped JSON string literals. For example, category
        // "a", action "b", label "c", value 1 and value2 2 give ga_trackEventAll("a", "b", "c", 1,
        // 2);
        val gson = Gson()
        val js = "ga_trackEventAll(${gson.toJson(category)}, ${gson.toJson(action)}, ${gson.toJson(label)}, $value, $value2);"
        legacyAnalyticsUtils.runJavascript(js)
    }

    /**
     * Returns null only on JsonSyntaxException; other exceptions propagate to the caller.
     */
    private fun <T : Any> JsonElement.fromJson(type: KClass<T>): T? {
        val gson = Gson()
        return try {
            gson.fromJson(this, type.java)
        } catch (e: JsonSyntaxException) {
            Log.d(this@fromJson.javaClass.simpleName, "", e)
            null
        }
    }
}
