/*
 * Contract for a file chooser's shared state, whose image-result callback receives the activity
 * result code and intent plus an optional web view.
 */
package net.wellavik.launcher.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.wellavik.planner.ui.views.webview.NestedScrollWebView

interface FileChooserState {
    var selectedUri: Uri?
    var photoPath: String?
    var fileName: String?
    var fileType: String?

    fun onImageResult(activity: Activity, webView: NestedScrollWebView?, resultCode: Int, data: Intent?)
}
