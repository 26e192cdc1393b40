/*
 * Shows pending guests in a RecyclerView, one row per guest with a name, an email and two tappable
 * images. Tapping an image tints it and bounces it, and when the animation ends the row's guest id
 * goes to the reject or confirm callback given to the constructor. The adapter owns the mutable
 * list, and removeGuestById and replaceGuests change it and send the matching change notice so the
 * rows stay in step with it.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.pending.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.planner.multi.guestlist.GuestColorIds
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderPendingFormItemBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.PendingGuest
import net.wellavik.planner.ui.extensions.animateScaleUp
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

internal class PendingGuestAdapter(private val items: MutableList<PendingGuest>, private val onRejectClicked: (Int) -> Unit, private val onConfirmClicked: (Int) -> Unit) : RecyclerView.Adapter<PendingGuestAdapter.GuestViewHolder>() {

    /**
     * Returns the backing list itself as read-only, so it reflects later removals and
     * replacements.
     */
    val pendingGuests: List<PendingGuest> get() = items

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
        val binding = ViewHolderPendingFormItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GuestViewHolder(binding)
    }

    inner class GuestViewHolder(private var binding: ViewHolderPendingFormItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both images are reset on each bind because holders are recycled, and a row may still
         * carry the tint and scale from a tap on a previous guest.
         */
        fun bind(item: PendingGuest) {
            binding.tvGuestName.text = item.getFullName()
            binding.tvGuestEmail.text = item.email

            binding.icon.applyDefaultStyle()
            // The icon rejects and the avatar confirms, and each handler keeps the bound item so
            // its callback gets this row's guest id.
            binding.icon.setSafeOnClickListener(RejectClickHandler(binding.icon, this, item))

            binding.avatar.applyDefaultStyle()
            binding.avatar.setSafeOnClickListener(ConfirmClickHandler(binding.avatar, this, item))
        }

        // Applies the default tint at normal scale, without a visible animation.
        fun ImageView.applyDefaultStyle() {
            applyTintAndBounce(this, 1.0f, GuestColorIds.iconDefault, 0L, 0, null)
        }

        /**
         * Tints with SRC_IN, which paints the color over the image's opaque pixels, then runs the
         * scale with a bounce. A tap uses the defaults, so the image bounces to 1.2 over 500 ms
         * and then the callback gets the guest id.
         */
        fun applyTintAndBounce(
            imageView: ImageView,
            scale: Float = 1.2f,
            @ColorRes colorResId: Int,
            duration: Long = 500L,
            guestId: Int,
            onAnimationEnd: ((Int) -> Unit)?
        ) {
            imageView.setColorFilter(
                imageView.context.getColorCompat(colorResId),
                PorterDuff.Mode.SRC_IN
            )

            imageView.animateScaleUp(targetScale = scale, duration = duration, interpolator = BounceInterpolator())
                .addListener(AnimationEndListener(onAnimationEnd, guestId))
        }

        /**
         * Passes the id on when the animation ends, and a null callback, as in the default style,
         * makes it do nothing.
         */
        private inner class AnimationEndListener(private val onEnd: ((Int) -> Unit)?, private val guestId: Int) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke(guestId)
            }
        }

        private inner class RejectClickHandler(private val view: ImageView, private val holder: GuestViewHolder, private val guest: PendingGuest) : (View) -> Unit {
            override fun invoke(clicked: View) {
                holder.applyTintAndBounce(
                    imageView = view,
                    colorResId = GuestColorIds.iconReject,
                    guestId = guest.id,
                    onAnimationEnd = onRejectClicked
                )
            }
        }

        private inner class ConfirmClickHandler(private val view: ImageView, private val holder: GuestViewHolder, private val guest: PendingGuest) : (View) -> Unit {
            override fun invoke(clicked: View) {
                holder.applyTintAndBounce(
                    imageView = view,
                    colorResId = GuestColorIds.iconConfirm,
                    guestId = guest.id,
                    onAnimationEnd = onConfirmClicked
                )
            }
        }
    }

    /**
     * Removes the first guest with this id and notifies only that position, so just that row
     * animates out.
     */
    fun removeGuestById(guestId: Int) {
        val index = items.indexOfFirst { it.id == guestId }
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Copies the new guests into the owned list and redraws every row.
     */
    fun replaceGuests(newItems: List<PendingGuest>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
