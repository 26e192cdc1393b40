/*
 * A card view that shows a banner with an optional title, a message, an icon, a primary and a
 * secondary action and a close button. It is filled either from XML attributes in init or from
 * code through configure. Each private text property pushes its value into the binding views from
 * its setter, so assigning the property is what changes the screen. Both paths end in
 * setBannerType, which shows or hides the top strip and, for a Visible state with an alert type,
 * sets the strip colour and icon and re-anchors the icon through showIcon or hideIcon.
 */
package net.wellavik.libraries.lib_design_system.views.gpbanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import net.wellavik.libraries.lib_design_system.DesignStyleables
import net.wellavik.libraries.lib_design_system.classes.IconSource
import net.wellavik.libraries.lib_design_system.databinding.GpBannerBinding
import net.wellavik.libraries.lib_design_system.extension.dp
import net.wellavik.libraries.lib_design_system.extension.gone
import net.wellavik.libraries.lib_design_system.extension.loadUrl
import net.wellavik.libraries.lib_design_system.extension.setBold
import net.wellavik.libraries.lib_design_system.extension.setDrawable
import net.wellavik.libraries.lib_design_system.extension.setSafeClickListener
import net.wellavik.libraries.lib_design_system.extension.setUnderlined
import net.wellavik.libraries.lib_design_system.extension.setVisible
import net.wellavik.libraries.lib_design_system.views.gpbanner.model.BannerState

class GPBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before init, so the binding exists before any
     * setter or init code touches its views.
     */
    private val viewBinding: GpBannerBinding =
        GpBannerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A null or empty title hides the title view. The "" initializer does not run the setter, so
     * the view keeps its layout state until the first assignment.
     */
    private var title: String? = ""
        set(value) {
            field = value
            viewBinding.title.apply {
                text = value
                setVisible(value?.isNotEmpty() == true)
            }
        }

    /**
     * Only the text changes here, and the message view's visibility is never touched.
     */
    private var message: String = ""
        set(value) {
            field = value
            viewBinding.message.text = field
        }

    /**
     * An empty string hides the action, which is what the "" defaults in init and configure
     * produce.
     */
    private var actionTitle: String = ""
        set(value) {
            field = value
            viewBinding.action.apply {
                text = value
                setVisible(value.isNotEmpty())
            }
        }

    private var actionBold: Boolean = false
        set(value) {
            field = value
            viewBinding.action.setBold(value)
        }

    private var actionUnderlined: Boolean = false
        set(value) {
            field = value
            viewBinding.action.setUnderlined(value)
        }

    private var secondaryActionTitle: String = ""
        set(value) {
            field = value
            viewBinding.secondaryAction.apply {
                text = value
                setVisible(value.isNotEmpty())
            }
        }

    /**
     * This field has no setter, so changing it does nothing on its own. setBannerType reads it, so
     * it must be assigned before that call.
     */
    private var showIcon: Boolean = true

    /**
     * Each assignment installs a new listener that invokes the lambda captured at that moment.
     * Assigning null still installs a listener, and that listener does nothing.
     */
    var onCloseClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.close.setSafeClickListener {
                value?.invoke()
            }
        }
    var onActionClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.action.setSafeClickListener {
                value?.invoke()
            }
        }
    var onSecondaryActionClicked: (() -> Unit)? = null
        set(value) {
            field = value
            viewBinding.secondaryAction.setSafeClickListener {
                value?.invoke()
            }
        }

    /**
     * Styled attributes are read only when the view is inflated with attrs. A view built in code
     * keeps the layout defaults until configure runs.
     */
    init {
        if (attrs != null) {

            val a = context.obtainStyledAttributes(
                attrs, DesignStyleables.GPBanner, defStyleAttr, 0
            )
            title = a.getString(DesignStyleables.Title)
            message = a.getString(DesignStyleables.Message) ?: ""
            actionTitle = a.getString(DesignStyleables.ActionTitle) ?: ""
            secondaryActionTitle = a.getString(DesignStyleables.SecondaryActionTitle) ?: ""
            setShowClose(a.getBoolean(DesignStyleables.ShowClose, true))
            showIcon = a.getBoolean(DesignStyleables.ShowIcon, true)
            val drawable = a.getDrawable(DesignStyleables.Icon)
            val url = a.getString(DesignStyleables.IconUrl)

            // When both a URL and a drawable are given, the URL wins. When neither is given the
            // result is null, which makes setIcon hide the icon view.
            val icon = when {
                url != null -> IconSource.BannerIcon(url)
                drawable != null -> IconSource.DrawableIcon(drawable)
                else -> null
            }
            setIcon(icon)

            // -1 is returned when an attribute is missing. If BannerState.of yields null, the
            // banner falls back to Hidden.
            val bannerTypeValue = a.getInt(DesignStyleables.BannerType, -1)
            val bannerStyleValue = a.getInt(DesignStyleables.BannerStyle, -1)
            val state =
                BannerState.of(bannerTypeValue, bannerStyleValue) ?: BannerState.Hidden
            setBannerType(state)
            // The TypedArray must not be read after recycle, so every read above comes first.
            a.recycle()
        }
    }

    private fun setBannerType(bannerType: BannerState) {
        viewBinding.topView.apply {
            setVisible(bannerType is BannerState.Visible)
            // The as? cast gives null for any state that is not Visible. That null takes the
            // hideIcon branch, which leaves the icon's image and visibility as setIcon left them.
            val alertType = (bannerType as? BannerState.Visible)?.alertType
            if (alertType == null) {
                hideIcon()
                return@apply
            }

            setBackgroundColor(
                ContextCompat.getColor(context, alertType.backgroundColor)
            )
            viewBinding.icon.apply {
                // This replaces any icon set by setIcon, because configure calls setIcon before
                // setBannerType. showIcon() re-anchors the icon even when setVisible(showIcon) has
                // just hidden it.
                setImageResource(alertType.iconRes)
                layoutParams.width = 24.dp
                layoutParams.height = 24.dp
                setVisible(showIcon)
                showIcon()
            }
        }
    }

    private fun setIcon(icon: IconSource?) {
        if (icon is IconSource.DrawableIcon) {
            viewBinding.icon.setDrawable(icon.drawable)
        } else if (icon is IconSource.BannerIcon) {
            // An empty URL counts as absent. For example, BannerIcon("") takes the takeIf null
            // path and the icon is set to gone.
            val url = icon.url.takeIf { it.isNotEmpty() }
            url?.let { viewBinding.icon.loadUrl(it) }
                ?: viewBinding.icon.gone()
        } else {
            viewBinding.icon.gone()
        }
    }

    private fun setShowClose(showClose: Boolean) {
        viewBinding.close.setVisible(showClose)
    }

    /**
     * Pins the icon's top to the strip's bottom with no margin, and its start and bottom to the
     * parent. The clone keeps every other constraint unchanged. The cast fails if the icon's
     * parent is not a ConstraintLayout.
     */
    fun hideIcon() {
        val constraintLayout = viewBinding.icon.parent as ConstraintLayout
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(
                viewBinding.icon.id, ConstraintSet.TOP,
                viewBinding.topView.id, ConstraintSet.BOTTOM
            )
            connect(
                viewBinding.icon.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START
            )
            connect(
                viewBinding.icon.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            applyTo(constraintLayout)
        }
    }

    /**
     * Adds a 12.dp top margin and clears the bottom anchor, so the icon sits under the strip
     * instead of being held between the strip and the card's bottom.
     */
    fun showIcon() {
        val constraintLayout = viewBinding.icon.parent as ConstraintLayout
        ConstraintSet().apply {
            clone(constraintLayout)
            connect(
                viewBinding.icon.id, ConstraintSet.TOP,
                viewBinding.topView.id, ConstraintSet.BOTTOM, 12.dp
            )
            clear(
                viewBinding.icon.id,
                ConstraintSet.BOTTOM
            )
            connect(
                viewBinding.icon.id, ConstraintSet.START,
                ConstraintSet.PARENT_ID, ConstraintSet.START
            )

            applyTo(constraintLayout)
        }
    }

    /**
     * Every parameter left out resets to its default. For example, configure(message = "Hi")
     * clears the title, hides both actions, sets Hidden and drops all callbacks.
     */
    fun configure(
        title: String? = null,
        message: String,
        icon: IconSource? = null,
        actionTitle: String = "",
        actionBold: Boolean = false,
        actionUnderlined: Boolean = false,
        secondaryActionTitle: String = "",
        showClose: Boolean = true,
        showIcon: Boolean = true,
        bannerType: BannerState = BannerState.Hidden,
        onCloseClicked: (() -> Unit)? = null,
        onActionClicked: (() -> Unit)? = null,
        onSecondaryActionClicked: (() -> Unit)? = null
    ) {
        this.title = title
        this.message = message
        setIcon(icon)
        this.actionTitle = actionTitle
        this.actionBold = actionBold
        this.actionUnderlined = actionUnderlined
        this.secondaryActionTitle = secondaryActionTitle
        setShowClose(showClose)
        // Assigned before setBannerType, which reads showIcon to decide the alert icon's
        // visibility.
        this.showIcon = showIcon
        setBannerType(bannerType)

        // Assigning these replaces the listeners installed by any earlier configure call, even
        // when the new value is null.
        this.onCloseClicked = onCloseClicked
        this.onActionClicked = onActionClicked
        this.onSecondaryActionClicked = onSecondaryActionClicked
    }
}
