/*
 * Drives a bottom-sheet dialog that creates or edits a guest. newInstance puts the arguments into
 * plain fields, and the lazily created ManageGuestViewModel receives them as Koin parameters the
 * first time viewModel is read. onViewCreated binds the views, subscribes to the model's streams
 * through observeModel and then calls loadForm. The eventList stream builds the expandable form,
 * while the other streams open selector sheets, a note dialog or the device contact editor, whose
 * results are written back into the model. Closing reports the outcome through onSuccess at most
 * once, then calls onClosed.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.visible
import net.wellavik.libraries.android.extensions.visibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestlistPanelBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.listselector.ListSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.menuselector.MenuSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.commons.viewmodels.tableselector.TableSelectorViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.guests.GuestSelectorItem as GuestTab
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestEventItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestFormItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestHeaderItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestInfoItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.GuestSelectorItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items.RemoveOrUnlinkGuestItem
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestError
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestView
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.viewmodel.ManageGuestViewModel
import net.wellavik.planner.ui.adapters.expandableadapter.ExpandableAdapter
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableGroupItem
import net.wellavik.planner.ui.adapters.expandableadapter.items.header.HeaderExpandableData
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItem
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.fragments.selectorsheet.viewmodel.SelectorViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Adds a guest (and companions) or edits one, in a bottom sheet: the guest tabs, the name/group/age
 * form, contact details, the events the guest is invited to, and delete. Open it with newInstance;
 * parentId is the main guest when guestId is a companion.
 */
class ManageGuestFragment : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance; viewModel reads these once, when it is first created, so later
     * changes do not reach the loaded form.
     */
    private var parentId: Int? = null
    private var guestId: Int? = null
    private var groupId: Int? = null
    private var eventId: Int? = null
    private var onClosed: (() -> Unit)? = null
    /**
     * Receives whether a new guest was added, plus viewModel.selectedId; it is reached only
     * through reportSuccess.
     */
    private var onSuccess: ((Boolean, Int?) -> Unit)? = null

    private var binding: GuestlistPanelBinding? = null
    /**
     * Keeps onSuccess to one call. For a saved new guest, completed calls reportSuccess(true) and
     * then dismiss reaches onDismiss, where the second reportSuccess(false) returns at once.
     */
    private var successReported = false

    /**
     * newInstance() gives true; newInstance(guestId = 5), or a companion with a parentId, gives
     * false.
     */
    private val isNewGuest: Boolean get() = parentId == null && guestId == null

    /**
     * The first parameter prefers parentId. A companion with parentId 3 and guestId 7 yields (3,
     * 7, groupId, eventId), and a main guest with guestId 7 yields (7, 7, groupId, eventId).
     */
    private val viewModel: ManageGuestView by viewModel<ManageGuestViewModel> {
        parametersOf(parentId ?: guestId, guestId, groupId, eventId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_manage_guest, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // subtitleText closes the sheet and footerText saves. The content stays hidden until
        // showForm receives the events.
        binding = GuestlistPanelBinding.bind(view).apply {
            titleText.setText(if (isNewGuest) R.string.manage_guest_title_new else R.string.manage_guest_title_edit)
            subtitleText.setSafeOnClickListener { dismiss() }
            footerText.setSafeOnClickListener { viewModel.saveCurrentGuest() }
            // Retries from the error view are handed to the view model, bound to
            // viewLifecycleOwner.
            errorView.attachRetryListener(viewModel, viewLifecycleOwner)
            contentLayout.gone()
        }
        // A hidden sheet is dismissed, so it goes through the same onDismiss reporting as the
        // close action.
        prepareBottomSheet(view, onHidden = { dismiss() })
        // Observers are in place before loadForm starts, so whatever it emits finds its handler.
        observeModel()
        viewModel.loadForm()
    }

    override fun onDestroyView() {
        // After this, every handler's binding?. chain does nothing, so late emissions cannot touch
        // destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports added = false when the model has changes and nothing was reported yet. onClosed
        // runs on every dismiss, whether saved or not.
        if (viewModel.hasChanges) reportSuccess(false)
        onClosed?.invoke()
    }

    private fun reportSuccess(added: Boolean) {
        if (successReported) return
        successReported = true
        onSuccess?.invoke(added, viewModel.selectedId)
    }

    /**
     * Subscriptions are held by the model's disposableManager. Handlers reach views only through
     * binding?, and the others open sheets or dialogs from the fragment.
     */
    private fun observeModel() = with(viewModel.model) {
        disposableManager.subscribeObservable(state.loading) { loading ->
            binding?.loadingView?.visibleOrGone(loading)
        }
        disposableManager.subscribeObservable(state.error) { showError(it) }
        disposableManager.subscribeObservable(state.completed) {
            // The guest was saved from the save action: report it and close.
            reportSuccess(isNewGuest)
            dismiss()
        }
        disposableManager.subscribeObservable(state.requestClose) { dismiss() }
        disposableManager.subscribeObservable(state.trackNewGuest) { viewModel.trackClick("guest_added") }
        // Each new event list rebuilds the whole form with a new adapter.
        disposableManager.subscribeObservable(data.eventList) { showForm(it) }
        disposableManager.subscribeObservable(information.onGroupClicked) { openGroupSelector(it) }
        disposableManager.subscribeObservable(information.onAgeRangeClicked) { openAgeSelector() }
        disposableManager.subscribeObservable(information.onNoteClicked) { openNoteEditor(it) }
        // Any emission opens the contact editor; the emitted value is ignored and the data comes
        // from the guest being edited.
        disposableManager.subscribeObservable(contact.contactSubject) { saveToDeviceContacts() }
        disposableManager.subscribeObservable(inviteTo.eventPropertySubject) { openPropertySelector(it) }
    }

    private fun showForm(events: List<FormInfoGuestEvent>) {
        val model = viewModel.model
        // Tabs start as one hover tab for adding a companion, sharing the model's guestSelector
        // and information with the other items.
        val tabs = GuestSelectorAdapter(
            mutableListOf(GuestTab(getString(R.string.manage_guest_add_companion), hover = true)),
            model.guestSelector,
            model.information
        )
        // While a guest is being edited, replaceItems gets one selected tab titled with its name,
        // or with lastName when name is null. When currentEditableGuest is null, the companion tab
        // stays.
        model.data.currentEditableGuest.value?.let { current ->
            tabs.replaceItems(listOf(GuestTab(current.name ?: current.lastName, selected = true)))
        }
        // Sections appear in this order on screen. Only the last event row hides its separator:
        // with three events, index 2 equals lastIndex. With no events, lastIndex is -1 and the
        // invite-to header has no rows.
        val items = mutableListOf<ExpandableGroupItem>(
            GuestSelectorItem(tabs),
            header(R.string.manage_guest_information, GuestInfoItem(model.information)),
            header(R.string.manage_guest_contact, GuestFormItem(model.contact)),
            GuestHeaderItem(
                HeaderExpandableData(getString(R.string.manage_guest_invite_to)),
                events.mapIndexed { index, event ->
                    GuestEventItem(model.data, model.inviteTo, true, event, hideSeparator = index == events.lastIndex)
                }
            ).apply { setExpanded(true) },
            RemoveOrUnlinkGuestItem(getString(R.string.manage_guest_delete)) { viewModel.deleteCurrentGuest() }
        )
        // Unlink goes after delete, only for a related guest; a null editable guest counts as not
        // related.
        if (model.data.currentEditableGuest.value?.isRelatedGuest == true) {
            items.add(RemoveOrUnlinkGuestItem(getString(R.string.manage_guest_unlink)) { viewModel.unlinkCurrentGuest() })
        }
        // Hides any error that showError put up before showing the content, so a successful retry
        // replaces the error screen.
        binding?.run {
            errorView.hide()
            contentLayout.visible()
            // A new adapter per form, so the expanded headers open when it is attached.
            listRecycler.adapter = ExpandableAdapter(hasItemClickListener = false, items = items)
        }
    }

    /**
     * Wraps one item in a header that starts expanded.
     */
    private fun header(titleRes: Int, item: net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem) =
        GuestHeaderItem(HeaderExpandableData(getString(titleRes)), listOf(item)).apply { setExpanded(true) }

    /**
     * There are three outcomes. Form-level errors do nothing here. GuestInfoError and NoInternet
     * replace the content with the error view. Any other error shows a short snackbar while the
     * form stays visible.
     */
    private fun showError(error: ErrorResponse) {
        when (error) {
            // Shown by the form items themselves.
            is ManageGuestError.NameError, is ManageGuestError.EmailError, ManageGuestError.UnknownError -> Unit
            is ManageGuestError.GuestInfoError, is ErrorResponse.NoInternet -> {
                // True for a direct NoInternet and for a GuestInfoError caused by NoInternet. A
                // GuestInfoError with any other cause gives false, so showMessage gets false and
                // the formatter gets true.
                val noInternet = error is ErrorResponse.NoInternet || error.cause is ErrorResponse.NoInternet
                binding?.contentLayout?.gone()
                binding?.errorView?.showMessage(
                    noInternet,
                    TrackingDebugFormatter().format(!noInternet, ManageGuestFragment::class.java.simpleName, null)
                )
            }
            else -> binding?.root?.showCustomSnackbar(
                getString(R.string.manage_guest_error_generic),
                backgroundRes = GuestListColorIds.snackbarBackground,
                textColorRes = GuestListColorIds.snackbarText,
                duration = Snackbar.LENGTH_SHORT
            )?.show()
        }
    }

    private fun openGroupSelector(currentName: String) {
        // Does nothing until the view model holds a response with a group list.
        val groups = viewModel.response?.groupList ?: return
        // Marks every group whose name equals currentName, so two groups sharing that name are
        // both marked. The pick reaches the view model as id and name.
        SelectorSheet.create(
            title = getString(R.string.guest_list_select_group),
            items = groups.map { SelectorItemImpl(id = it.id, name = it.name, isSelected = it.name == currentName) },
            onSuccess = { viewModel.updateItem(it.id, it.name) }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    private fun openAgeSelector() {
        // Fixed choices, with ids from FormEventProperty and labels from GuestlistResourceIds;
        // none is pre-selected, whatever the guest's current age range.
        val ages = listOf(
            FormEventProperty.AGE_ADULT_ID to GuestlistResourceIds.ageRangeOne,
            FormEventProperty.AGE_CHILD_ID to GuestlistResourceIds.ageRangeTwo,
            FormEventProperty.AGE_BABY_ID to GuestlistResourceIds.ageRangeThree
        )
        // The picked id goes into the guest being edited and the label into the information item's
        // stream. With no editable guest, only the label is pushed.
        SelectorSheet.create(
            title = getString(R.string.guest_list_age),
            items = ages.map { (id, label) -> SelectorItemImpl(id = id, name = getString(label)) },
            onSuccess = { item ->
                viewModel.model.data.currentEditableGuest.value?.ageRange = item.id
                viewModel.model.information.ageRange.onNext(item.name)
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    private fun openNoteEditor(notes: String) {
        // Skipped when the fragment is detached, since the editor needs a context.
        val context = context ?: return
        val input = EditText(context).apply { setText(notes) }
        // Cancel drops the text. Save pushes it to onNotesChanged as typed, even when it is
        // unchanged or empty.
        AlertDialog.Builder(context)
            .setTitle(GuestlistResourceIds.addNote)
            .setView(input)
            .setNegativeButton(R.string.guest_list_cancel, null)
            .setPositiveButton(R.string.manage_guest_save) { _, _ ->
                viewModel.model.information.onNotesChanged.onNext(input.text.toString())
            }
            .show()
    }

    private fun saveToDeviceContacts() {
        val guest = viewModel.model.data.currentEditableGuest.value ?: return
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            // Joins only the non-null parts with a space, so a guest with only a name gets that
            // name with no trailing space.
            putExtra(ContactsContract.Intents.Insert.NAME, listOfNotNull(guest.name, guest.lastName).joinToString(" "))
            putExtra(ContactsContract.Intents.Insert.EMAIL, guest.email)
            // The mobile number wins; phone is used only when mobile is null.
            putExtra(ContactsContract.Intents.Insert.PHONE, guest.mobile ?: guest.phone)
        }
        // Started only when the fragment is attached and some activity handles the insert intent;
        // otherwise the tap does nothing.
        context?.packageManager?.let { pm -> if (intent.resolveActivity(pm) != null) startActivity(intent) }
    }

    /** A property row of an event was tapped: pick the value, then hand it back to the event items. */
    private fun openPropertySelector(property: FormEventProperty) {
        // Each pick goes back as a new FormEventProperty with the picked id and name but the
        // tapped row's type and eventId.
        val onPicked: (SelectorItem) -> Unit = { item ->
            viewModel.model.inviteTo.onPropertyChanged.onNext(FormEventProperty(item.id, item.name, property.type, property.eventId))
        }
        val sheet = when (property.type) {
            // Attendance uses a fixed local list, and the entry whose status value equals
            // property.id is marked selected.
            FormEventProperty.Type.ATTENDANCE -> SelectorSheet.create(
                title = getString(R.string.guest_list_status),
                items = listOf(
                    Guest.Status.PENDING to R.string.guest_status_pending,
                    Guest.Status.ATTENDING to R.string.guest_status_attending,
                    Guest.Status.DECLINED to R.string.guest_status_declined
                ).map { (status, label) -> SelectorItemImpl(id = status.value, name = getString(label), isSelected = status.value == property.id) },
                onSuccess = onPicked
            )
            // Menus, tables and lists load remotely, each time through a fresh selector view
            // model.
            FormEventProperty.Type.MENU -> remoteSelector(MenuSelectorViewModel(), R.string.guest_list_menus, property, onPicked)
            FormEventProperty.Type.TABLE -> remoteSelector(TableSelectorViewModel(), R.string.guest_list_tables, property, onPicked)
            FormEventProperty.Type.LIST -> remoteSelector(ListSelectorViewModel(), R.string.guest_list_lists, property, onPicked)
        }
        sheet.show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    // The selector view models load with showError(eventId, selectedId), which the sheet calls with
    // its initialPage and pageSize.
    private fun remoteSelector(selector: SelectorViewModel, titleRes: Int, property: FormEventProperty, onPicked: (SelectorItem) -> Unit) =
        SelectorSheet.build(
            viewModel = selector,
            title = getString(titleRes),
            initialPage = property.eventId,
            pageSize = property.id,
            onItemSelected = onPicked
        )

    companion object {
        /**
         * parentId/guestId: the guest to edit (parentId is its main guest when it is a companion);
         * both null for a new guest. onClosed runs whenever the sheet closes; onSuccess(added,
         * guestId) runs once something was saved, added telling whether a new guest was created.
         */
        fun newInstance(
            parentId: Int? = null,
            guestId: Int? = null,
            groupId: Int? = null,
            eventId: Int? = null,
            onClosed: (() -> Unit)? = null,
            onSuccess: ((Boolean, Int?) -> Unit)? = null
        ) = ManageGuestFragment().apply {
            // Assigned right after construction, before newInstance returns, so viewModel's first
            // read sees them.
            this.parentId = parentId
            this.guestId = guestId
            this.groupId = groupId
            this.eventId = eventId
            this.onClosed = onClosed
            this.onSuccess = onSuccess
        }
    }
}
