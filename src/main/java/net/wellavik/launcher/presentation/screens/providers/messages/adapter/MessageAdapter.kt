/*
 * Feeds a RecyclerView from a MessagesView provider: the row count and each row's Message come
 * from the provider, and every row inflates the same layout. Binding is handed to a
 * MessageItemView, which picks header, message or footer content by position. Taps on middle rows
 * pass the message's url to the provider's addMessage.
 */
package net.wellavik.launcher.presentation.screens.providers.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import uy.com.casamiento.launcher.R

class MessageAdapter(private val provider: MessagesView?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null provider yields an empty list.
     */
    override fun getItemCount() = provider?.count ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = R.layout.item_list_directory_message
        val view = LayoutInflater.from(viewGroup.context).inflate(layoutId, viewGroup, false)

        return MessageViewHolder(view)
    }

    fun getMessage(position: Int) = provider?.getMessage(position)

    inner class MessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        // Remembers the last bound position so onClick can look the message up again; it stays
        // null until the first bind.
        private var position:Int? = null
        private var binder: MessageItemView? = MessageItemView(itemView)

        init {
            itemView.setOnClickListener(this)
        }

        fun bind(position: Int) {
            this.position = position
            val item = getMessage(position)
            binder?.bind(item, position, itemCount, provider)
        }

        override fun onClick(view: View) {
            this.position?.let {
                // Only middle rows react here; with itemCount 5, positions 1 to 3 do, while the
                // header at 0 and the footer at 4 rely on their own buttons.
                if (it > 0 && it < itemCount - 1) {
                    val message = getMessage(it)

                    message?.url?.let { provider?.addMessage(it) }
                }
            }
        }
    }
}
