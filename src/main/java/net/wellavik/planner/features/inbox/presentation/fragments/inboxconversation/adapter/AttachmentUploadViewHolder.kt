/*
 * Binds one attachment upload to a FileUploadCard, showing its file name, its progress and, from
 * the upload's cancelled flag, whether it failed.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.views.FileUploadCard

class AttachmentUploadViewHolder(itemView: FileUploadCard) : RecyclerView.ViewHolder(itemView) {
    /**
     * The adapter calls this again on the same holder after resetting a cancelled upload, so every
     * card field it shows is set on each call.
     */
    fun bind(item: AttachmentProcess.Upload) {
        (itemView as FileUploadCard).apply {
            fileName = item.file.name
            // Progress is capped at 99 while the upload has no name yet
            setProgress(minOf(item.progress, if (item.name == null) 99 else 100))
            setFailure(item.cancelled)
        }
    }
}
