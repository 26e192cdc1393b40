/*
 * Binds a list of discussion types to button rows in a RecyclerView. Each button shows the type's
 * text and colour and passes its url and tracking value to callback on click. Items change only
 * through replaceItems, which leaves the redraw to the caller.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType

/**
 * items is the backing list read by getItemCount and onBindViewHolder. replaceItems clears and
 * refills it in place.
 */
internal class DiscussionTypeAdapter(
    val items: ArrayList<DiscussionType> = arrayListOf(),
    val callback: (url: String, tracking: String?) -> Unit
) :
    RecyclerView.Adapter<DiscussionTypeAdapter.DiscussionTypeHolder>() {

    inner class DiscussionTypeHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: DiscussionType) {
            containerView.findViewById<MaterialButton>(ViewIds.discussion_type_button)?.text = item.text
            // Color.parseColor throws IllegalArgumentException when item.color cannot be parsed,
            // so a bad colour fails the bind.
            containerView.findViewById<MaterialButton>(ViewIds.discussion_type_button)?.setBackgroundColor(
                Color.parseColor(item.color)
            )
            containerView.findViewById<MaterialButton>(ViewIds.discussion_type_button)?.setOnClickListener {
                callback(item.url, item.tracking)
            }
        }
    }

    /**
     * Does not notify the adapter, so the caller must, as DiscussionTypesView.setItems does.
     */
    fun replaceItems(newItems: List<DiscussionType>) {
        items.clear()
        items.addAll(newItems)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DiscussionTypeHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscussionTypeHolder {
        return DiscussionTypeHolder(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.item_discussion_type, parent, false
            )
        )
    }
}
