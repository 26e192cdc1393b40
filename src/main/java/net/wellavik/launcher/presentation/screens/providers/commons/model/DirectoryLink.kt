/*
 * A link with title, counter text and url, valid only when title and url are both non-empty.
 */
package net.wellavik.launcher.presentation.screens.providers.commons.model

import androidx.annotation.Keep

@Keep
class DirectoryLink(val title: String?, val counter: String?, val url: String?) {
    val isValid: Boolean
        get() = !title.isNullOrEmpty() && !url.isNullOrEmpty()
}
