/*
 * Shows pending attachment uploads as fixed-width FileUploadCard rows, each bound through
 * AttachmentUploadViewHolder. The adapter owns its list, and updateItems replaces the whole list
 * and redraws every row. Tapping a failed card resets that upload, rebinds it at once and reports
 * its position to onItemClickListener. The card's own cancel control reports its position to
 * onCancelListener.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.features.inbox.InboxDimens
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.views.FileUploadCard
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class InboxConversationAdapter(
    val items: MutableList<AttachmentProcess.Upload> = mutableListOf()
) : RecyclerView.Adapter<AttachmentUploadViewHolder>() {

    var onItemClickListener: ((Int) -> Unit)? = null
    var onCancelListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: AttachmentUploadViewHolder, position: Int) {
        val upload = items[position]
        holder.bind(upload)
        holder.itemView.setSafeOnClickListener {
            // Taps on an upload that is not cancelled do nothing.
            if (upload.cancelled) {
                // This changes the Upload object itself, which is the same object the caller
                // passed to updateItems.
                upload.cancelled = false
                upload.progress = 0
                holder.bind(upload)
                onItemClickListener?.invoke(position)
            }
        }
        (holder.itemView as FileUploadCard).onCancel = {
            onCancelListener?.invoke(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentUploadViewHolder {
        val itemView = FileUploadCard(parent.context)
        // Width comes from a dimension resource, and height wraps the card's content.
        val itemWidth = itemView.context.resources
            .getDimensionPixelOffset(InboxDimens.attachmentCardWidth)
        itemView.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        return AttachmentUploadViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    fun updateItems(items: List<AttachmentProcess.Upload>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
