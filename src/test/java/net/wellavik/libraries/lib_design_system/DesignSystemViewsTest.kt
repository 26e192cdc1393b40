/*
 * Attaches each design-system view to a FrameLayout in a Robolectric AppCompatActivity and drives
 * it by clicking its inner views. Each test checks visible state, callbacks and the pickers the
 * view opens. Attributes come from Robolectric-built AttributeSets, as a layout would supply them.
 * Work posted to the main looper runs only when idle is called: after a view is added, after
 * clicks that open pickers, and after a row is picked. Pickers are found as dialog fragments
 * tagged with their class's simple name, and date pickers as the latest shown dialog.
 */
package net.wellavik.libraries.lib_design_system

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.time.Duration
import java.util.Calendar
import net.wellavik.libraries.lib_design_system.views.gpbanner.GPBanner
import net.wellavik.libraries.lib_design_system.views.gpbanner.model.AlertType
import net.wellavik.libraries.lib_design_system.views.gpbanner.model.BannerState
import net.wellavik.libraries.lib_design_system.views.gpbutton.GPButton
import net.wellavik.libraries.lib_design_system.views.gpcheckbox.GPCheckBox
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.libraries.lib_design_system.views.gpdropdown.GPDropDown
import net.wellavik.libraries.lib_design_system.views.gpdropdown.model.DropDownItem
import net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers.DropDownBottomSheet
import net.wellavik.libraries.lib_design_system.views.gpdropdown.pickers.DropDownDialog
import net.wellavik.libraries.lib_design_system.views.gpedittext.GPEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {

    private lateinit var activity: AppCompatActivity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so fragments can be shown
        // from it.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    /**
     * Builds an AttributeSet from resource attribute ids and their string values.
     */
    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Idling after addView lets work the view posted while attaching run before the test inspects
     * it.
     */
    private fun <T : View> add(view: T): T = view.also { root.addView(it); idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val items = listOf(DropDownItem("1", "Bride"), DropDownItem("2", "Groom"))

    /** Clicks the row of the picker's list at [position]; the picker is the only dialog fragment shown. */
    private fun pickRow(tag: String, position: Int) {
        val picker = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        val list = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // An exact width and an unspecified height let the list measure every row. After layout,
        // the view holder at the position then exists and can be clicked; without this the lookup
        // finds no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 800, list.measuredHeight)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun editTextShowsItsErrorUntilTheUserTypes() {
        val field = add(GPEditText(activity, attrs(R.attr.topLabel to "Email", R.attr.placeHolder to "Your email")))
        val typed = mutableListOf<String>()
        // onTextChanged receives the raw typed text, while text returns it trimmed.
        field.onTextChanged = { typed += it }

        field.error = "Wrong email"
        val errorView = field.findViewById<TextView>(R.id.error)
        assertEquals("Wrong email", errorView.text.toString())
        // Setting error fills the error view and shows its container.
        assertEquals(View.VISIBLE, field.findViewById<View>(R.id.error_container).visibility)

        field.viewBinding.input.setText("  ana@example.com ")
        // Typing hides the error with no explicit clearing.
        assertEquals(View.GONE, field.findViewById<View>(R.id.error_container).visibility)
        assertEquals(listOf("  ana@example.com "), typed)
        assertEquals("ana@example.com", field.text)
        assertEquals("Your email", field.placeHolder)
    }

    @Test
    fun editTextPasswordToggleShowsAndMasksTheText() {
        val field = add(GPEditText(activity, attrs(R.attr.passwordToggleEnabled to "true")))
        val input = field.viewBinding.input
        val toggle = field.findViewById<ImageView>(R.id.right_icon)
        // With passwordToggleEnabled the right icon becomes the toggle, and the input starts
        // masked.
        assertEquals(View.VISIBLE, toggle.visibility)
        assertTrue(input.transformationMethod is PasswordTransformationMethod)

        toggle.performClick()
        // Each click on the toggle flips between no transformation, which shows plain text, and
        // masking.
        assertNull(input.transformationMethod)
        toggle.performClick()
        assertTrue(input.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun dropDownPicksAnItemFromItsBottomSheet() {
        val dropDown = add(GPDropDown(activity, attrs(R.attr.placeHolder to "Role")))
        var picked: DropDownItem? = null
        dropDown.pickerMode = DropDownPickerMode.DropDownMode().apply {
            this.items = this@DesignSystemViewsTest.items
            onItemSelected = { picked = it }
        }
        // With nothing picked the shown text is empty, not the placeholder.
        assertEquals("", dropDown.text)
        dropDown.error = "Pick a role"

        // DropDownMode opens a DropDownBottomSheet from a click on the value view; idle lets the
        // fragment transaction commit before pickRow looks the sheet up.
        dropDown.viewBinding.value.performClick()
        idle()
        pickRow(DropDownBottomSheet::class.java.simpleName, 1)

        assertEquals("2", picked?.id)
        // Picking row 1 passes that item to onItemSelected, shows its name, hides the earlier
        // error and dismisses the sheet.
        assertEquals("Groom", dropDown.text)
        assertEquals(View.GONE, dropDown.viewBinding.errorContainer.visibility)
        assertNull(activity.supportFragmentManager.findFragmentByTag(DropDownBottomSheet::class.java.simpleName))
    }

    @Test
    fun dropDownSelectModePicksFromADialogAndNothingOpensWhileDisabled() {
        val dropDown = add(GPDropDown(activity))
        var picked: DropDownItem? = null
        // SelectMode opens a DropDownDialog instead, from a click on the box.
        dropDown.pickerMode = DropDownPickerMode.SelectMode(items = items) { picked = it }
        val tag = DropDownDialog::class.java.simpleName

        dropDown.isEnabled = false
        // While the dropdown is disabled the click opens nothing, so no fragment carries the
        // dialog's tag.
        dropDown.viewBinding.box.performClick()
        idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))

        dropDown.isEnabled = true
        dropDown.viewBinding.box.performClick()
        idle()
        pickRow(tag, 0)
        assertEquals("Bride", picked?.name)
        assertEquals("Bride", dropDown.text)
    }

    @Test
    fun dropDownDateModeShowsThePickedDate() {
        val dropDown = add(GPDropDown(activity))
        var changed: Long? = null
        // DateMode shows a platform DatePickerDialog and reports the chosen day in milliseconds;
        // LONG is the DateFormat style used for the shown text.
        val mode = DropDownPickerMode.DateMode(DateFormat.LONG) { changed = it }
        dropDown.pickerMode = mode

        dropDown.viewBinding.value.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months are zero-based, hence the MARCH constant; the positive button commits
        // the date.
        picker.updateDate(2030, Calendar.MARCH, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The milliseconds read back in the default zone must give the picked year, month and day.
        // The mode keeps them in dateMillis, and the text uses the LONG date format.
        val picked = Calendar.getInstance().apply { timeInMillis = changed!! }
        assertEquals(listOf(2030, Calendar.MARCH, 14), listOf(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)))
        assertEquals(changed, mode.dateMillis)
        assertEquals(DateFormat.getDateInstance(DateFormat.LONG).format(changed), dropDown.text)
    }

    @Test
    fun bannerShowsTitleMessageAndTypeAndReportsClose() {
        val banner = add(GPBanner(activity))
        var closed = 0
        // A Visible state shows the top strip, whose colour follows the AlertType; here Error
        // selects the error background.
        banner.configure(
            title = "Offer",
            message = "Ten percent off",
            actionTitle = "See",
            bannerType = BannerState.Visible(AlertType.Error()),
            onCloseClicked = { closed++ },
        )
        val strip = banner.findViewById<View>(R.id.top_view)
        assertEquals("Offer", banner.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ten percent off", banner.findViewById<TextView>(R.id.message).text.toString())
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(ContextCompat.getColor(activity, R.color.alert_error_background), (strip.background as ColorDrawable).color)
        // The secondary action view stays gone with this configuration.
        assertEquals(View.GONE, banner.findViewById<View>(R.id.secondary_action).visibility)
        // the close button drops taps within a second of the last one, the first counted from boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        banner.findViewById<View>(R.id.close).performClick()
        assertEquals(1, closed)

        // Reconfiguring with Hidden hides the strip, and a null title hides the title view instead
        // of leaving it empty.
        banner.configure(title = null, message = "Plain", bannerType = BannerState.Hidden)
        assertEquals(View.GONE, strip.visibility)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.title).visibility)
    }

    @Test
    fun bannerReadsTypeAndStyleFromItsAttributes() {
        // The attribute strings visible and success select the banner type and style, and
        // showClose false hides the close button.
        val banner = add(
            GPBanner(activity, attrs(R.attr.message to "Saved", R.attr.bannerType to "visible", R.attr.bannerStyle to "success", R.attr.showClose to "false"))
        )
        val strip = banner.findViewById<View>(R.id.top_view)
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals(ContextCompat.getColor(activity, R.color.alert_success_background), (strip.background as ColorDrawable).color)
        assertEquals(View.GONE, banner.findViewById<View>(R.id.close).visibility)
        assertEquals("Saved", banner.findViewById<TextView>(R.id.message).text.toString())
    }

    @Test
    fun checkBoxTogglesAndAFailedBoxCannotBeToggled() {
        // The radio type selects the radio drawables checked further down.
        val box = add(GPCheckBox(activity, attrs(R.attr.type to "radio")))
        val changes = mutableListOf<Boolean>()
        box.onChecked = { changes += it }
        val inner = box.findViewById<View>(R.id.checkbox)

        // Each click on the inner checkbox flips checked and reports the new value through
        // onChecked.
        inner.performClick()
        assertTrue(box.checked)
        inner.performClick()
        assertFalse(box.checked)
        assertEquals(listOf(true, false), changes)

        // Reads the resource id of the inner button's left compound drawable, which reflects the
        // current state.
        val shownState = { shadowOf((inner as CompoundButton).compoundDrawables[0]).createdFromResId }
        assertEquals(R.drawable.ic_radio_unchecked, shownState())
        // Failure disables the inner button and shows the error drawable. Clearing it re-enables
        // toggling, and the next click shows the checked drawable.
        box.setFailure(true)
        assertFalse(inner.isEnabled)
        assertEquals(R.drawable.ic_radio_error, shownState())
        box.setFailure(false)
        assertTrue(inner.isEnabled)
        inner.performClick()
        assertTrue(box.checked)
        assertEquals(R.drawable.ic_radio_checked, shownState())
    }

    @Test
    fun buttonClicksOnlyWhileNotLoading() {
        // The text and counter attributes fill the label and the badge.
        val button = add(GPButton(activity, attrs(android.R.attr.text to "Save", R.attr.counter to "3")))
        var clicks = 0
        button.onClick = { clicks++ }
        val inner = button.findViewById<View>(R.id.emptyStateLayout)
        assertEquals("Save", button.findViewById<TextView>(R.id.messageView).text.toString())
        assertEquals("3", button.findViewById<TextView>(R.id.badgeView).text.toString())

        inner.performClick()
        assertEquals(1, clicks)
        // While loading, the progress bar shows and clicks on the inner layout no longer reach
        // onClick.
        button.loading = true
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.progressBar).visibility)
        inner.performClick()
        assertEquals(1, clicks)
    }
}
