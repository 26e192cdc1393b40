/*
 * Returns the app's custom URL scheme, read from a string resource through the Context the caller
 * passes.
 */
package net.wellavik.planner.android.managers.media

import android.content.Context
import net.wellavik.planner.android.R

object CustomSchemeProvider {
    fun getCustomScheme(context: Context): String {
        return context.getString(R.string.custom_scheme)
    }
}
