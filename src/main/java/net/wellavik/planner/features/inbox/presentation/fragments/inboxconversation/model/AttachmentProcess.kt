package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model

import java.io.File

data class AttachmentProcess(
    val file: File,
    var upload: Upload
) {
    /**
     * Mutable so progress and cancellation can be updated in place while the upload runs.
     */
    class Upload(
        var name: String? = null,
        val file: File,
        var progress: Int = 0,
        var cancelled: Boolean = false,
    ) {
        // Done once progress reaches 100% and the upload was not cancelled
        fun isFinished(): Boolean = progress >= 100 && !cancelled
    }
}
