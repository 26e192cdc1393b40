/*
 * Binds one friend row: the name text, an avatar and a click handler that calls the adapter's
 * callback. The avatar shows the image from the friend's URL when one is set and it loads, and
 * otherwise shows the name's first character on a tinted circle. Holders are recycled, so the
 * avatar's views are reset before an image loads, which keeps a previous row's initial from
 * staying visible.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.invisible
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.planner.features.inbox.databinding.ViewHolderFriendBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.Friend
import net.wellavik.planner.ui.databinding.AvatarBinding
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setImageResourceByName
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

internal class FriendViewHolder(
    private val viewBinding: ViewHolderFriendBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(
        friend: Friend,
        onClick: () -> Unit,
    ) {
        bindAvatar(friend = friend)
        bindName(friend = friend)

        itemView.setSafeOnClickListener {
            onClick()
        }
    }

    /**
     * The image is made invisible rather than gone, so it keeps its place in the layout while it
     * loads.
     */
    private fun resetAvatarViews(binding: AvatarBinding) {
        binding.image.invisible()
        binding.initial.gone()
        binding.initialBackground.gone()
    }

    private fun bindAvatar(friend: Friend) {
        with(viewBinding.incMessageAvatar) {
            loadAvatar(binding = this, friend = friend)
        }
    }

    private fun bindName(friend: Friend) {
        with(receiver = viewBinding) {
            name.text = friend.name
        }
    }

    private fun bindInitials(binding: AvatarBinding, friend: Friend) {
        with(receiver = binding) {
            this.image.apply {
                setImageResourceByName(name = null)
                invisible()
            }

            this.initial.apply {
                visible()
                text = friend.name.firstOrNull().toString()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }

            this.initialBackground.apply {
                visible()
                // Falls back to a fixed grey when the colour is null or empty. Any other value
                // goes to Color.parseColor, which throws on text it cannot read.
                val colorHexValue = friend.avatar?.colorHex.takeIf { !it.isNullOrEmpty() } ?: "#C7C9C0"
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorHexValue))
            }
        }
    }

    private fun loadAvatar(
        binding: AvatarBinding,
        friend: Friend,
    ) {
        // A null or empty imageUrl skips loading and draws the initial at once, and a failed load
        // ends on the same initials path.
        friend.avatar?.imageUrl.takeIf { !it.isNullOrEmpty() }?.let { imageUrl ->
            with(receiver = binding) { this.image }.apply {
                resetAvatarViews(binding = binding)

                loadUrl(
                    url = imageUrl,
                    onResourceReady = { visible() },
                    onLoadFailed = { bindInitials(binding = binding, friend = friend) },
                )
            }
        } ?: run {
            bindInitials(binding = binding, friend = friend)
        }
    }
}
