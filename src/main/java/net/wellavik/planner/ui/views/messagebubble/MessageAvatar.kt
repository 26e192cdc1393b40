/*
 * Lets message views share avatar logic. Implementers expose the avatar binding and their online
 * state, and the helper object binds the image and online dot against them.
 */
package net.wellavik.planner.ui.views.messagebubble

import androidx.core.view.isVisible
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.planner.ui.databinding.AvatarBinding
import net.wellavik.planner.ui.extensions.loadUrl

interface MessageAvatar {
    val avatarBinding: AvatarBinding
    fun isUserOnline(): Boolean

    object AvatarBindings {
        fun <T> bindAvatar(component: T, url: String?) where T : MessageAvatar {
            // A null or empty URL collapses the image and loads null into it. The online dot then
            // stays hidden whatever isUserOnline returns.
            val avatarVisible = !url.isNullOrEmpty()
            with(component.avatarBinding.image) {
                setVisibleOrGone(avatarVisible)
                loadUrl(if (avatarVisible) url else null)
            }

            component.avatarBinding.online.setVisible(component.isUserOnline() && avatarVisible)
        }

        fun <T> bindOnlineStatus(component: T, value: Boolean) where T : MessageAvatar {
            component.avatarBinding.online
                .setVisible(value && component.avatarBinding.image.isVisible)
        }
    }
}
