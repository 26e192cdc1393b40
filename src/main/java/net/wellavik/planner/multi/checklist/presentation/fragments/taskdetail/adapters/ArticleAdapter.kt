/*
 * Shows Article items in a RecyclerView, inflating a ChecklistCardItemBinding for each holder and
 * passing taps on a card to onArticleClickListener. The adapter owns its list, and replaceItems
 * swaps the whole content. Each bind attaches a tap action that captures the article at that
 * position, so a recycled holder always reports the item it currently shows.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.multi.checklist.databinding.ChecklistCardItemBinding
import net.wellavik.planner.multi.checklist.presentation.commons.models.Article
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.ArticleViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.bind
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction

class ArticleAdapter(private val articles: MutableList<Article> = mutableListOf()) : RecyclerView.Adapter<ArticleViewHolder>() {

    /**
     * Set from the first parent's context in onCreateViewHolder and reused for every later holder.
     */
    lateinit var layoutInflater: LayoutInflater
    var onArticleClickListener: ((Article) -> Unit)? = null

    fun replaceItems(items: List<Article>) {
        this.articles.clear()
        this.articles.addAll(items)
        // Refreshes everything because no per-item diff is computed, so every visible row is
        // rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        holder.bind(article)

        // The listener is read when the tap happens, not at bind time, so a listener set later
        // still gets clicks.
        holder.itemView.addAnimationWhenTapWithAction { onArticleClickListener?.let { it(article) } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = ChecklistCardItemBinding.inflate(layoutInflater, parent, false)
        return ArticleViewHolder(binding)
    }
}
