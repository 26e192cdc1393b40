/*
 * Inflates the discussion-type layout into this frame, attaches a DiscussionTypeAdapter to its
 * list and wires the close button to onClose. setItems then swaps the whole list and rebinds every
 * row.
 */
package net.wellavik.launcher.presentation.community.creatediscussion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.community.creatediscussion.model.DiscussionType

class DiscussionTypesView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val callback: (url: String, tracking: String?) -> Unit,
    onClose: View.OnClickListener
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val adapter: DiscussionTypeAdapter by lazy {
        DiscussionTypeAdapter(callback = callback)
    }

    init {
        // Inflation must come first, because the list and the close button are looked up from the
        // views it adds to this frame.
        FrameLayout.inflate(context, LayoutIds.view_discussion_types, this)

        findViewById<RecyclerView>(ViewIds.discussion_types).adapter = adapter

        findViewById<ImageView>(ViewIds.close_button).setOnClickListener(onClose)
    }

    fun setItems(items: List<DiscussionType>) {
        adapter.replaceItems(items)
        // Rebinds every row, because replaceItems signals no change itself.
        adapter.notifyDataSetChanged()
    }
}
