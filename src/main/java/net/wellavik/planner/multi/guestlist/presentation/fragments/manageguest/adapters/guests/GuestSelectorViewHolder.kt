/*
 * Paints one guest selector row from the values the adapter pushes through its setters on each
 * bind. Hover rows get their own title colour and icon tint, selection colours the divider, and an
 * empty title falls back to a default string. Each setter also records its value in a private
 * field.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests

import android.graphics.PorterDuff

import androidx.recyclerview.widget.RecyclerView

import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderGuestSelectorItemBinding

internal class GuestSelectorViewHolder(private val binding: ViewHolderGuestSelectorItemBinding) : RecyclerView.ViewHolder(binding.root) {

    private var title: String? = null

    fun setTitle(value: String?) {
        // A null or empty title shows the default guest title resource instead.
        title = if (value.isNullOrEmpty()) {
            itemView.context.getString(GuestlistResourceIds.default_guest_title)
        } else {
            value
        }
        binding.tvHolderGuestHeadSelectorTitle.text = title
    }

    private var icon: Int? = null

    fun setIcon(icon: Int?) {
        this.icon = icon
        // A null icon clears the image, so a recycled row does not keep its previous picture.
        if (icon != null) {
            binding.avatarImage.setImageResource(icon)
        } else {
            binding.avatarImage.setImageDrawable(null)
        }
    }

    private var hovered = false

    fun setHovered(hover: Boolean) {
        hovered = hover

        val titleColor = if (hover) GuestListColorIds.hover_item_color else GuestListColorIds.item_title_color
        setTitleColor(itemView.context.getColorCompat(titleColor))

        // Hover rows use one colour for both text and icon; other rows use separate title and tint
        // colours.
        val tintColor = if (hover) GuestListColorIds.hover_item_color else GuestListColorIds.item_icon_tint
        setIconTint(itemView.context.getColorCompat(tintColor))
    }

    fun setStateNoop(value: Boolean) = Unit

    private var selected = false

    fun setSelected(value: Boolean) {
        selected = value

        // Unselected rows get a transparent divider.
        val color = if (value) GuestListColorIds.selected_item_background else android.R.color.transparent
        binding.divider.setBackgroundColor(itemView.context.getColorCompat(color))
    }

    fun setIconTint(tint: Int?) {
        // A null tint leaves any earlier filter in place; SRC_IN paints the tint over the icon's
        // opaque pixels.
        tint?.let {
            binding.avatarImage.setColorFilter(it, PorterDuff.Mode.SRC_IN)
        }
    }

    fun setTitleColor(color: Int) {
        binding.tvHolderGuestHeadSelectorTitle.setTextColor(color)
    }
}
