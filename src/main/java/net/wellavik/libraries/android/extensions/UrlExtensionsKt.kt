package net.wellavik.libraries.android.extensions

import android.net.Uri
import java.net.URL

/**
 * Compares scheme, host and path, adding the query only when compareQuery is true.
 */
fun URL.isEqual(uri: Uri, compareQuery: Boolean): Boolean =
    if (compareQuery) {
        protocol == uri.scheme && host == uri.host && path == uri.path && query == uri.query
    } else {
        protocol == uri.scheme && host == uri.host && path == uri.path
    }

fun URL.matchesUri(uri: Uri, compareQuery: Boolean): Boolean = isEqual(uri, compareQuery)
