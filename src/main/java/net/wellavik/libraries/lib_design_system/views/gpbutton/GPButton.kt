/*
 * A composite button view that inflates a progress content layout into itself and drives that
 * layout's title, icons, counter badge and loading spinner. When XML attributes are given, the
 * init block reads them once, in a fixed order, and passes each to a setter that writes straight
 * to the bound child views. Because the theme is applied before the enabled attribute, theme
 * colors that depend on isEnabled see the state the view has at that moment. Taps land on the
 * inner button and reach onClick or a listener only while this view is enabled.
 */
package net.wellavik.libraries.lib_design_system.views.gpbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import net.wellavik.libraries.lib_design_system.ColorResources
import net.wellavik.libraries.lib_design_system.DesignColorIds
import net.wellavik.libraries.lib_design_system.DesignStyleables
import net.wellavik.libraries.lib_design_system.DesignSystemSpacingIds
import net.wellavik.libraries.lib_design_system.classes.ComponentTheme
import net.wellavik.libraries.lib_design_system.databinding.ProgressContentBinding
import net.wellavik.libraries.lib_design_system.extension.setOnClickAction
import net.wellavik.libraries.lib_design_system.extension.setOptionalDrawable
import net.wellavik.libraries.lib_design_system.extension.setOptionalText
import net.wellavik.libraries.lib_design_system.extension.setVisibleOrGone
import net.wellavik.libraries.lib_design_system.extension.setVisibleOrInvisible

class GPButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access and attached as a child of this view. The first setter in init
     * triggers the inflation, or the click setup does when there are no attributes.
     */
    private val viewBinding: ProgressContentBinding by lazy {
        ProgressContentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each assignment pushes the value to the title view, so the field and the view stay in step.
     */
    private var text: String? = null
        set(value) {
            field = value
            viewBinding.title.setOptionalText(value)
        }

    private var leftIcon: Drawable? = null
        set(value) {
            field = value
            viewBinding.leftIcon.setOptionalDrawable(value)
        }

    private var rightIcon: Drawable? = null
        set(value) {
            field = value
            viewBinding.rightIcon.setOptionalDrawable(value)
        }

    /**
     * Invoked by the inner button's click action only while this view is enabled;
     * setSafeOnClickListener overwrites it.
     */
    var onClick: (() -> Unit)? = null

    private var counter: Int = 0
        set(value) {
            field = value
            // Zero or negative counts pass null rather than the number, so 3 shows "3" but 0 does
            // not show "0".
            val text = if (value > 0) value.toString() else null
            viewBinding.counter.setOptionalText(text)
        }

    /**
     * Clicks are ignored while loading because isEnabled goes false. Switching loading off sets
     * isEnabled true even if the enabled attribute was false.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            viewBinding.container.setVisibleOrInvisible(!value)
            viewBinding.buttonLoading.setVisibleOrGone(value)
            isEnabled = !value
        }

    init {
        // A view built in code without attrs gets no theme, size, extensible width or enabled
        // setting; only the click action below is wired.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                DesignStyleables.gpButton,
                defStyleAttr,
                0
            ).apply {
                text = getString(DesignStyleables.gpButtonText)
                counter = getInt(DesignStyleables.gpButtonCounter, 0)
                leftIcon = getDrawable(DesignStyleables.gpButtonLeftIcon)
                rightIcon = getDrawable(DesignStyleables.gpButtonRightIcon)
                // This runs while isEnabled still holds its default true, so tertiary tint and
                // text pick the enabled content color even when the enabled attribute below is
                // false.
                setComponentTheme(getInt(DesignStyleables.gpButtonTheme, -1))
                setExtensible(getBoolean(DesignStyleables.gpButtonExtensible, false))
                setButtonMode(getInt(DesignStyleables.gpButtonMode, ButtonSize.REGULAR.value))
                setComponentEnabled(getBoolean(DesignStyleables.gpButtonEnabled, true))
                // A missing description sets an empty string on the inner button.
                getString(DesignStyleables.gpButtonContentDescription)?.let { setContentDescription(it) } ?: setContentDescription("")
            }.recycle()
        }

        // The check reads this view's isEnabled, which both loading and the enabled attribute set.
        viewBinding.button.setOnClickAction {
            if (isEnabled) {
                onClick?.invoke()
            }
        }
    }

    private fun setBackground(background: Int?) {
        // A null resource leaves the current background unchanged.
        background?.let {
            viewBinding.button.apply {
                // Re-applies the button's own enabled state
                isEnabled = isEnabled
                setBackgroundResource(it)
            }
        }
    }

    private fun setBadgeBackground(badgeBackground: Int?) {
        badgeBackground?.let { viewBinding.counter.setBackgroundResource(it) }
    }

    private fun setButtonMode(value: Int) {
        // Every value other than SMALL's 1, unknown values included, gets the regular layout.
        if (ButtonSize.fromValue(value) == ButtonSize.SMALL) viewBinding.applySmallLayout()
        else viewBinding.applyRegularLayout()
    }

    private fun setComponentEnabled(value: Boolean) {
        // Both flags are set because the click checks read this view's flag, while taps arrive at
        // the inner button.
        isEnabled = value
        viewBinding.button.isEnabled = value
    }

    /**
     * For SECONDARY, icons and text get filledContent, plus the secondary button and badge
     * backgrounds. A theme outside the three named ones gets no icon tint but takes the tertiary
     * backgrounds. A value with no theme match changes nothing.
     */
    private fun setComponentTheme(value: Int) {
        ComponentTheme.fromValue(value)?.let {
            setTintColor(
                when (it) {
                    ComponentTheme.PRIMARY, ComponentTheme.SECONDARY -> DesignColorIds.filledContent
                    ComponentTheme.TERTIARY -> if (isEnabled) DesignColorIds.enabledContent else DesignColorIds.disabledContent
                    else -> null
                }
            )
            setTextColor(
                when (it) {
                    ComponentTheme.PRIMARY, ComponentTheme.SECONDARY -> DesignColorIds.filledContent
                    else -> if (isEnabled) DesignColorIds.enabledContent else DesignColorIds.disabledContent
                }
            )
            setBackground(
                when (it) {
                    ComponentTheme.PRIMARY -> ColorResources.primaryButtonBackground
                    ComponentTheme.SECONDARY -> ColorResources.secondaryButtonBackground
                    else -> ColorResources.tertiaryButtonBackground
                }
            )
            setBadgeBackground(
                when (it) {
                    ComponentTheme.PRIMARY -> ColorResources.primaryBadgeBackground
                    ComponentTheme.SECONDARY -> ColorResources.secondaryBadgeBackground
                    else -> ColorResources.tertiaryBadgeBackground
                }
            )
        }
    }

    private fun setContentDescription(description: String) {
        viewBinding.button.contentDescription = description
    }

    private fun setExtensible(value: Boolean) {
        viewBinding.container.layoutParams.apply {
            // Extensible stretches the container to the parent's width, otherwise it wraps its
            // content. Reassigning layoutParams makes the view apply the change.
            width = if (value) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            viewBinding.container.layoutParams = this
        }
    }

    private fun setTextColor(textColor: Int?) {
        textColor?.let {
            // The resource id is resolved to a color once, so the title, the counter and the
            // spinner tint all match.
            val color = ContextCompat.getColor(context, it)
            viewBinding.title.setTextColor(color)
            viewBinding.counter.setTextColor(color)
            viewBinding.buttonLoading.indeterminateTintList = ColorStateList.valueOf(color)
        }
    }

    private fun setTintColor(tintColor: Int?) {
        tintColor?.let {
            val color = ContextCompat.getColor(context, it)
            // SRC_IN recolors the icon's pixels with the tint while keeping their alpha.
            viewBinding.leftIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            viewBinding.rightIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The regular layout edits the root's existing params in place. The small layout replaces them
     * with new ConstraintLayout params. Both take their height from the same spacing dimension.
     */
    fun ProgressContentBinding.applyRegularLayout() {
        root.layoutParams.apply {
            width = LayoutParams.MATCH_PARENT
            height = context.resources.getDimensionPixelSize(DesignSystemSpacingIds.spacingResId)
        }
    }

    fun ProgressContentBinding.applySmallLayout() {
        root.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            context.resources.getDimensionPixelSize(DesignSystemSpacingIds.spacingResId)
        )
    }

    /**
     * Accessibility services announce this container as a Button.
     */
    public override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Adds the click action so screen readers offer a tap on this view.
        info?.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null))
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener is attached to the inner button rather than to this view, and it receives
        // this GPButton as its view. Taps are dropped while the view is disabled or loading.
        viewBinding.button.setOnClickListener {
            if (isEnabled) listener?.onClick(this)
        }
    }

    fun setSafeOnClickListener(listener: ((View) -> Unit)?) {
        // This replaces any earlier onClick instead of stacking with it, and the lambda passes
        // this view to the listener.
        onClick = { listener?.invoke(this) }
    }
}
