/*
 * Returning true claims an element start or end from the default HTML handling.
 */
package net.wellavik.planner.ui.classes.helpers.html

import android.text.Editable
import org.xml.sax.Attributes

interface TagInterceptor {
    fun handleElement(opening: Boolean, tag: String, output: Editable?, attrs: Attributes?): Boolean
}
