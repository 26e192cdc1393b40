/*
 * Shows a bottom sheet for one setting, with a title, an optional switch header, and a list of
 * setting items from SettingsDialogView that can end with a button opening a BasicInputFormSheet.
 * Callers configure it through create, which stores values in fields that onViewCreated reads to
 * bind views, wire the adapter and observe the view model's ViewState. The view model's isChecked
 * flag is shared by the Done button, the input form callback and onDismiss, and it decides whether
 * onDismissCallback runs on close.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestSettingsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.adapter.SettingsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.EventFormSettingItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.model.SettingsState
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.dialogs.settings.viewmodel.SettingsDialogView
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.views.basicinputform.BasicInputFormSheet
import net.wellavik.planner.ui.views.basicinputform.BasicInputViewModel
import net.wellavik.planner.ui.views.basicinputform.FormState
import org.koin.android.ext.android.inject

class SettingsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so every later use goes through a null
     * check.
     */
    private var binding: GuestSettingsBinding? = null

    private var viewModel: SettingsDialogView? = null
    private var settingId: Int = 0
    /**
     * Null hides the header section that holds the switch; non-null sets the switch's initial
     * state.
     */
    private var switchChecked: Boolean? = null
    private var titleRes: Int = 0
    private var headerTitleRes: Int? = null
    private var listTitleRes: Int? = null
    private var buttonTitleRes: Int? = null

    private var basicInputFormTitleRes: Int? = null
    private var basicInputFormHintRes: Int? = null
    private var inputFormConfig: BasicInputViewModel? = null

    private var onSwitchChanged: ((Boolean) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Resolved lazily through Koin on first access, which happens in setupViews.
     */
    private val adapter: SettingsAdapter by inject()
    /**
     * Bundle key under which onSaveInstanceState stores titleRes; restoreState reads it back.
     */
    private val titleKey = "SETTING_TITLE"

    companion object {
        @Suppress("LongParameterList")
        fun create(
            settingId: Int,
            switchChecked: Boolean? = null,
            @StringRes titleRes: Int,
            @StringRes headerTitleRes: Int? = null,
            @StringRes listTitleRes: Int? = null,
            @StringRes listButtonTitleRes: Int? = null,
            @StringRes basicInputFormTitleRes: Int? = null,
            @StringRes basicInputFormHintRes: Int? = null,
            viewModel: SettingsDialogView? = null,
            inputFormConfig: BasicInputViewModel? = null,
            onSwitchChanged: ((Boolean) -> Unit)? = null,
            onDismissCallback: (() -> Unit)? = null
        ): SettingsBottomSheet = SettingsBottomSheet().apply {
            // Fields are assigned directly on the new instance rather than through arguments, so
            // only titleRes is written to the saved state.
            this.settingId = settingId
            this.switchChecked = switchChecked
            this.titleRes = titleRes
            this.headerTitleRes = headerTitleRes
            this.listTitleRes = listTitleRes
            // The listButtonTitleRes parameter is stored as buttonTitleRes, which renderContent
            // uses to append a ButtonItem.
            this.buttonTitleRes = listButtonTitleRes
            this.basicInputFormTitleRes = basicInputFormTitleRes
            this.basicInputFormHintRes = basicInputFormHintRes
            this.viewModel = viewModel
            this.inputFormConfig = inputFormConfig
            this.onSwitchChanged = onSwitchChanged
            this.onDismissCallback = onDismissCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.settingsBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.guestSettings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: binding must exist before restoreState and setupViews, and restoreState
        // runs first so that setupViews shows the restored titleRes.
        binding = GuestSettingsBinding.bind(view)
        restoreState(savedInstanceState)
        setupViews(view)
        observeViewModel()
        viewModel?.dismissDialog()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a true isChecked runs the callback: the Done button sets it to false before
        // dismissing, while an entity added through the input form sets it to true.
        if (viewModel?.isChecked == true) {
            onDismissCallback?.invoke()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the title survives recreation; the other fields set by create are not saved here.
        outState.putInt(titleKey, titleRes)
    }

    // Without a saved title the dialog cannot be rebuilt, so it closes instead.
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            (it[titleKey] as? Int).also { res ->
                if (res != null) {
                    titleRes = res
                } else {
                    dismiss()
                }
            }
        }
    }

    private fun setupViews(view: View) {
        binding?.run {
            tvBottomSheetTitle.text = getString(titleRes)
            tvBottomSheetDone.setSafeOnClickListener {
                // Reports the switch's current value to the caller, then closes.
                viewModel?.isChecked = false
                onSwitchChanged?.invoke(switchSetting.isChecked)
                dismiss()
            }
            headerTitleRes?.let { tvHeaderTitle.text = getString(it) }
            switchChecked?.let { switchSetting.isChecked = it }
            // The header, which holds the switch, shows only when an initial switch value was
            // given.
            llHeaderSection.visibleIf(switchChecked != null)
            listTitleRes?.let { tvListTitle.text = getString(it) }

            // The list starts hidden even if the switch was just set to true, because the change
            // listener below is attached after that assignment. It appears when the switch is
            // toggled, or when renderContent finds items while the switch is on.
            llListContainer.gone()

            // Without listTitleRes, both the list title and the RecyclerView stay hidden.
            tvListTitle.visibleIf(listTitleRes != null)
            rvSettings.visibleIf(listTitleRes != null)

            adapter.run {
                // A tapped item asks the view model to show that item's setting title by id, and
                // the trailing button item opens the input form.
                onItemClickListener = {
                    viewModel?.showSettingTitle(it.id)
                }
                onButtonClickListener = {
                    showBasicInputForm()
                }
            }

            rvSettings.adapter = adapter

            switchSetting.setOnCheckedChangeListener { _, isChecked ->
                llListContainer.visibleIf(isChecked)
            }

            errorView.attachRetryListener(viewModel, this@SettingsBottomSheet)
        }
        // Both bottom sheet callbacks close the dialog.
        prepareBottomSheet(
            view,
            isHideable = false,
            skipCollapsed = false,
            onCollapsed = { dismiss() },
            onHidden = { dismiss() }
        )
    }

    private fun showBasicInputForm() {
        // Only an EntityAdded result marks the setting checked and asks the view model to dismiss;
        // other form states are ignored.
        val onCreateEntityCallback: (FormState) -> Unit = { formState ->
            if (formState is FormState.EntityAdded) {
                viewModel?.isChecked = true
                viewModel?.dismissDialog()
            }
        }
        // Missing title or hint resources become empty strings through orEmpty, and EmptyAction
        // fills the callback slot with a no-op.
        val form = BasicInputFormSheet.create(
            null,
            inputFormConfig,
            null,
            onCreateEntityCallback,
            EmptyAction,
            basicInputFormTitleRes?.let { getString(it) }.orEmpty(),
            basicInputFormHintRes?.let { getString(it) }.orEmpty(),
            removeVisible = false
        )
        form.show(childFragmentManager, form::class.java.simpleName)
    }

    private fun observeViewModel() {
        // Loading shows the loading view. The error view appears only for an Error whose error is
        // SettingsState.Loading, and any other state hides both views.
        viewModel?.viewState?.observe(this) { state ->
            binding?.loadingView?.visibleIf(state is ViewState.Loading)
            binding?.errorView?.visibleIf(state is ViewState.Error<*> && state.error is SettingsState.Loading)
            when (state) {
                is ViewState.Content<*> -> renderContent(state)
                is ViewState.Error<*> -> handleError(state.error)
                else -> {}
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Only SettingsState.Empty produces feedback, in the form of a snackbar; every other error
        // is ignored here.
        when (error) {
            is SettingsState.Empty -> {
                showSnackbar(GuestlistResourceIds.settingErrorMessage)
            }
        }
    }

    private fun renderContent(content: ViewState.Content<*>) {
        when (val data = content.value) {
            is List<*> -> {
                // The cast is unchecked; the content list is assumed to hold only EventFormSettingItem
                // values.
                val items = (data as List<EventFormSettingItem>).toMutableList()
                // For example, three items with buttonTitleRes set become four, with the
                // ButtonItem last.
                buttonTitleRes?.let { items.add(EventFormSettingItem.ButtonItem(getString(it))) }
                adapter.setItems(items)
                // The container shows only when the list is non-empty and the switch is on, so an
                // empty list with no button keeps it hidden.
                binding?.let { bndg -> bndg.llListContainer.visibleIf(items.isNotEmpty() && bndg.switchSetting.isChecked) }
            }
        }
    }

    private fun showSnackbar(titleResId: Int) {
        // Skipped when the view is already destroyed, since binding is then null.
        binding?.root?.let { root ->
            val title = getString(titleResId)
            root.showCustomSnackbar(
                message = title,
                backgroundRes = GuestListColorIds.snackbarBackground,
                textColorRes = GuestListColorIds.snackbarText,
                duration = -1
            )?.show()
        }
    }
}
