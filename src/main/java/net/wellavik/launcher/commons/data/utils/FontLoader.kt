/*
 * Looks up font resources by name at runtime and returns the loaded Typeface, or Typeface.DEFAULT
 * when loading returns null. The three named getters only pass fixed resource names to loadFont.
 */
package net.wellavik.launcher.commons.data.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {

    fun getProximaNovaLight(context: Context): Typeface {
        return loadFont(context, "proximanovalight")
    }

    fun getProximaNovaRegular(context: Context): Typeface {
        return loadFont(context, "proximanovaregular")
    }

    fun getProximaNovaSemibold(context: Context): Typeface {
        return loadFont(context, "proximanovasemibold")
    }

    fun loadFont(context: Context, fontName: String): Typeface {
        // getIdentifier returns 0 when no font resource with this name exists in the package.
        val fontResId = context.resources.getIdentifier(fontName, "font", context.packageName)
        return ResourcesCompat.getFont(context, fontResId) ?: Typeface.DEFAULT
    }
}
