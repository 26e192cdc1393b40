/*
 * Builds a one-line debug string, where a null class name or tag prints as "null".
 */
package net.wellavik.libs.lib_tracking.utils

class TrackingDebugFormatter {
    fun format(hasInternet: Boolean, className: String?, msgTag: String?): String =
        "Class: $className, has internet: $hasInternet, desc: $msgTag"
}
