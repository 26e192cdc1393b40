/*
 * Holds one checklist card row and fills its caption, title and image views. Each bind method
 * writes to a separate view, so they can be called in any order.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.databinding.ChecklistCardItemBinding
import net.wellavik.planner.ui.extensions.loadUrl

class ArticleViewHolder(
    val viewBinding: ChecklistCardItemBinding
) : RecyclerView.ViewHolder(viewBinding.root) {
    
    /**
     * Last URL given to bindImageUrl. It stays null until that call and is set before the image
     * load starts.
     */
    var imageUrl: String? = null
    
    fun bindCategory(category: String?) {
        viewBinding.tvArticleCaption.text = category
    }
    
    fun bindImageUrl(url: String?) {
        imageUrl = url
        viewBinding.ivArticleImage.loadUrl(imageUrl)
    }
    
    fun bindTitle(title: String?) {
        viewBinding.tvArticleTitle.text = title
    }
}
