/*
 * A bottom sheet where the user edits a wedding date, city and phone number held in the view
 * model's `info` object, then saves them. The flow runs in this order: views are wired, the view
 * state is observed, and `loadInfo` is requested. Loaded content fills the fields, and Saved
 * content closes the sheet. Field edits write straight into `viewModel.info`. The save button is
 * enabled only when both a wedding date and a city id are present. On any dismissal,
 * `dismissCallback` receives whether the info is still unsaved.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.databinding.DialogGuestLayerBinding
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerContent
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model.GuestLayerError
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModel
import net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.viewmodel.GuestLayerViewModelContract
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDatePattern
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.planner.features.city_search.CitySearchDialogFragment
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.views.forminput.FormInputView
import org.koin.androidx.viewmodel.ext.android.viewModel

class GuestLayerDialog : BottomSheetDialogFragment() {

    /**
     * Koin resolves a `GuestLayerViewModel`, but the dialog uses it only through the contract
     * interface.
     */
    private val viewModel: GuestLayerViewModelContract by viewModel<GuestLayerViewModel>()

    private var _binding: DialogGuestLayerBinding? = null
    /**
     * This is null outside the span from `onCreateView` to `onDestroyView`, so every caller
     * reaches views through `?.` and silently does nothing when the view is gone.
     */
    private val binding get() = _binding

    private var onCompleteCallback: (() -> Unit)? = null
    /**
     * Receives `isUnsaved` from `onDismiss`.
     */
    private var dismissCallback: ((Boolean) -> Unit)? = null

    // Passed to dismissCallback; set to false once the info has been saved
    private var isUnsaved: Boolean = true

    companion object {
        fun newInstance(
            onCompleteCallback: (() -> Unit)? = null,
            dismissCallback: ((Boolean) -> Unit)? = null
        ): GuestLayerDialog =
            GuestLayerDialog().apply {
                this.onCompleteCallback = onCompleteCallback
                this.dismissCallback = dismissCallback
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in `onCreate`, since the style is applied when the dialog is created, which
        // happens later.
        setStyle(DialogFragment.STYLE_NORMAL, LauncherStyles.bottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogGuestLayerBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets destroyed views be released. Later callbacks then see a null
        // binding.
        _binding = null
    }

    /** Notify if the info was saved or not **/
    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal path reports true here, including cancel, a hidden sheet and a load
        // error. The exception is a dismissal after Saved content, which first sets `isUnsaved` to
        // false.
        dismissCallback?.invoke(isUnsaved)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Wiring and observing come before `loadInfo`, so the states produced by loading reach an
        // observer and land on prepared views.
        super.onViewCreated(view, savedInstanceState)

        // Setup UI
        binding?.let { binding -> setupViews(binding) }

        // Observe ViewModel
        observeViewModel(viewModel)

        // Load initial data
        viewModel.loadInfo()
    }

    private fun setupViews(binding: DialogGuestLayerBinding) = with(binding) {

        // When the sheet reaches the hidden state, the fragment is dismissed, so `onDismiss` and
        // its callback still run.
        prepareBottomSheet(
            view = root,
            onHidden = { dismiss() }
        )

        bindCancelButton(cancel)
        bindWeddingDateField(weddingDate)
        bindCityField(city)
        bindPhoneField(phone)
        bindSaveButton(save)
    }

    private fun bindCancelButton(view: TextView) {
        view.setSafeOnClickListener { dismiss() }
    }

    private fun bindWeddingDateField(view: FormInputView) {
        view.onValueClick = { showDatePicker() }
    }

    private fun bindCityField(view: FormInputView) {
        view.onValueClick = { openCityPicker() }
    }

    private fun bindPhoneField(view: FormInputView) {
        // Typed text is stored directly on `info`. Before `info` exists, input is dropped. The
        // phone number never affects whether save is enabled.
        view.onTextChanged = { viewModel.info?.phone = it }
    }

    private fun bindSaveButton(button: MaterialButton) {
        button.setSafeOnClickListener { viewModel.saveInfo() }
    }

    private fun observeViewModel(viewModel: GuestLayerViewModelContract) {
        // The loading view is visible only during Loading; every other state hides it.
        viewModel.viewState.observe(this) { state ->
            binding?.loadingView?.setVisible(state is ViewState.Loading)

            when (state) {
                is ViewState.Content -> {
                    (state.value as? GuestLayerContent)?.let { handleState(it) }
                }

                is ViewState.Error<*> -> handleError(state.error)

                else -> Unit
            }
        }
    }

    private fun handleState(content: GuestLayerContent) {
        when (content) {
            is GuestLayerContent.Loaded -> {
                binding?.apply {
                    content.info.weddingDate?.let {
                        // The stored date is in epoch seconds, e.g. 86400 s becomes 86400000 ms
                        // for `Date`. A null date leaves the field's current text unchanged.
                        val date = Date(TimeUnit.SECONDS.toMillis(it))
                        weddingDate.text = date.formatDatePattern("MM/dd/yyyy")
                    }
                    city.text = content.info.cityDesc
                    phone.text = content.info.phone
                    // The enabled state is computed from `viewModel.info`, not from
                    // `content.info`.
                    updateSaveButton(save)
                }
            }

            is GuestLayerContent.Saved -> {
                // Set before `dismiss()` so that `onDismiss` reports false.
                isUnsaved = false
                dismiss()
            }
        }
    }

    private fun handleError(error: Throwable) {
        // A load error closes the sheet and shows the snackbar on the activity, because the
        // dialog's own root is going away. Other errors keep the sheet open and show the snackbar
        // on its root.
        when (error) {
            is GuestLayerError.LoadError -> {
                dismiss()
                activity?.createCustomSnackbar(
                    message = getString(LauncherStrings.genericError),
                    backgroundColor = ColorRes.snackbarError,
                    duration = 0
                )?.show()
            }

            else -> showSnackbar(LauncherStrings.genericError)
        }
    }

    private fun showDatePicker() {
        // Does nothing when the fragment is not attached.
        val context = context ?: return
        val calendar = Calendar.getInstance()
        // With no stored date, the picker opens on the current day.
        val initialDate = viewModel.info?.weddingDate?.toDate() ?: Date()
        calendar.time = initialDate

        // The date listener needs to close a dialog that does not exist yet while the constructor
        // runs. This holder is filled in by `apply` once the dialog is built.
        var dismisser: (() -> Unit)? = null
        DatePickerDialog(
            context,
            { _, y, m, d ->
                dismisser?.invoke()
                // Only year, month and day are replaced. The time of day stays the current clock
                // time, so the stored seconds carry it. `m` is zero-based like `Calendar.MONTH`,
                // e.g. 0 is January.
                val date = Calendar.getInstance().apply {
                    set(Calendar.YEAR, y)
                    set(Calendar.MONTH, m)
                    set(Calendar.DAY_OF_MONTH, d)
                }.time

                // The conversion truncates, e.g. 1500 ms becomes 1 s.
                viewModel.info?.weddingDate =
                    TimeUnit.MILLISECONDS.toSeconds(date.time)
                binding?.weddingDate?.text = date.formatDatePattern("MM/dd/yyyy")
                // Picking a date can complete the requirements, so the save button is re-evaluated
                // here.
                binding?.save?.let { updateSaveButton(it) }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            dismisser = dismiss@{
                this.dismiss()
            }
        }.show()
    }

    private fun openCityPicker() {
        // The city search needs a country id. Without `info` or a country id, tapping the field
        // does nothing.
        val countryId = viewModel.info?.countryId ?: return
        CitySearchDialogFragment.newInstance(countryId) {
            // Both the id and the description are stored. The id drives save enablement, and the
            // description is what the field shows.
            viewModel.info?.cityId = it.id
            viewModel.info?.cityDesc = it.desc
            binding?.city?.text = viewModel.info?.cityDesc
            binding?.save?.let { updateSaveButton(it) }
        }.show(childFragmentManager, "javaClass")
    }

    private fun updateSaveButton(submitButton: MaterialButton) {
        // If `info` is null, both checks see null, so the button stays disabled.
        submitButton.isEnabled = viewModel.info?.weddingDate != null &&
                viewModel.info?.cityId != null
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        // The snackbar is attached to the sheet's root, so nothing is shown once the view has been
        // destroyed.
        binding?.root?.showCustomSnackbar(
            message = getString(titleResId),
            backgroundRes = ColorRes.snackbarBackground,
            textColorRes = ColorRes.snackbarText,
            duration = -1
        )?.show()
    }
}
