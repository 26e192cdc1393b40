/*
 * Converts dp to pixels with the application's display metrics, reads the status bar height by
 * reflection and builds URL objects from strings.
 */
package net.wellavik.launcher.utils

import android.util.TypedValue
import java.net.URL
import net.wellavik.launcher.MainApplication

object DisplayUtils {

    private val deviceOverrides: Map<String, String> = mapOf(
        "HUAWEI" to "ALE-L21"
    )

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val metrics = MainApplication.getInstance().resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        var result = 0
        try {
            // Reads the status_bar_height field of the internal dimen class by name to get a
            // resource id. Any exception in this chain, or in the lookup below, leaves the result
            // at 0.
            val resourceId =
                Class.forName("com.android.internal.R\$dimen").newInstance()?.let { r ->
                    r::class.java.getField("status_bar_height").get(r)?.toString()?.toInt()
                } ?: 0
            result =
                MainApplication.getInstance().resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun toUrl(url: String?): URL = URL(url)
}
