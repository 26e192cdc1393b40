/*
 * Declares callbacks for home-screen cards covering selection, URL launching, event tracking,
 * dismissal, retry and view-holder binding, with behavior left to implementers.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory

import androidx.recyclerview.widget.RecyclerView

interface CardActionHandler {
    fun onCardSelected(position: Int)
    fun launchUrl(url: String, anchor: String? = null)
    fun launchUrlWithSession(url: String, anchor: String? = null)
    /**
     * Action and label default to null, so callers must supply only a category.
     */
    fun trackCustomEvent(category: String, action: String? = null, label: String? = null)
    fun dismiss()
    fun onRetry()
    fun bindViewHolder(holder: RecyclerView.ViewHolder)
}
