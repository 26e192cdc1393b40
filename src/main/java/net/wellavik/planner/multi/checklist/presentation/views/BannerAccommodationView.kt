package net.wellavik.planner.multi.checklist.presentation.views

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Calendar
import java.util.Date
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libraries.base.extensions.parseDate
import net.wellavik.planner.multi.checklist.ChecklistLayouts
import net.wellavik.planner.multi.checklist.ViewIds
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * This static custom view creates the banner type for Accommodations in the task list of the checklist
 */
class BannerAccommodationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Title of the banner, this is displayed as [TextView] bold
     */
    var title: String?
        get() = findViewById<TextView>(ViewIds.title)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.title)?.text = value
        }

    /**
     * Description of the banner that is displayed as [TextView]
     */
    var description: String?
        get() = findViewById<TextView>(ViewIds.description)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.description)?.text = value
        }

    /**
     * Label for the date picker inputs called "CheckIn"
     * The UI is displayed as and [EditText] with a [TextView] label above
     */
    var checkIn: Date?
        get() {
            // Reading goes through the displayed text. An empty or unparseable field yields
            // whatever parseDate returns for that string, so callers must treat the result as
            // possibly null.
            val checkInInput = findViewById<BannerInputLayout>(ViewIds.checkInInput)
            return checkInInput?.text.toString().parseDate(DATE_PATTERN)
        }
        set(value) {
            // Each assignment rebinds the click listener so the picker opens on the newly set
            // date. The listener captures value, not the live field.
            findViewById<BannerInputLayout>(ViewIds.checkInInput)?.apply {
                text = if (value != null) value.formatDatePattern(DATE_PATTERN) else ""
                findViewById<EditText>(ViewIds.inputField)?.setSafeOnClickListener {
                    showDatePicker(value, true)
                }
            }
        }

    /**
     * Label for the date picker inputs called "CheckOut"
     * The UI is displayed as and [EditText] with a [TextView] label above
     */
    var checkOut: Date?
        get() {
            // Mirrors checkIn. The stored date exists only as text formatted with DATE_PATTERN, so
            // precision below a day is lost.
            val checkOutInput = findViewById<BannerInputLayout>(ViewIds.checkOutInput)
            return checkOutInput?.text.toString().parseDate(DATE_PATTERN)
        }
        set(value) {
            // Rebinding here keeps the picker's initial date in step with the last value set,
            // including null, which opens on today.
            findViewById<BannerInputLayout>(ViewIds.checkOutInput)?.apply {
                text = if (value != null) value.formatDatePattern(DATE_PATTERN) else ""
                findViewById<EditText>(ViewIds.inputField)?.setSafeOnClickListener {
                    showDatePicker(value, false)
                }
            }
        }

    /**
     * Input Zip Code, the text to be entered will be used to search on the webview for the results
     */
    var zipCode: String
        get() {
            // The value is whatever the user typed, unvalidated. It is substituted verbatim into
            // the [CITY] placeholder.
            val checkInInput = findViewById<BannerInputLayout>(ViewIds.zipCodeInput)
            return checkInInput?.text.toString()
        }
        set(value) {
            findViewById<BannerInputLayout>(ViewIds.zipCodeInput)?.text = value
        }

    /**
     * Text for the button call-to-action. The UI represents this as clickeable [TextView]/
     */
    var buttonText: String?
        get() = findViewById<TextView>(ViewIds.buttonText)?.text.toString()
        set(value) {
            findViewById<TextView>(ViewIds.buttonText)?.text = value
        }

    /**
     * Callback for a button action, this is called with the search url when clicking in the
     * [TextView] called [ViewIds.buttonText]
     */
    var buttonClicked: ((String) -> Unit)? = null
        set(value) {
            // The listener captures the new value. Setting null leaves a listener that does
            // nothing, and clicks are also ignored while buttonUrl is null.
            field = value
            findViewById<TextView>(ViewIds.buttonText)?.setSafeOnClickListener {
                buttonUrl?.let {
                    value?.invoke(buildSearchUrl(it))
                }
            }
        }

    /**
     * Storage for the base url to be used for web view
     */
    var buttonUrl: String? = null

    /**
     * A month-abbreviation pattern is locale-dependent. The text is parsed back with the same
     * pattern, so formatting and parsing must stay identical.
     */
    private val DATE_PATTERN = "MMM/dd/yyyy"

    /**
     * The layout must be inflated before any property setter runs, since every accessor finds its
     * child views by id.
     */
    init {
        inflate(context, ChecklistLayouts.accommodation, this)
    }

    /**
     * Build the url to call the search page with the fields entered in the UI
     */
    private fun buildSearchUrl(value: String) = replacePlaceholders("$value?City=[CITY]&CheckInDate1=[CHECKIN]&CheckOutDate1=[CHECKOUT]")

    /**
     * The Calendar starts at the current time, so the resulting date keeps today's time of day and
     * only year, month and day are replaced.
     */
    private fun applyDate(isCheckin: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        val newCal = Calendar.getInstance()
        newCal.set(Calendar.YEAR, year)
        newCal.set(Calendar.MONTH, month)
        newCal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val newDate = newCal.time
        if (isCheckin) {
            checkIn = newDate
            // When the new check-in falls after the existing check-out, check-out is moved to the
            // day after check-in. For example, check-in Mar/10 with check-out Mar/05 becomes
            // check-out Mar/11.
            checkIn?.time?.let { checkInTime ->
                val checkOutTime = checkOut?.time
                if (checkOutTime != null && checkInTime > checkOutTime)
                    checkOut = Date(nextDayMillis(checkIn))
            }
        } else
            checkOut = newDate
    }

    /**
     * A null date falls back to now. The result is the same time of day one calendar day later.
     */
    private fun nextDayMillis(date: Date?): Long {
        val newCal = Calendar.getInstance()
        newCal.time = date ?: Date()
        newCal.add(Calendar.DAY_OF_MONTH, 1)
        return newCal.time.time
    }

    private fun showDatePicker(date: Date?, isCheckin: Boolean) {
        context?.let {
            // Initialize a Calendar for the given date, or today's date
            val calendar = Calendar.getInstance()
            calendar.time = date ?: Date()

            // The listener holds the dialog so it can dismiss it itself once a date is chosen.
            val dateSetListener = DatePickerListener(date, isCheckin)

            // Launch Date Picker Dialog
            val dialog = DatePickerDialog(
                it,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            dateSetListener.dialog = dialog
            // Check-in cannot be before now. Check-out must be at least one day after check-in, or
            // after today when check-in is empty.
            if (isCheckin)
                dialog.datePicker.minDate = Date().time
            else
                dialog.datePicker.minDate = nextDayMillis(checkIn)

            dialog.show()
        }
    }

    /**
     * Missing dates default to today, and each date is formatted as yyyy-MM-dd independently of
     * DATE_PATTERN.
     */
    private fun replacePlaceholders(value: String): String {
        val checkIn = (checkIn ?: Date()).formatDatePattern("yyyy-MM-dd")
        val checkOut = (checkOut ?: Date()).formatDatePattern("yyyy-MM-dd")
        return value.replace("[CITY]", zipCode)
            .replace("[CHECKIN]", checkIn)
            .replace("[CHECKOUT]", checkOut)
    }

    inner class DatePickerListener(date: Date?, private val isCheckIn: Boolean) : DatePickerDialog.OnDateSetListener {
        /**
         * Must be assigned before the dialog is shown, otherwise onDateSet throws an
         * uninitialized-property error.
         */
        lateinit var dialog: DatePickerDialog

        override fun onDateSet(
            view: DatePicker?,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            dialog.dismiss()
            applyDate(isCheckIn, year, month, dayOfMonth)
        }
    }
}
