/*
 * A full-screen bottom sheet that creates a new event when it has no setting id and edits an
 * existing one when it has. onViewCreated binds the views, wires the name field so the done button
 * acts only on three or more characters, and observes both the settings subjects and the view
 * model's viewState. Content states fill the form or dismiss the sheet and then call a host
 * callback. Errors show a snackbar, close the sheet or fill the error view. Setting rows open
 * child SettingsBottomSheets, which read and write the same menuEnabled and tableEnabled subjects
 * that the done button later reads.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.addTo
import net.wellavik.core.domain.guest.usecases.geteventsettingforminfo.GetEventSettingFormInfoError
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.FragmentEventFormBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listform.GuestListFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuform.MenuFormViewModelContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter.EventFormSettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsDialogContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.lists.ListsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsDialogContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.meals.MealsViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.SettingsBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormError
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormStatus
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.viewmodel.EventFormViewModel
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.views.staticinputview.StaticInputView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import net.wellavik.planner.ui.R as UiR
import net.wellavik.planner.ui.ViewIds

class EventFormFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onViewCreated and onDestroyView. Every use goes through a safe call,
     * so callbacks that arrive after the view is destroyed do nothing.
     */
    private var binding: FragmentEventFormBinding? = null
    /**
     * Null means the form creates a new event. It is kept in the arguments the companion factory
     * sets, so a form the system recreates still has it, and is read by every view model and
     * adapter delegate below.
     */
    private val settingId: Int?
        get() = arguments?.takeIf { it.containsKey(SETTING_ID) }?.getInt(SETTING_ID)

    /**
     * Receives the new event's id after the sheet dismisses on CreatedEvent. None of these
     * callbacks is stored in the arguments, so a recreated fragment has them null until the host
     * sets them again.
     */
    private var onEventCreated: ((Int) -> Unit)? = null
    private var onSwitchChanged: (() -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Public and set directly by the host. Each child settings sheet calls it from its own dismiss
     * callback.
     */
    var onAddItemClicked: (() -> Unit)? = null

    /**
     * These Koin delegates are lazy, so parametersOf captures settingId on first access. The
     * factory sets the arguments right after construction, before any view model is touched.
     */
    private val mealsDialog: MealsDialogContract by viewModel<MealsViewModel> { parametersOf(settingId) }
    private val listsDialog: ListsDialogContract by viewModel<ListsViewModel> { parametersOf(settingId) }
    private val menuFormViewModel: MenuFormViewModelContract by viewModel<MenuFormViewModel> { parametersOf(settingId) }
    private val listFormViewModel: GuestListFormViewModel by viewModel<GuestListFormViewModel> { parametersOf(settingId) }
    private val viewModel: EventFormViewModel by viewModel<EventFormViewModel> { parametersOf(settingId) }

    /**
     * The adapter gets true for a new event, when settingId is null, and false when editing.
     */
    private val settingsAdapter: EventFormSettingsAdapter by inject { parametersOf(settingId == null) }

    fun setOnSwitchChangedListener(listener: (() -> Unit)?) {
        onSwitchChanged = listener
    }

    fun setOnEventCreatedListener(listener: ((Int) -> Unit)?) {
        onEventCreated = listener
    }

    fun setOnDismissCallback(listener: (() -> Unit)?) {
        onDismissCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the full-screen sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching. The binding is bound to this view later, in onViewCreated.
        return inflater.inflate(R.layout.fragment_event_form, container, false)
    }

    override fun onDestroyView() {
        // Dropping the binding first means later observer or Rx callbacks find null instead of a
        // destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Hides the soft keyboard when the sheet leaves the screen, using the root as the window
        // token source.
        binding?.root?.let { context?.hideKeyboard(it) }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEventFormBinding.bind(view)
        setupViews()
        // Not hideable, and collapsing or hiding both call dismiss, so the sheet never rests in a
        // collapsed state.
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
        // Observers are registered before navigateBack is called, so any state it posts reaches
        // renderContentState or renderTaskEvent.
        observeViewModel()
        viewModel.navigateBack()
    }

    private fun setupViews() {
        binding?.let { safeBinding ->
            safeBinding.errorView.attachRetryListener(viewModel, this)
            safeBinding.tvBottomSheetCancel.setSafeOnClickListener {
                dismiss()
            }

            safeBinding.inputView.apply {
                editText.addTextChangedListener(object :
                    TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        /* NO-OP */
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The subtitle of the input view serves as the error line and is visible
                        // only while the text is empty.
                        setInputViewError(this@apply, s.isNullOrEmpty())

                        // Each keystroke replaces the done listener, so it always holds the latest
                        // name. For example, "Ab" gets the pressed colour and no listener, while
                        // "Abc" gets the primary colour and a listener holding "Abc".
                        if ((s?.length ?: 0) >= 3) {
                            safeBinding.tvBottomSheetDone.setDoneTextColor(R.color.primary)
                            safeBinding.tvBottomSheetDone.setDoneEnabled(s.toString())
                        } else {
                            safeBinding.tvBottomSheetDone.setDoneTextColor(R.color.primaryPressed)
                            // With the listener cleared, tapping done does nothing until the name
                            // reaches three characters again.
                            safeBinding.tvBottomSheetDone.setSafeOnClickListener(null)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                        /* NO-OP */
                    }
                })
            }
            safeBinding.rvSettings.adapter = settingsAdapter
        }
    }

    /**
     * Looks up the subtitle by ViewIds.subtitle inside the StaticInputView. If no such child
     * exists, nothing changes.
     */
    private fun setInputViewError(view: StaticInputView, isError: Boolean) {
        view.findViewById<TextView>(ViewIds.subtitle).also {
            it?.setVisible(isError)
        }
    }

    private fun TextView.setDoneTextColor(colorRes: Int) {
        // Skipped when the view has no context. Otherwise the colour is resolved from the resource
        // id.
        context?.getColorCompat(colorRes)?.let {
            setTextColor(it)
        }
    }

    private fun TextView.setDoneEnabled(name: String) {
        setSafeOnClickListener {
            context.hideKeyboard(it)
            // Reads the subjects' current values at tap time, so toggles made in child sheets
            // count. A subject that has no value yet counts as false.
            val meals = viewModel.settingsState.settingsInformation.menuEnabled.value ?: false
            val tables = viewModel.settingsState.settingsInformation.tableEnabled.value ?: false
            viewModel.showConfirmation(name, meals, tables)
        }
    }

    private fun observeViewModel() {
        viewModel.settingsState.run {
            // Adapter rows and this fragment share one settingsState, so clicks on the rows arrive
            // through the subjects subscribed below.
            settingsAdapter.actions = this
            // These subscriptions are added to the compositeDisposable reached through
            // settingsState, not to anything tied to this fragment's view.
            settingsInformation.clickSetting.subscribe { onSettingSelected(it) }.addTo(compositeDisposable)
            settingsInformation.clickRemove.subscribe {
                // Removal is asked for only when an event exists. The confirm button closes the
                // dialog before calling removeEvent.
                settingId?.let {
                    context?.buildAlertDialog(
                        UiR.string.remove_event_title,
                        UiR.string.remove_event_message,
                        negativeButton = AlertDialogButton(UiR.string.cancel, { dialog, _ ->
                            dialog.dismiss()
                        }),
                        positiveButton = AlertDialogButton(UiR.string.remove, { dialog, _ ->
                            dialog.dismiss()
                            viewModel.removeEvent()
                        })
                    )?.create()?.show()
                }
            }.addTo(compositeDisposable)
        }
        // Observed with the fragment itself as the lifecycle owner. Every state hides the error
        // view first, so an old error is cleared before the new state is drawn.
        viewModel.viewState.observe(this, Observer { state ->
            binding?.loadingView?.visibleIf(state is ViewState.Loading)
            binding?.errorView?.hide()
            when (state) {
                is ViewState.Content<*> -> renderContentState(state)
                is ViewState.Error<*> -> renderTaskEvent(state as ViewState.Error<out Throwable>)
                else -> { /* Do nothing */
                }
            }
        })
    }

    private fun renderContentState(content: ViewState.Content<*>) {
        // A ReceivedFormInfo whose form is null is ignored. Idle, CreatedEvent and Dismissed all
        // dismiss the sheet first and then call their own callback.
        when (val status = content.value) {
            is EventFormStatus.ReceivedFormInfo -> {
                status.form?.let { showSettings(it) }
            }
            is EventFormStatus.Idle -> {
                dismiss()
                onSwitchChanged?.invoke()
            }

            is EventFormStatus.CreatedEvent -> {
                dismiss()
                onEventCreated?.invoke(status.id)
            }

            is EventFormStatus.Dismissed -> {
                dismiss()
                onDismissCallback?.invoke()
            }
            else -> { /* Do nothing */

            }
        }
    }

    private fun renderTaskEvent(event: ViewState.Error<out Throwable>) {
        // A not-found form error closes the sheet, and the three EventFormErrors show short
        // snackbars. Any other error fills the full error view.
        when (event.error) {
            is GetEventSettingFormInfoError.EventSettingFormInfoNotFoundError -> {
                dismiss()
            }
            is EventFormError.InvalidEventName -> showSnackbar(R.string.event_form_invalid_name_error)
            is EventFormError.EventNotRemoved -> showSnackbar(R.string.event_form_remove_error)
            is EventFormError.EventNotSaved -> showSnackbar(R.string.event_form_save_error)
            else -> {
                val isNoInternet = event.error is ErrorResponse.NoInternet
                val technicalInfo =
                    TrackingDebugFormatter().format(!isNoInternet, "EventFormDialogFragment", null)
                binding?.errorView?.showMessage(isNoInternet, technicalInfo)
            }
        }
    }

    /**
     * Shows the content area, fills the title and disables input for events that cannot be edited.
     * It then pushes the stored flags into the shared subjects, so the child sheets and the done
     * button start from them.
     */
    private fun showSettings(information: EventFormInfo) {
        binding?.run {
            llContent.show()
            inputView.apply {
                setText(information.eventInfo.title)
                disabled = information.eventInfo.isEditable.not()
            }
        }

        viewModel.settingsState.settingsInformation.run {
            menuEnabled.onNext(information.settings.isMenuEnabled)
            tableEnabled.onNext(information.settings.isTableEnabled)
        }

        // Lists and removal are only offered for an already existing event
        val list = listOfNotNull(
            EventFormSetting.TRACK_MEALS,
            EventFormSetting.CREATE_SEATING_CHART,
            EventFormSetting.CREATE_LISTS.takeIf { settingId != null },
            EventFormSetting.REMOVE_EVENT.takeIf { settingId != null && information.eventInfo.isEditable }
        )


        settingsAdapter.setItems(list)
    }

    private fun onSettingSelected(setting: EventFormSetting) {
        // For a new event settingId is null, so taps on the meal and seating rows do nothing.
        settingId?.let { eventId ->
            when (setting) {
                EventFormSetting.TRACK_MEALS -> showAddRelatedExpense(eventId)
                EventFormSetting.CREATE_SEATING_CHART -> showSeatingChartSettings(eventId)
                EventFormSetting.CREATE_LISTS -> openAddExpenseSheet(eventId)
                else -> { /* Do nothing */
                }
            }
        }
    }

    /**
     * Opens the lists sheet as a child with the meal-free lists configuration. The helpers below
     * all use this class's simple name as the tag.
     */
    private fun openAddExpenseSheet(eventId: Int) {
        binding?.root?.let { context?.hideKeyboard(it) }
        (EventFormFragment::class.java.simpleName).also { tag ->
            SettingsBottomSheet.create(
                settingId = eventId,
                titleRes = R.string.event_form_lists_title,
                listTitleRes = R.string.event_form_lists_form_title,
                listButtonTitleRes = R.string.event_form_lists_form_hint,
                basicInputFormTitleRes = R.string.event_form_lists_form_button,
                basicInputFormHintRes = R.string.event_form_lists_form_error,
                viewModel = listsDialog,
                inputFormConfig = listFormViewModel,
                onDismissCallback = { onAddItemClicked?.invoke() }
            ).show(childFragmentManager, tag)
        }
    }

    /**
     * The switch starts from tableEnabled's current value, false if it has none. Each toggle is
     * pushed back into that subject, and null toggles are dropped.
     */
    private fun showSeatingChartSettings(eventId: Int) {
        binding?.root?.let { context?.hideKeyboard(it) }
        (EventFormFragment::class.java.simpleName).also { tag ->
            SettingsBottomSheet.create(
                settingId = eventId,
                switchChecked = settingsAdapter.actions?.settingsInformation?.tableEnabled?.value ?: false,
                titleRes = R.string.event_form_seating_chart_title,
                headerTitleRes = R.string.event_form_seating_chart_description,
                onSwitchChanged = { enable ->
                    enable?.let { settingsAdapter.actions?.settingsInformation?.tableEnabled?.onNext(it) }
                },
                onDismissCallback = { onAddItemClicked?.invoke() }
            ).show(childFragmentManager, tag)
        }
    }

    private fun showAddRelatedExpense(eventId: Int) {
        binding?.root?.let { context?.hideKeyboard(it) }
        (EventFormFragment::class.java.simpleName).also { tag ->
            SettingsBottomSheet.create(
                eventId,
                settingsAdapter.actions?.settingsInformation?.menuEnabled?.value ?: false,
                R.string.event_form_meals_title,
                R.string.event_form_meals_description,
                R.string.event_form_meals_form_title,
                R.string.event_form_meals_form_hint,
                R.string.event_form_meals_form_button,
                R.string.event_form_meals_form_error,
                mealsDialog,
                menuFormViewModel,
                { enable ->
                    enable?.let { settingsAdapter.actions?.settingsInformation?.menuEnabled?.onNext(it) }
                },
                { onAddItemClicked?.invoke() }
            ).show(childFragmentManager, tag)
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // Shown on the binding root. Nothing appears once the view is gone.
        binding?.root?.let { coordinator ->
            getString(titleResId).run {
                coordinator.showCustomSnackbar(
                    this,
                    R.color.snackbar_background,
                    R.color.snackbar_text,
                    duration = Snackbar.LENGTH_SHORT
                )?.show()
            }
        }
    }

    companion object {
        /**
         * Leaving this key out of the bundle is what makes settingId read as null.
         */
        private const val SETTING_ID = "settingId"

        /**
         * invoke lets Kotlin callers write EventFormFragment(id), and JvmName exposes it to Java
         * as newInstance. A null id yields an empty bundle, which means a new event.
         */
        @JvmName("newInstance")
        operator fun invoke(settingId: Int?) =
            EventFormFragment().apply {
                arguments = Bundle().apply { settingId?.let { putInt(SETTING_ID, it) } }
            }
    }
}
