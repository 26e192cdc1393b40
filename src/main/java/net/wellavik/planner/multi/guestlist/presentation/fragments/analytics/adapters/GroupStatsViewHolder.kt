/*
 * Shows one group row: a name, an attendance bar whose count is also written as text, and a tint
 * on the bar's filled layer. The adapter supplies max, progress and color in that order.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters

import android.graphics.drawable.LayerDrawable
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderAnalyticsGuestGroupBinding

class GroupStatsViewHolder(val binding: ViewHolderAnalyticsGuestGroupBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindName(name: String?) {
        binding.tvGroupName.text = name
    }

    /**
     * The label gets the raw count, not a percentage.
     */
    fun bindProgress(progress: Int) {
        binding.pbGroupAttendanceProgress.progress = progress
        binding.tvGroupAttendance.text = progress.toString()
    }

    fun bindMax(max: Int) {
        binding.pbGroupAttendanceProgress.max = max
    }

    /**
     * Tints only when the bar's drawable is a LayerDrawable with an android.R.id.progress layer;
     * otherwise nothing changes. A null color falls back to the module's default progress color.
     */
    fun bindColor(color: Int?) {
        val drawable = binding.pbGroupAttendanceProgress.progressDrawable
        val layerDrawable = drawable as? LayerDrawable

        layerDrawable?.let {
            it.findDrawableByLayerId(android.R.id.progress)?.let { item ->

                val finalColor = when {
                    color != null -> color
                    else -> {
                        binding.root.context.getColorCompat(GuestListColorIds.progressDefault)
                    }
                }
                item.setTint(finalColor)
            }
        }
    }
}
