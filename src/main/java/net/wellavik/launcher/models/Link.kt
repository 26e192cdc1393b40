/*
 * A title and URL pair, both empty strings by default.
 */
package net.wellavik.launcher.models

import androidx.annotation.Keep

@Keep
class Link constructor(val title: String = "", val url: String = "")
