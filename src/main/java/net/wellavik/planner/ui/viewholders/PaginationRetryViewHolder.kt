/*
 * Holds a row with a retry button for a failed page load. create inflates the row without
 * attaching it and passes onRetry to the constructor. The init block sets the button listener
 * once, so every click for the holder's whole life calls that same callback.
 */
package net.wellavik.planner.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ButtonRowBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class PaginationRetryViewHolder(viewBinding: ButtonRowBinding, onRetry: () -> Unit) :
    RecyclerView.ViewHolder(viewBinding.root) {

    init {
        viewBinding.btnRetry.setSafeOnClickListener {
            onRetry()
        }
    }

    companion object {
        fun create(parent: ViewGroup, onRetry: () -> Unit): RecyclerView.ViewHolder {
            val itemBinding = ButtonRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PaginationRetryViewHolder(itemBinding, onRetry)
        }
    }
}
