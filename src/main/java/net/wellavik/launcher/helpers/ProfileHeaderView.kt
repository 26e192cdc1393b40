/*
 * A FrameLayout that inflates a profile header and shows either a login button or the signed-in
 * user's name, role, message badge and avatar, all taken from userMenu. Construction inflates and
 * binds the views, then calls bindMenu while userMenu is still null, so the logged-out state shows
 * first. After assigning userMenu, callers must call bindMenu again. Clicks go to the constructor
 * lambdas, and bindMenu also passes the menu to updateHomeTab and sets the launcher icon badge
 * through ShortcutBadger.
 */
package net.wellavik.launcher.helpers

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.makeramen.roundedimageview.RoundedImageView
import me.leolin.shortcutbadger.ShortcutBadger
import net.wellavik.launcher.commons.legacycode.api.models.UserMenu
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.setVisibleIf
import net.wellavik.planner.ui.extensions.loadUrl
import uy.com.casamiento.launcher.R

class ProfileHeaderView(
    context: Context,
    private val updateHomeTab: (UserMenu?) -> Unit,
    private val onMoreMenuMessagesClicked: (String?) -> Unit,
    private val onMoreMenuProfileClicked: (String?) -> Unit,
    private val onProfileLoginClicked: () -> Unit
) : FrameLayout(context) {
    /**
     * Assigning this does not refresh the views; bindMenu reads it.
     */
    var userMenu: UserMenu? = null
    private lateinit var userProfile: LinearLayout
    private lateinit var avatarImage: RoundedImageView
    private lateinit var avatarLetter: TextView
    private lateinit var userName: TextView
    private lateinit var userRole: TextView
    private lateinit var userMessages: ImageView
    private lateinit var badgeMessages: TextView
    private lateinit var loginButton: Button

    init {
        // The lateinit views are assigned in bindViews here. Any read before that throws
        // UninitializedPropertyAccessException.
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.profile_header, this)
        bindViews()
        styleViews()
        bindMenu()
    }

    private fun bindViews() {
        userProfile = findViewById(R.id.userProfile)
        avatarImage = findViewById(R.id.avatarImage)
        avatarLetter = findViewById(R.id.tvAvatarLetter)
        userName = findViewById(R.id.userName)
        userRole = findViewById(R.id.userRole)
        userMessages = findViewById(R.id.userMessages)
        badgeMessages = findViewById(R.id.badgeMessages)
        loginButton = findViewById(R.id.loginButton)
        // The login listener is set once and stays set whatever the login state; only the button's
        // visibility changes.
        loginButton.setOnClickListener { onProfileLoginClicked() }
    }

    private fun styleViews() {
        userName.typeface = ResourcesCompat.getFont(context, R.font.proximanovabold)
        badgeMessages.setTextColor(badgeMessages.context.getColorCompat(android.R.color.white))
    }

    fun bindMenu() {
        // False when userMenu is null or isLogged is null or false.
        val isLogged = userMenu?.isLogged == true
        loginButton.setVisibleIf(!isLogged)
        loginButton.setText(R.string.button_title_login)
        loginButton.setTextColor(-0x1)
        userProfile.setVisibleIf(isLogged)
        // A null message count counts as 0, so the badge shows only when logged in with at least
        // one message.
        badgeMessages.setVisibleIf(isLogged && (userMenu?.numMessages ?: 0) > 0)
        updateHomeTab(userMenu)
        userName.text = if (isLogged) userMenu?.nombre else null
        userRole.text = if (isLogged) userMenu?.rol else null
        badgeMessages.text = if (isLogged) userMenu?.numMessages.toString() else null
        // Passing null clears any listener left from an earlier bindMenu call, so a logged-out
        // header or one without a messages URL does not react to taps.
        userMessages.setOnClickListener(
            if (isLogged && userMenu?.urlMessages != null) {
                View.OnClickListener { onMoreMenuMessagesClicked(userMenu?.urlMessages) }
            } else {
                null
            },
        )
        bindAvatar()
        updateBadge()
    }

    private fun bindAvatar() {
        val isLogged = userMenu?.isLogged == true
        avatarImage.setOnClickListener(
            if (isLogged && userMenu?.urlPerfil != null) {
                View.OnClickListener { onMoreMenuProfileClicked(userMenu?.urlPerfil) }
            } else {
                null
            },
        )
        // A null avatar returns early and leaves the earlier image and letter as they were.
        val avatarUrl = userMenu?.avatar ?: return
        // The text "null", in any case, is treated as no avatar. A logged-out user with an avatar
        // also gets the letter.
        if (!avatarUrl.equals("null", true) && isLogged) {
            avatarImage.setBorderColor(Color.WHITE)
            avatarImage.loadUrl(url = avatarUrl)
            avatarLetter.text = ""
        } else {
            showAvatarLetter()
        }
    }

    private fun showAvatarLetter() {
        avatarImage.setBorderColor(0)
        avatarImage.setImageBitmap(null)
        userMenu?.avatarColor?.let { avatarColor ->
            try {
                val color = Color.parseColor(avatarColor)
                avatarImage.setBackgroundColor(color)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
        // The first character of the uppercased name; "ana" gives 'A'.
        val char = userMenu?.nombre?.uppercase()?.firstOrNull()
        avatarLetter.text = char.toString()
    }

    private fun updateBadge() {
        // Logged out always clears the badge. For example, 3 messages sets the count to 3, and 0
        // removes it.
        val num = if (userMenu?.isLogged == true) userMenu?.numMessages ?: 0 else 0
        if (num > 0) ShortcutBadger.applyCount(context, num) else ShortcutBadger.removeCount(context)
    }
}
