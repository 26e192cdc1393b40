/*
 * Drives the second registration step: a form for country, town and date, with a legal-terms
 * checkbox and a newsletter opt-in, whose confirm button runs validation before calling the host.
 * The host assigns callbacks, and each setter both stores the lambda and wires the matching
 * widget, so a callback has no effect until it is set. Selections live in plain fields
 * (selectedCountryId, selectedCity, dateSelected), while the visible texts live in the bound
 * dropdown widgets. Validation reads only the fields and writes error texts back to the widgets.
 * The legal text comes from an HTML string resource, and its links become spans that call the
 * terms or privacy callbacks.
 */
package net.wellavik.planner.multi.onboarding.presentation.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.htmlToPlainText
import net.wellavik.libraries.android.extensions.resetState
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.android.extensions.toHtml
import net.wellavik.libraries.lib_design_system.views.gpdropdown.DropDownPickerMode
import net.wellavik.planner.features.city_search.models.City
import net.wellavik.planner.multi.onboarding.R
import net.wellavik.planner.multi.onboarding.databinding.OnboardingCheckFormBinding
import net.wellavik.planner.multi.onboarding.presentation.views.accessibility.RegisterStep2Accessibility
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

import org.jsoup.Jsoup

class RegisterStep2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), RegisterStep2Accessibility {
    /**
     * Inflates the layout directly into this FrameLayout; every property below reads or writes
     * these bound widgets.
     */
    private val viewBinding = OnboardingCheckFormBinding.inflate(LayoutInflater.from(context), this)

    override fun getViewBinding() = viewBinding

    var onLegalTermsClicked: (() -> Unit)? = null
    var onPrivacyPolicyClicked: (() -> Unit)? = null

    var onCountryClicked: (() -> Unit)? = null
        set(value) {
            // A non-null callback is wrapped in DropDownPickerMode.ActionMode for the country
            // dropdown, and assigning null clears the picker mode.
            viewBinding.country.pickerMode = value?.let(DropDownPickerMode::ActionMode)
            field = value
        }

    var onTownClicked: (() -> Unit)? = null
        set(value) {
            viewBinding.thirdDropDown.pickerMode = value?.let(DropDownPickerMode::ActionMode)
            field = value
        }

    /**
     * Set by the host once a selection is made; validateCountry checks only that this id is
     * non-null and ignores the displayed country text.
     */
    var selectedCountryId: String? = null
    var selectedCity: City? = null
    var dateOptional: Boolean = false
    var dateSelected: Calendar? = null
        /**
         * Only setSelectedDate and clearFields change this, so the stored Calendar always matches
         * the text that was formatted into the date dropdown.
         */
        private set

    var checkLegalVisible: Boolean = true
        set(value) {
            viewBinding.ivLegalConditions.setVisibleOrGone(value)
            field = value
        }

    var newsLetterVisible: Boolean = true
        set(value) {
            viewBinding.rlNewsLetterCheck.setVisibleOrGone(value)
            field = value
        }

    var country: String
        get() = viewBinding.country.text ?: ""
        set(value) {
            viewBinding.country.text = value
        }

    private var date: String
        get() = viewBinding.secondDropDown.text ?: ""
        set(value) {
            viewBinding.secondDropDown.text = value
        }

    private var legalChecked : Boolean
        get() = viewBinding.ivLegalConditions.checked
        set(value) { viewBinding.ivLegalConditions.checked = value }

    var town: String
        get() = viewBinding.thirdDropDown.text ?: ""
        set(value) {
            viewBinding.thirdDropDown.text = value
        }

    var newsLetterChecked : Boolean
        get() = viewBinding.secondCheckBox.checked
        set(value) {
            viewBinding.secondCheckBox.checked = value
        }

    /**
     * The first value becomes the town dropdown's top label and the second its placeholder.
     */
    var locationHint: Pair<String, String> = "" to ""
        set(value) {
            viewBinding.thirdDropDown.topLabel = value.first
            viewBinding.thirdDropDown.placeHolder = value.second
            field = value
        }

    var onBackClicked: (() -> Unit)? = null
        set(value) {
            // Back and cancel share one callback, and each assignment installs new listeners that
            // capture the new value.
            viewBinding.back.setSafeOnClickListener { value?.invoke() }
            viewBinding.cancel.setSafeOnClickListener { value?.invoke() }
            field = value
        }

    var onRegisterClicked: (() -> Unit)? = null
        set(value) {
            // Checks run in order: field validation, then legal acceptance, then the host
            // callback. Example: with a country chosen but no town, validation fails and the view
            // scrolls down without calling the callback. With every field valid but the visible
            // legal box unticked, a dialog appears instead.
            viewBinding.confirmButton.setSafeOnClickListener {
                when {
                    !validateFieldsStep2() -> scrollToBottom()
                    checkLegalVisible && !legalChecked -> {
                        context.buildAlertDialog(
                            titleResId = R.string.onboarding_legal_required,
                            positiveButton = AlertDialogButton(R.string.accept, { dialog, _ ->
                                legalChecked = true
                                dialog.dismiss()
                            }),
                            negativeButton = AlertDialogButton(R.string.cancel, { dialog, _ -> dialog.dismiss() })
                        ).show()
                    }
                    else -> value?.invoke()
                }
            }
            field = value
        }

    init {
        // The country dropdown is disabled whenever the feature flag locks the country.
        viewBinding.country.isEnabled = !FeatureFlags.isCountryLocked()
        // The date picker hands the chosen time in milliseconds to setSelectedDate, which fills
        // both the text and dateSelected.
        viewBinding.secondDropDown.pickerMode = DropDownPickerMode.DateMode(1) { setSelectedDate(it) }
        setupTextWithDynamicLinks(viewBinding.tvLegalConditions)
        viewBinding.ivLegalConditions.setOnClickListener {
            legalChecked = !legalChecked
        }
        // The checkbox's accessibility text is the plain-text form of the same HTML string that
        // setupTextWithDynamicLinks renders.
        viewBinding.ivLegalConditions.accessibilityDescription = context.getString(R.string.onboarding_legal_text_short).htmlToPlainText()
        viewBinding.secondCheckBox.setOnClickListener {
            newsLetterChecked = !newsLetterChecked
        }
        viewBinding.secondCheckBox.accessibilityDescription = context.getString(R.string.onboarding_want_news_letter)
    }

    private fun validateCountry() = (selectedCountryId != null).also {
        viewBinding.country.error = if (it) null else context.getString(R.string.error_country)
    }

    // An optional date is always valid and leaves the field's error untouched
    private fun validateDate() = (dateOptional || dateSelected != null).also {
        if (!dateOptional) {
            viewBinding.secondDropDown.error = if (it) null else context.getString(R.string.error_date)
        }
    }

    /**
     * Stops at the first failing field, so later validators do not run and keep their previous
     * error state. Example: with no country and no town, only the country error and suffix are
     * shown.
     */
    private fun validateFieldsStep2() = when {
        !validateCountry() -> {
            viewBinding.country.showErrorSuffix(context.getString(R.string.error))
            false
        }
        !validateTown() -> {
            viewBinding.thirdDropDown.showErrorSuffix(context.getString(R.string.error))
            false
        }
        !validateDate() -> {
            viewBinding.secondDropDown.showErrorSuffix(context.getString(R.string.error))
            false
        }
        else -> true
    }

    private fun validateTown() = (selectedCity != null).also {
        viewBinding.thirdDropDown.error = if (it) null else context.getString(R.string.error_town)
    }

    // Turns the "terms:" and "privacy:" links of the legal HTML text into clickable spans
    private fun setupTextWithDynamicLinks(view: TextView) {
        val htmlString = view.context.getString(R.string.onboarding_legal_text_short)
        // Jsoup is used only to read each link's href and text; the spans are placed on the
        // separately rendered text from toHtml.
        val doc = Jsoup.parse(htmlString)
        val links = doc.select("a[href]")

        val spanText = htmlString.toHtml().toString()
        val spannable = SpannableStringBuilder(spanText)

        links.forEach { link ->
            val href = link.attributes().get("href")
            // The link's first child node supplies its visible text, and the span covers the first
            // occurrence of that text in the rendered string.
            val startString = link.childNode(0).toString()

            val start = spannable.toString().indexOf(startString)
            val end = start + startString.length

            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Any href other than these two does nothing when clicked.
                        when (href) {
                            "terms:" -> onLegalTermsClicked?.invoke()
                            "privacy:" -> onPrivacyPolicyClicked?.invoke()
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }
                },
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val linkColor = view.context.getColorCompat(R.color.legal_text)
        // The colour is applied to the whole text, not just the links.
        spannable.setSpan(ForegroundColorSpan(linkColor), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        view.text = spannable
        // A transparent highlight hides the background that would otherwise flash on the clicked
        // span.
        view.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what routes taps to the ClickableSpan onClick handlers.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setSelectedDate(millis: Long) {
        // The Calendar uses the default time zone, and the text uses the long date style of the
        // default locale.
        val selectedCalendar = Calendar.getInstance().apply { timeInMillis = millis }
        val formattedDate = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(selectedCalendar.time)
        date = formattedDate
        dateSelected = selectedCalendar
        // Re-running validation clears a date error shown earlier.
        validateDate()
    }

    fun startAccessibilityTitle() {
        resetState()
        viewBinding.playAccessibilityTitleForm()
    }

    /**
     * Country and selectedCountryId are kept. The newsletter box goes back to ticked and the legal
     * box to unticked.
     */
    fun clearFields() {
        date = ""
        town = ""
        dateSelected = null
        selectedCity = null
        legalChecked = false
        newsLetterChecked = true
    }

    fun scrollToBottom() {
        viewBinding.scrollView.let {
            // Posting delays the scroll until the queued layout pass has run, so fullScroll
            // reaches the real bottom.
            it.post { it.fullScroll(FOCUS_DOWN) }
        }
    }

    fun showLoading() {
        // Toggles the confirm button's loading state; hideLoading reverses it.
        viewBinding.confirmButton.loading = true
    }

    fun hideLoading() {
        viewBinding.confirmButton.loading = false
    }
}
