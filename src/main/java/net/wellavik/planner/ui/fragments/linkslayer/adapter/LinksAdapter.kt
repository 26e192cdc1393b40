/*
 * Binds each LinkDetail to a link card row: an image loaded from the item's url or a tinted
 * placeholder, a title and subtitle that are hidden when empty, and a click that passes the item's
 * caption and meta to onItemClick. The list is fixed at construction, and every row is inflated as
 * a LinkViewHolder.
 */
package net.wellavik.planner.ui.fragments.linkslayer.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.show
import net.wellavik.planner.ui.ColorRes
import net.wellavik.planner.ui.DrawableRes
import net.wellavik.planner.ui.databinding.ViewHolderLinkCardBinding
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkDetail
import net.wellavik.planner.ui.fragments.linkslayer.model.LinkLayerModel.LinkMeta

public class LinksAdapter(
    public val itemList: List<LinkDetail>,
    private val onItemClick: ((url: String, meta: LinkMeta?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a LinkViewHolder, so this check always
        // passes.
        if (viewHolder is LinkViewHolder) {
            viewHolder.bind(itemList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewHolderLinkCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LinkViewHolder(binding)
    }

    public inner class LinkViewHolder(public val viewBinding: ViewHolderLinkCardBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        public fun bind(item: LinkDetail): Unit = with(viewBinding) {
            image.also { imageView ->
                val urlImage = item.url?.takeIf { it.isNotEmpty() }

                if (urlImage != null) {
                    // Removes the placeholder tint that a recycled view may still carry, which
                    // would otherwise colour the loaded image.
                    imageView.clearColorFilter()
                    // A failed load falls back to the placeholder, as a null or empty url does.
                    imageView.loadUrl(
                        url = urlImage,
                        onLoadFailed = { imageView.applyPlaceholder() }
                    )
                } else {
                    imageView.applyPlaceholder()
                }
            }

            title.also { textView ->
                val titleText = item.title

                // Both branches set visibility because a recycled holder may still be hidden from
                // an earlier item.
                if (!titleText.isNullOrEmpty()) {
                    textView.show()
                    textView.text = titleText
                } else {
                    textView.hide()
                }
            }

            subtitle.also { textView ->
                val subtitleText = item.subtitle

                if (!subtitleText.isNullOrEmpty()) {
                    textView.show()
                    textView.text = subtitleText
                } else {
                    textView.hide()
                }
            }

            root.also { view ->
                val caption = item.caption

                // Clearing first drops the listener of the row's previous item. With a null
                // caption, a tap on the row then does nothing; a non-null caption is passed as the
                // url.
                view.setOnClickListener(null)
                if (caption != null) {
                    view.setSafeOnClickListener { onItemClick?.invoke(caption, item.meta) }
                }
            }
        }
    }

    private fun ImageView.applyPlaceholder() {
        setImageResource(DrawableRes.linkPlaceholder)
        // SRC_IN keeps the drawable's shape and paints it in the tint colour.
        setColorFilter(
            context.getColorCompat(ColorRes.linkPlaceholderTint),
            PorterDuff.Mode.SRC_IN
        )
    }
}
