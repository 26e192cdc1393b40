/*
 * Shows a bottom sheet where two names, an optional wedding date and a lowercase address slug are
 * entered, checked and sent to the view model to create a website. The factory stores the inputs
 * in the arguments; onViewCreated copies them into the view model once, then binds the fields and
 * starts observing its view state. The view model holds the names, date and URL while the dialog
 * is open: name edits rebuild the slug, and the date picker writes seconds back and rebinds the
 * date field. A content result closes the sheet and hands the website to the callback, and each
 * error kind is shown in its own way.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setGone
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestListIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.WebsiteDialogBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteErrorResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.model.WebsiteResult
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.WebsiteView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.viewmodel.WebsiteViewModel
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.textColor
import net.wellavik.planner.ui.views.staticinputview.StaticInputView
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebsiteDialog : BottomSheetDialogFragment() {

    /**
     * Declared as the WebsiteView interface but created by Koin as a WebsiteViewModel, so the
     * names, date and URL it holds outlive the view across recreation.
     */
    private val viewModel: WebsiteView by viewModel<WebsiteViewModel>()

    /**
     * Non-null only between onViewCreated and onDestroyView; every use goes through a safe call,
     * so callbacks that arrive without a view do nothing.
     */
    private var binding: WebsiteDialogBinding? = null

    private val userName: String? get() = arguments?.getString(USER_NAME)
    private val partnerName: String? get() = arguments?.getString(PARTNER_NAME)
    /**
     * Stored with putSerializable so that a null date can be kept; the safe cast yields null when
     * the key is missing.
     */
    private val weddingDate: Long? get() = arguments?.getSerializable(WEDDING_DATE) as? Long
    /**
     * Defaults to false when there are no arguments, which leaves the date field visible and
     * required.
     */
    private val dateFixed: Boolean get() = arguments?.getBoolean(DATE_FIXED) ?: false
    private val websitePath: String? get() = arguments?.getString(WEBSITE_PATH)
    // A plain field; the host sets it again on a dialog the system recreated.
    internal var onWebsiteCreated: ((WeddingWebsite) -> Unit)? = null

    /**
     * The whole text must be one or more ASCII letters, digits, underscores or hyphens: "a-and-b"
     * passes, while "ann marie-and-bo" fails on the space, and so does an empty field.
     */
    private fun isUrlValid(view: StaticInputView): Boolean {
        val isValid = view.getText().let { "^[a-zA-Z0-9_-]+\$".toRegex().matches(it) }
        if (!isValid) {
            view.setError(getString(GuestlistResourceIds.urlFormatError))
        }
        return isValid
    }

    /**
     * A field that is not visible always counts as valid, so a hidden date is never required;
     * showError = false checks without marking the field.
     */
    fun isDateValid(view: StaticInputView, showError: Boolean = true): Boolean {
        val visible = view.visibility == View.VISIBLE
        val empty = view.getText().isNullOrEmpty()
        if (visible && empty && showError) {
            view.setError(getString(GuestlistResourceIds.dateRequiredError))
        }
        return if (visible) !empty else true
    }

    /**
     * Both null and empty text count as missing, and the error is set only on failure.
     */
    private fun isRequiredFilled(view: StaticInputView): Boolean {
        val result = !view.getText().isNullOrEmpty()
        if (!result) {
            view.setError(getString(GuestlistResourceIds.requiredFieldError))
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the dialog theme must be set before the dialog is built; style
        // 0 keeps the normal frame.
        setStyle(0, StyleRes.bottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Only inflates the layout; the binding is attached later, in onViewCreated.
        val rootView = inflater.inflate(LayoutRes.websiteCreationDialog, container, false)
        return rootView
    }

    override fun onDestroyView() {
        // Clears the binding first so that nothing keeps the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Does nothing if the binding is already cleared.
        hideKeyboard()
    }

    private fun hideKeyboard() {
        binding?.root?.let { it.context?.hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = WebsiteDialogBinding.bind(view)
        // Copies only on first creation, so a recreated dialog keeps the values the user edited in
        // the view model instead of the argument values.
        if (savedInstanceState == null) {
            viewModel.userName = userName.orEmpty()
            viewModel.partnerName = partnerName.orEmpty()
            viewModel.weddingDate = weddingDate
        }
        // Binding reads the names and date from the view model, so it must come after the copy
        // above.
        bindViews(view)
        observeViewState()
    }

    private fun bindViews(rootView: View) {
        binding?.apply {
            bindCancelButton(cancel)
            bindSaveButton(save)
            bindUserNameField(userName)
            bindPartnerName(partnerName)
            bindDateField(date)
            bindPath(path)
            bindUrlField(url)
        }

        // The sheet cannot be dragged away, but collapsing or hiding it still closes the dialog.
        prepareBottomSheet(
            rootView,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
        // Wires the error view's retry to the view model, with this fragment as owner.
        binding?.errorView?.attachRetryListener(viewModel, this)
    }

    private fun bindPath(pathText: TextView) {
        when {
            // The path label is hidden when no website path was given.
            websitePath != null -> pathText.text = websitePath
            else -> pathText.setGone()
        }
    }

    private fun bindUrlField(urlInput: StaticInputView) = with(urlInput) {
        onTextChanged = { viewModel.setWebsiteUrl(it) }
        // Builds the slug from the names, for example "Ann" and "Bo" give "ann-and-bo". Here the
        // listener is assigned before the text is set, the reverse of the name fields.
        val websiteUrl = "${viewModel.userName}-and-${viewModel.partnerName}".lowercase(Locale.ROOT)
        setText(websiteUrl)
    }

    private fun bindDateField(dateInput: StaticInputView) = with(dateInput) {
        // Hidden when the date is fixed, which also makes isDateValid pass at save.
        setVisibleOrGone((!dateFixed))
        // A null date leaves the field empty.
        val formattedWeddingDate = viewModel.weddingDate?.formatTime("MM/dd/yyyy")
        setText(formattedWeddingDate)
        // The text box cannot take focus, so a tap opens the date picker instead of the keyboard.
        editText.apply {
            isFocusable = false
            isFocusableInTouchMode = false
            isClickable = false
            setSafeOnClickListener {
                showDatePicker()
                hideKeyboard()
            }
        }
    }

    private fun bindPartnerName(partnerNameEditText: StaticInputView) {
        partnerNameEditText.setText(viewModel.partnerName)
        // Each edit stores the name, clears the errors on the name and URL fields and rebuilds the
        // slug, overwriting any slug typed by hand.
        partnerNameEditText.onTextChanged = { partnerName ->
            viewModel.partnerName = partnerName
            binding?.apply {
                this.partnerName.setError(null)
                url.setError(null)
                url.setText("${viewModel.userName}-and-${viewModel.partnerName}".lowercase())
            }
        }
    }

    private fun bindUserNameField(userNameEditText: StaticInputView) {
        userNameEditText.setText(viewModel.userName)
        // Mirrors the partner-name handler, so both names feed the same slug.
        userNameEditText.onTextChanged = { userName ->
            viewModel.userName = userName
            binding?.apply {
                this.userName.setError(null)
                url.setError(null)
                url.setText("${viewModel.userName}-and-${viewModel.partnerName}".lowercase())
            }
        }
    }

    private fun bindCancelButton(cancel: TextView) {
        cancel.setSafeOnClickListener { dismiss() }
    }

    private fun bindSaveButton(create: TextView) {
        create.textColor(GuestListColorIds.saveButtonText)
        create.setSafeOnClickListener {
            hideKeyboard()
            when {
                // The && chain stops at the first failed check, so only that field gets an error;
                // createWebsite runs only when all four pass.
                binding?.userName?.let { isRequiredFilled(it) } == true &&
                binding?.partnerName?.let { isRequiredFilled(it) } == true &&
                binding?.date?.let { isDateValid(it) } == true &&
                binding?.url?.let { isUrlValid(it) } == true -> viewModel.createWebsite()
            }
        }
    }

    private fun showDatePicker() {
        context?.let {
            // The picker opens on the stored date, or on today when there is none.
            val calendar = Calendar.getInstance()
            calendar.time = viewModel.weddingDate?.toDate() ?: Date()
            // lateinit lets the callback refer to the dialog that is still being built.
            lateinit var dialog: DatePickerDialog
            dialog = DatePickerDialog(
                it,
                { _, year, month, day ->
                    dialog.dismiss()
                    binding?.date?.setError(null)
                    // Starts from now and sets only the date parts, so the stored value keeps the
                    // current time of day; month is zero-based in both the picker and Calendar.
                    val selectedCalendar = Calendar.getInstance()
                    selectedCalendar.set(Calendar.YEAR, year)
                    selectedCalendar.set(Calendar.MONTH, month)
                    selectedCalendar.set(Calendar.DAY_OF_MONTH, day)
                    // The view model keeps the wedding date in seconds
                    viewModel.weddingDate = TimeUnit.MILLISECONDS.toSeconds(selectedCalendar.timeInMillis)
                    // Rebinding shows the new formatted date and sets the visibility and click
                    // handler again.
                    binding?.date?.let { dateInput -> bindDateField(dateInput) }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
            )
            dialog.show()
        }
    }

    private fun observeViewState() {
        // Each state toggles the loading view and hides the error view before content or errors
        // are handled.
        viewModel.viewState.observe(this) { viewState ->
            binding?.loadingView?.setVisibleOrGone(viewState is ViewState.Loading)
            binding?.errorView?.hide()
            when (viewState) {
                is ViewState.Content<*> -> (viewState.value as? WebsiteResult)?.let {
                    handleViewState(it)
                }
                is ViewState.Error<*> -> showError(viewState.error)
                else -> {}
            }
        }
    }

    private fun handleViewState(result: WebsiteResult) {
        when (result) {
            is WebsiteResult.LoadedWebsite -> notifyWebsiteCreated(result)
        }
    }

    private fun notifyWebsiteCreated(result: WebsiteResult.LoadedWebsite) {
        // Closes the sheet before handing the result on; if no callback is set, the result is
        // dropped.
        dismiss()
        onWebsiteCreated?.invoke(result.websiteInfo)
    }

    private fun showError(throwable: Throwable) {
        // A CauseError shows a snackbar, an ExceptionError marks the URL field, and any other
        // error fills the error view.
        when (throwable) {
            is WebsiteErrorResponse.CauseError -> showSnackbar(GuestlistResourceIds.websiteCreationError)
            is WebsiteErrorResponse.ExceptionError -> {
                binding?.url?.setError(getString(GuestlistResourceIds.urlError))
            }
            else -> {
                // A missing connection gets its own message, and the formatter receives false for
                // it and true for other errors.
                val isNoInternet = throwable is ErrorResponse.NoInternet
                val errorInfo = TrackingDebugFormatter().format(
                    !isNoInternet,
                    "WebsiteCreationDialogFragment",
                    null,
                )
                binding?.errorView?.showMessage(isNoInternet, errorInfo)
            }
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // With no binding, the null-safe chain shows no snackbar.
        with(binding) {
            this?.root?.showCustomSnackbar(
                getString(titleResId),
                GuestListColorIds.snackbarBackground,
                GuestListColorIds.snackbarText,
                duration = Snackbar.LENGTH_SHORT,
            )?.show()
        }
    }

    companion object Factory {
        /**
         * These keys tie the factory's Bundle to the argument getters above.
         */
        private const val USER_NAME = "userName"
        private const val PARTNER_NAME = "partnerName"
        private const val WEDDING_DATE = "weddingDate"
        private const val DATE_FIXED = "dateFixed"
        private const val WEBSITE_PATH = "websitePath"

        /**
         * The values are kept in the arguments, so a dialog the system recreates still has them,
         * and are copied into the view model in onViewCreated. The callback is a plain field.
         */
        fun create(
            userName: String?,
            partnerName: String?,
            weddingDate: Long?,
            dateFixed: Boolean,
            websitePath: String?,
            onWebsiteCreatedSuccess: (WeddingWebsite) -> Unit
        ): WebsiteDialog = WebsiteDialog().apply {
            arguments = Bundle().apply {
                putString(USER_NAME, userName)
                putString(PARTNER_NAME, partnerName)
                putSerializable(WEDDING_DATE, weddingDate)
                putBoolean(DATE_FIXED, dateFixed)
                putString(WEBSITE_PATH, websitePath)
            }
            // The callback is not in the Bundle, so it is lost if the system recreates the dialog.
            onWebsiteCreated = onWebsiteCreatedSuccess
        }
    }
}
