/*
 * Holds the progress row shown while another page loads. It has no bind step, so create is its
 * only setup. create inflates the layout against the parent without attaching it and leaves the
 * attaching to RecyclerView.
 */
package net.wellavik.planner.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.planner.ui.databinding.ProgressFrameBinding

class PaginationLoadingViewHolder(viewBinding: ProgressFrameBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    companion object {
        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val itemBinding = ProgressFrameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PaginationLoadingViewHolder(itemBinding)
        }
    }
}
