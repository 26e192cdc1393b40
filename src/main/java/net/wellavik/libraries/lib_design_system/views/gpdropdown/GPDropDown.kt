/*
 * Draws a labelled drop-down field and, on each tap, opens the picker chosen by pickerMode, then
 * shows the picked item or date as its text. The text, placeHolder, topLabel, bottomLabel and
 * error setters update the bound views directly, and every text assignment also clears error. An
 * enabled tap runs onClicked and then dispatches on the mode. List pickers need a FragmentManager
 * found from the context, and they open nothing without one or with an empty item list. Item
 * handlers store the picked id in selectedValue, which overrides the mode's own selection the next
 * time a list opens.
 */
package net.wellavik.libraries.lib_design_system.views.gpdropdown

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import net.wellavik.libraries.lib_design_system.ColorResources
import net.wellavik.libraries.lib_design_system.DesignStyleables
import net.wellavik.libraries.lib_design_system.DesignSystemTextIds
import net.wellavik.libraries.lib_design_system.DrawableResources
import net.wellavik.libraries.lib_design_system.databinding.GpDropDownBinding
import net.wellavik.libraries.lib_design_system.extension.setAccessibilityText
import net.wellavik.libraries.lib_design_system.extension.setEnabledState
import net.wellavik.libraries.lib_design_system.extension.setOnClickRecursive
import net.wellavik.libraries.lib_design_system.extension.setTint
import net.wellavik.libraries.lib_design_system.extension.setVisible
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers.DropDownBottomSheet
import net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers.DropDownDialog

class GPDropDown @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    val viewBinding: GpDropDownBinding = GpDropDownBinding.inflate(LayoutInflater.from(context), this, true)
    private val greyColor: Int by lazy { ContextCompat.getColor(context, ColorResources.grey) }
    private val textColor: Int by lazy { ContextCompat.getColor(context, ColorResources.textPrimary) }

    /**
     * Emptiness is tracked here because the value view shows the placeholder when empty, so the
     * getter cannot tell emptiness from the displayed string.
     */
    private var textEmpty = true

    // Only tints the icon; the getter keeps returning the initial value.
    var rightIconTint: Int? = greyColor
        set(color) {
            color?.let { viewBinding.rightIcon.setTint(color) }
        }
    var itemTextAlignCenter = false
    var onClicked: (() -> Unit)? = null
    /**
     * Id of the last item picked through any list picker; it survives pickerMode changes and takes
     * precedence over the mode's selectedValue.
     */
    private var selectedValue: String? = null
    var pickerMode: DropDownPickerMode? = null
        set(value) {
            field = value
            // For a date mode with a positive dateMillis, this shows the date formatted with value
            // as the DateFormat style (for example DateFormat.SHORT), going through the text
            // setter so error is cleared too. A null or non-positive date leaves the text
            // untouched.
            if (value is DropDownPickerMode.DateMode) {
                value.dateMillis?.let { selectedDate ->
                    if (selectedDate > 0L) {
                        val formattedDate: String? = DateFormat.getDateInstance(value.value, Locale.getDefault())
                            .format(selectedDate)
                        this.text = formattedDate
                    }
                }

                // Date mode always swaps in the drop-down icon; other modes keep whatever icon is
                // already set.
                this.rightIcon = ContextCompat.getDrawable(context, DrawableResources.dropDownIcon)
            }
        }

    var topLabel: String? = null
        set(value) {
            field = value
            viewBinding.topLabel.text = value
        }
    var placeHolder: String? = null
        set(value) {
            field = value
            // The placeholder is shown only while no text is set; otherwise it is kept and used
            // once the text is cleared.
            if (text.isNullOrEmpty()) {
                viewBinding.value.apply {
                    setTextColor(greyColor)
                    this.text = value
                }
            }
        }

    var bottomLabel: String? = null
        set(value) {
            field = value
            viewBinding.bottomLabel.apply {
                this.text = value
                this.setVisible(!value.isNullOrEmpty())
            }
        }

    var error: String? = null
        set(value) {
            field = value
            viewBinding.error.text = value
            // isVisible is true when there is no error. In that case the error row hides, the
            // bottom label returns only if it has text, and the default background is used;
            // otherwise the error row shows, the bottom label hides and the error background is
            // used.
            val isVisible = value.isNullOrEmpty()
            viewBinding.errorContainer.setVisible(!isVisible)
            viewBinding.bottomLabel.setVisible(isVisible && viewBinding.bottomLabel.text.isNotEmpty())
            viewBinding.box.background = ContextCompat.getDrawable(
                context,
                if (isVisible) DrawableResources.defaultBackground else DrawableResources.errorBackground
            )
        }

    init {
        // Attributes apply only when the view is inflated from XML. text is read before
        // placeHolder, so an empty text first shows a null placeholder, and the placeHolder setter
        // then fills it in grey.
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                DesignStyleables.GPDropDown,
                defStyle,
                0
            ).apply {
                this@GPDropDown.text = getString(DesignStyleables.GPDropDown_text)
                this@GPDropDown.isEnabled = getBoolean(DesignStyleables.GPDropDown_enabled, true)
                this@GPDropDown.topLabel = getString(DesignStyleables.GPDropDown_topLabel)
                this@GPDropDown.placeHolder = getString(DesignStyleables.GPDropDown_placeHolder)
                this@GPDropDown.rightIcon = getDrawable(DesignStyleables.GPDropDown_rightIcon)
                this@GPDropDown.rightIconTint = getInt(DesignStyleables.GPDropDown_rightIconTint, greyColor)
                this@GPDropDown.bottomLabel = getString(DesignStyleables.GPDropDown_bottomLabel)
                this@GPDropDown.itemTextAlignCenter = getBoolean(DesignStyleables.GPDropDown_itemTextAlignCenter, false)
                recycle()
            }
        }
        setupClickListener(viewBinding)
    }

    /**
     * Reported to accessibility services as a Spinner, so it is announced as a selection control
     * rather than as a plain layout.
     */
    override fun getAccessibilityClassName(): CharSequence = Spinner::class.java.name

    /**
     * Has no backing field: the value lives in the bound view, and the getter returns "" while
     * empty rather than the placeholder on screen.
     */
    var text: String?
        set(value) {
            // Example: "  Oslo " shows "Oslo" in the primary colour with the top label visible,
            // while null or "" shows the grey placeholder and hides the top label.
            textEmpty = value.isNullOrEmpty()
            viewBinding.value.apply {
                setTextColor(if (textEmpty) greyColor else textColor)
                this.text = if (textEmpty) placeHolder else value?.trim()
            }
            viewBinding.topLabel.apply {
                this.setVisible(!textEmpty)
                this.text = topLabel ?: placeHolder
            }
            error = null
        }
        get() = if (textEmpty) "" else viewBinding.value.text.toString().trim()

    var rightIcon: Drawable?
        get() = viewBinding.rightIcon.drawable
        set(value) {
            // A null drawable is ignored, leaving the current icon in place.
            value?.let { viewBinding.rightIcon.setImageDrawable(value) }
        }

    fun showErrorSuffix(errorSuffix: String) {
        // Example: topLabel "Country", suffix "error" and error "Required" give "Country error.
        // Required".
        viewBinding.value.setAccessibilityText("$topLabel $errorSuffix. $error")
    }

    override fun setEnabled(isEnabled: Boolean) {
        // The enabled state is held by the inner box and icon; isEnabled reads it back from the
        // box, and the click handler checks it before doing anything.
        viewBinding.box.isEnabled = isEnabled
        viewBinding.rightIcon.setEnabledState(isEnabled)
    }

    override fun isEnabled(): Boolean = viewBinding.box.isEnabled

    private fun setupClickListener(binding: GpDropDownBinding) {
        // At construction the widget has no parent yet, so rootView resolves to this widget itself
        // and the listener is attached starting from there.
        binding.value.rootView.setOnClickRecursive {
            if (isEnabled) {
                // onClicked runs on every enabled tap, before the mode's picker and whatever the
                // mode is.
                onClicked?.invoke()
                when (val mode: DropDownPickerMode? = pickerMode) {
                    is DropDownPickerMode.DropDownMode -> openDropDown(mode)
                    is DropDownPickerMode.SelectMode -> showSelectPicker(mode)
                    is DropDownPickerMode.DateMode -> showDatePicker(mode)
                    is DropDownPickerMode.SearchMode -> showSearchPicker(mode)
                    is DropDownPickerMode.ActionMode -> mode.onClick.invoke()
                    null -> Unit
                }
            }
        }
    }

    private fun getFragmentManager(context: Context?): FragmentManager? {
        // Only one level of wrapping is unwrapped; any other context yields null, and the list
        // pickers then do nothing.
        return when (context) {
            is FragmentActivity -> context.supportFragmentManager
            is ContextThemeWrapper -> (context.baseContext as? FragmentActivity)?.supportFragmentManager
            else -> null
        }
    }

    private fun openDropDown(dropDownMode: DropDownPickerMode.DropDownMode) {
        val fragmentManager: FragmentManager = getFragmentManager(context) ?: return
        // ifEmpty { return } leaves openDropDown before the sheet is built. The widget's own last
        // pick wins over the mode's selectedValue.
        val dropDownBottomSheet =
            DropDownBottomSheet.newInstance(
                selectedId = selectedValue ?: dropDownMode.selectedValue,
                items = dropDownMode.items.ifEmpty { return },
                itemTextAlignCenter = itemTextAlignCenter
            )
        dropDownBottomSheet.setOnItemClick(DropDownSelectHandler(fragmentManager, this, dropDownMode))
        dropDownBottomSheet.show(fragmentManager, DropDownBottomSheet::class.java.simpleName)
    }

    private fun showDatePicker(mode: DropDownPickerMode.DateMode) {
        val initialCalendar = Calendar.getInstance().apply {
            val initialDate = mode.dateMillis
            initialDate?.let { setTime(Date(it)) }
        }

        DatePickerDialog(
            context,
            DesignSystemTextIds.subtitleTextResId,
            { view, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // The month is zero-based in both the listener and Calendar; the time of day stays
                // at the current moment, so the stored millis do not fall on midnight.
                calendar.set(year, monthOfYear, dayOfMonth)
                val selectedDate = calendar.timeInMillis
                this.text = DateFormat.getDateInstance(
                    mode.value,
                    Locale.getDefault()
                ).format(selectedDate)
                // Written back into the mode so the next opening starts at this date; the callback
                // runs last and sees the updated text.
                mode.dateMillis = selectedDate
                mode.onValueChanged?.invoke(selectedDate)
            },
            initialCalendar.get(Calendar.YEAR),
            initialCalendar.get(Calendar.MONTH),
            initialCalendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun showSelectPicker(mode: DropDownPickerMode.SelectMode) {
        val fragmentManager: FragmentManager = getFragmentManager(context) ?: return
        val items: List<DropDownItem> = mode.items.ifEmpty { return }
        val dropDownDialog =
            DropDownDialog.create(
                selectedId = selectedValue ?: mode.selectedValue,
                dropDownItems = items,
                itemTextAlignCenter = itemTextAlignCenter
            )
                .apply { setOnItemClick(SelectItemHandler(fragmentManager, this@GPDropDown, mode)) }
        dropDownDialog.show(fragmentManager, DropDownDialog::class.java.simpleName)
    }

    private fun showSearchPicker(mode: DropDownPickerMode.SearchMode) {
        val fragmentManager: FragmentManager = getFragmentManager(context) ?: return
        // Works like the drop-down sheet, but with search shown, the placeholder as the search
        // hint and the mode title as its heading.
        val dropDownBottomSheet =
            DropDownBottomSheet.newInstance(
                selectedId = selectedValue ?: mode.selectedValue,
                items = mode.items.ifEmpty { return },
                hideSearch = false,
                searchHint = placeHolder,
                searchTitle = mode.title,
                itemTextAlignCenter = itemTextAlignCenter
            )
        dropDownBottomSheet.setOnItemClick(SearchItemHandler(fragmentManager, this, mode))
        dropDownBottomSheet.show(fragmentManager, DropDownBottomSheet::class.java.simpleName)
    }

    /**
     * All three handlers keep one order: store the id, set text (which clears error), then call
     * the mode's callback, so the callback can read the new text or set a fresh error.
     */
    private class DropDownSelectHandler(
        fragmentManager: FragmentManager,
        val down: GPDropDown,
        val mode: DropDownPickerMode.DropDownMode
    ) : (DropDownItem) -> Unit {
        override fun invoke(dropDownItem: DropDownItem) {
            down.selectedValue = dropDownItem.id
            down.text = dropDownItem.name
            mode.onItemSelected.invoke(dropDownItem)
        }
    }

    private class SelectItemHandler(
        fragmentManager: FragmentManager,
        private val down: GPDropDown,
        private val mode: DropDownPickerMode.SelectMode
    ) : (DropDownItem) -> Unit {
        override fun invoke(it: DropDownItem) {
            down.selectedValue = it.id
            down.text = it.name
            mode.onItemSelected.invoke(it)
        }
    }

    /**
     * Handles picks from the searchable sheet; the id stored here becomes the selectedId passed by
     * the next showSearchPicker.
     */
    private class SearchItemHandler(
        fragmentManager: FragmentManager,
        private val down: GPDropDown,
        private val mode: DropDownPickerMode.SearchMode
    ) : (DropDownItem) -> Unit {
        override fun invoke(it: DropDownItem) {
            down.selectedValue = it.id
            down.text = it.name
            mode.onItemSelected.invoke(it)
        }
    }
}
