/*
 * Shows one inbox conversation with a vendor. A view model keyed by the id in the fragment
 * arguments loads the conversation, and the fragment renders its messages as day-grouped items in
 * one list and pending uploads in a second list. Text and attachments go back out through that
 * view model. Screen updates come from the view model's viewState LiveData into observeViewState,
 * which sends errors to handleError and ConversationAction values to handleState. Attachments
 * arrive from the system file picker result, the image picker callbacks set in observeUploads, and
 * the retry taps on the upload list, and each path ends in viewModel.sendAttachment. The binding
 * exists only between onCreateView and onDestroyView, so every view access goes through a
 * null-checked binding.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import net.wellavik.core_navigation.navigation_structure.interfaces.NavigationListener
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.launcher.tracking.utils.TrackingEventBuilder
import net.wellavik.libraries.android.extensions.copyToFile
import net.wellavik.libraries.android.extensions.dialPhoneNumber
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.startViewIntentForUrl
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.libraries.base.extensions.toTitleText
import net.wellavik.libraries.base.interfaces.FileTypes
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.features.inbox.R
import net.wellavik.planner.features.inbox.databinding.InboxActivityBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.InboxConversationAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.adapter.MessageListAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.ChangeVendorStatusDialog
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.dialogs.userpayment.UserPaymentBottomSheet
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AmountItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.AttachmentProcess
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationAction
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationError
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.ConversationResponse
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.DateItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.EditableItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.PaymentItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.TextItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.model.NeutralMessageItem
import net.wellavik.planner.features.inbox.presentation.fragments.inboxconversation.viewmodel.InboxConversationViewModel
import net.wellavik.planner.features.inbox.presentation.views.InboxConversationStateView
import net.wellavik.planner.features.inbox.presentation.views.MessageInputView
import net.wellavik.planner.features.inbox.presentation.views.MessagePresetsView
import net.wellavik.planner.features.inbox.presentation.views.VendorNotActiveView
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.createCustomSnackbar
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.showInCustomPosition
import net.wellavik.planner.ui.views.reviewsummary.ReviewSummaryView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A conversation screen that also takes part in the navigation structure. The overrides near the
 * end post loading events and report visibility through the callback given to create().
 */
class InboxConversationFragment :
    Fragment(),
    NavigationEntry,
    NavigationListener,
    DeepNavigationController.TabLifecycleListener {
    companion object {
        /**
         * Bundle key for the conversation id, written in create() and read by the conversationId
         * getter.
         */
        private const val CONVERSATION_ID = "conversationId"

        /**
         * Reports visibility true at once, before the fragment is attached. The callbacks are kept
         * in plain fields, not in the arguments. A fragment the system recreates from its
         * arguments therefore has all of them null, and every invoke on them is skipped.
         */
        fun create(
            conversationId: Int,
            dialogShown: (() -> Unit)?,
            attachmentsRequested: (() -> Unit)?,
            countSelected: ((Int) -> Unit)?,
            urlClick: ((String) -> Unit)?,
            onScreenVisibilityChange: (Boolean) -> Unit,
        ): InboxConversationFragment {
            onScreenVisibilityChange(true)

            val fragment = InboxConversationFragment()
            fragment.arguments = Bundle().apply { putInt(CONVERSATION_ID, conversationId) }
            fragment.onDialogShown = dialogShown
            fragment.onAttachmentsRequested = attachmentsRequested
            fragment.onCountSelected = countSelected
            fragment.onUrlClick = urlClick
            fragment.onScreenVisibilityChange = onScreenVisibilityChange

            return fragment
        }
    }

    /**
     * Used only by the toolbar's close icon, which clears the back stack.
     */
    private val deepNavigation: DeepNavigationPlanner by inject()

    /**
     * Read from the arguments create() sets, so a fragment the system recreates keeps it; -1 when
     * the fragment was not built through create(). The view model is built lazily with this value.
     */
    private val conversationId get() = arguments?.getInt(CONVERSATION_ID, -1) ?: -1
    /**
     * Invoked after the Archived action has shown its top snackbar.
     */
    private var onDialogShown: (() -> Unit)? = null
    /**
     * Invoked after the Dismiss action has shown its top snackbar.
     */
    private var onAttachmentsRequested: (() -> Unit)? = null
    /**
     * Receives the item id from ItemSelected or the position from ItemLongPressed, each converted
     * with toInt.
     */
    private var onCountSelected: ((Int) -> Unit)? = null
    /**
     * Receives the vendor url from the vendor profile menu item, or an empty string when the
     * vendor or its url is null.
     */
    private var onUrlClick: ((String) -> Unit)? = null
    /**
     * Called with true from create() and onRefresh(), and with false from onExit().
     */
    private var onScreenVisibilityChange: ((Boolean) -> Unit)? = null

    /**
     * Koin builds the view model lazily with conversationId as its parameter. It is first touched
     * in onViewCreated, when the arguments are already in place.
     */
    private val viewModel: InboxConversationViewModel by viewModel {
        parametersOf(conversationId)
    }

    /**
     * Holds the message items and is attached to presetList in setupConversation. It is the
     * adapter that bindConversation fills and addMessage appends to.
     */
    private val conversationAdapter by inject<MessageListAdapter>()
    /**
     * Holds the pending uploads and is attached to messageList. Its positions match the order of
     * viewModel.conversations, which setupAdapterCallbacks relies on.
     */
    private val attachmentAdapter by inject<InboxConversationAdapter>()
    private val eventsManager by inject<EventStreams>()
    /**
     * Its file and cancel callbacks are set in observeUploads, and its picker and crop steps are
     * driven by observeEvents and the attachment dialog.
     */
    private val imageManager by inject<ImagePicker> { parametersOf(Pair(1440, 1080), null) }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: InboxActivityBinding? = null

    /**
     * Request code 0 is the one openFilePicker uses. Each picked uri is copied to a local file,
     * the input is switched to its sending state, and the file goes to sendAttachment. A uri that
     * copyToFile returns null for is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> {
                context?.let { ctx ->
                    data?.let { intent ->
                        intent.clipData?.let { multiFiles ->
                            val count = multiFiles.itemCount
                            // With multiple selection each clip item is sent separately. For
                            // example, three picked files give three copies, three setSendingState
                            // calls and three sendAttachment calls.
                            for (i in 0 until count) {
                                copyToFile(multiFiles.getItemAt(i).uri, ctx)?.let { file ->
                                    binding?.inputView?.setSendingState()
                                    viewModel.sendAttachment(file)
                                }
                            }
                            // Returning here keeps the single-uri branch below from sending the
                            // first file a second time.
                            return
                        }
                    }
                    // Single-file result: the uri comes in the intent's data instead of its
                    // clipData.
                    data?.data?.let {
                        copyToFile(it, ctx)?.let { file ->
                            binding?.inputView?.setSendingState()
                            viewModel.sendAttachment(file)
                        }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Event and upload observers are registered once per fragment instance, with the fragment as
     * lifecycle owner. They stay in place across view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same loading event is also posted from onVisibilityChanged and onRefresh.
        eventsManager.loadingEvents.postValue(ConsumableEvent(true))
        observeEvents()
        observeUploads()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Stores the binding before returning its root; onViewCreated then reads it through the
        // field.
        return InboxActivityBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // The injected adapters outlive the view; detaching them drops the old lists' observers, so
        // the next view can set them up again.
        binding?.messageList?.adapter = null
        binding?.presetList?.adapter = null
        // Cleared so that callbacks and delayed work arriving after the view is gone find null and
        // change nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard on every pause, whether or not the input has focus.
        context?.let { hideKeyboard(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A status dialog the system recreated comes back without its callback; it gets it again.
        (childFragmentManager.findFragmentByTag(ChangeVendorStatusDialog::class.java.simpleName) as? ChangeVendorStatusDialog)
            ?.onStatusSelected = ::onVendorStatusSelected
        // Runs before observeViewState so the adapters and listeners are attached before any state
        // is handled.
        binding?.let { setupViews(it) }
        observeViewState(viewModel)
        // Runs on every view creation, so the conversation reloads when the fragment returns from
        // the back stack.
        viewModel.retryLoad()
    }

    /**
     * The attachment callbacks index into viewModel.conversations by adapter position.
     */
    private fun setupAttachments(view: RecyclerView) {
        attachmentAdapter
            .apply {
                setHasStableIds(true)
                setupAdapterCallbacks()
            }.let {
                view.adapter = it
            }
        // Each view creation brings a new RecyclerView from the new binding, so this spacing
        // decoration is added once per list.
        view.addSpaceBetweenItems(
            view.context.resources
                .getDimensionPixelOffset(R.dimen.attachment_item_spacing),
        )
    }

    /**
     * Url taps open a view intent in the activity. Payment actions open a bottom sheet whose
     * result edits the shown payment item.
     */
    private fun setupConversation(view: RecyclerView) {
        view.setHasFixedSize(true)
        conversationAdapter
            .apply {
                urlClickListener = { url ->
                    activity?.let { startViewIntentForUrl(it, url) }
                }
                // The sheet's callback clears the pending label on the paid request and then
                // handles the returned message as MessageEdited.
                actionListener = { vendorId, messageId, receiverName, formattedAmount ->
                    val dialog = UserPaymentBottomSheet.newInstance(vendorId, messageId, receiverName, formattedAmount) { message ->
                        binding?.presetList?.adapter?.let {
                            val adapter = it as? MessageListAdapter
                            adapter?.let {
                                // Items are changed in place. For example, a PaymentItem whose id
                                // equals messageId gets amount null, the same value
                                // createMessageItems gives a request that is already paid.
                                val items = it.items.filterIsInstance<PaymentItem>()
                                items.filter { item ->
                                    (item.id == messageId)
                                }.forEach { item ->
                                    item.amount = null
                                }
                            }
                            // The whole list is redrawn because the items were mutated rather than
                            // replaced.
                            adapter?.notifyDataSetChanged()
                        }
                        // The MessageEdited branch resets the input, appends the message, restores
                        // the attachment callbacks and hides the upload list.
                        handleState(ConversationAction.MessageEdited(message))
                    }
                    dialog.show(childFragmentManager, UserPaymentBottomSheet::class.java.simpleName)
                }
            }.let {
                view.adapter = it
            }
    }

    /**
     * Called first with no data from setupViews, which hides every vendor menu item. It is called
     * again with the loaded conversation from bindConversation. Each call replaces the listeners
     * with ones that capture the newer data.
     */
    private fun setupToolbar(view: Toolbar, data: ConversationResponse? = null) {
        view.apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                deepNavigation.clearBackStack()
            }
            title = data?.vendor?.name
            // Call needs a non-empty phone; the profile, unread, archive and delete items need
            // only a vendor.
            updateMenuVisibility(menu, !data?.vendor?.phone.isNullOrEmpty(), data?.vendor != null)
        }

        // Returning true marks the item as handled; any other id returns false, so it can be
        // handled elsewhere.
        view.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_call -> {
                    // With no phone this dials an empty string, though the item is hidden in that
                    // case.
                    activity?.let { dialPhoneNumber(it, data?.vendor?.phone.orEmpty()) }
                }
                R.id.action_vendor_profile -> {
                    onUrlClick?.invoke(data?.vendor?.url.orEmpty())
                }
                R.id.action_mark_unread -> {
                    viewModel.markAsUnread()
                }
                R.id.action_archive -> {
                    viewModel.archive()
                }
                R.id.action_delete -> {
                    viewModel.delete()
                }
                else -> {
                    return@setOnMenuItemClickListener false
                }
            }
            true
        }

        // Tapping the toolbar scrolls the message list to its first position and expands the app
        // bar with animation.
        view.setSafeOnClickListener {
            binding?.let {
                it.presetList.scrollToPosition(0)
                it.appBar.setExpanded(true, true)
            }
        }
    }

    /**
     * Both presets only fill the input with the preset text; nothing is sent until the user taps
     * send.
     */
    private fun setupPresets(view: MessagePresetsView) {
        view.apply {
            onNotReadyYetClick = { preset ->
                binding?.inputView?.text = preset
            }
            onNotInterestedClick = { preset ->
                binding?.inputView?.text = preset
            }
        }
    }

    /**
     * Each part starts with no conversation data; bindConversation fills the toolbar and header
     * once the load succeeds.
     */
    private fun setupViews(binding: InboxActivityBinding) {
        binding.apply {
            setupToolbar(toolbar)
            bindStateHeader(stateView)
            setupInput(inputView)
            setupPresets(presetsView)
            setupAttachments(messageList)
            setupConversation(presetList)
        }
        // The error view gets the view model and this fragment for its retry action.
        binding.errorView.attachRetryListener(viewModel, this)
    }

    /**
     * Wires the input's text, focus, attach and send events to the preset row, header and view
     * model.
     */
    private fun setupInput(view: MessageInputView) {
        view.apply {
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                // Any text change hides the presets row. Nothing in this class makes it visible
                // again once gone.
                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    binding?.let {
                        gone(it.presetsView)
                    }
                }
            })
            // Gaining focus collapses the app bar and scrolls to the last message after 200 ms.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding?.appBar?.setExpanded(false, true)
                    scheduleScroll(200L)
                }
                binding?.let {
                    // The header follows focus on every change; see updateHeaderVisibility for the
                    // presets row.
                    updateHeaderVisibility(it, hasFocus)
                }
            }
            onAttachFileClick = {
                showAttachmentSelectorDialog()
            }
            // Clearing the upload callbacks makes taps on the upload list do nothing while the
            // message is in flight. They come back through setupAdapterCallbacks on an auth or
            // forbidden error, an edited message, or the error dialog. The retry in
            // showErrorDialog passes false instead of true.
            onSendMessageClick = { textMessage ->
                clearAdapterCallbacks()
                viewModel.sendMessage(true, textMessage)
            }
        }
    }

    /**
     * With no data the header is hidden; bindConversation calls it again with the loaded
     * conversation to show it.
     */
    private fun bindStateHeader(
        view: InboxConversationStateView,
        dataSource: ConversationResponse? = null,
    ) {
        view.apply {
            // HIRED (booked) maps to true and DISCARDED (not a good fit) to false. Any other
            // status, or no data, passes null.
            setMarkAsBooked(
                when (dataSource?.vendor?.status) {
                    ConversationResponse.VendorStatusOption.HIRED -> true
                    ConversationResponse.VendorStatusOption.DISCARDED -> false
                    else -> null
                },
            )
            // These buttons call the view model directly; the header changes only when a
            // StatusChanged action arrives in handleState.
            onMarkAsBookedClick = {
                viewModel.markAsBooked()
            }
            onNotAGoodFitClick = {
                viewModel.markAsNotBooked()
            }
            // The dialog gets the current status and the same handler that onViewCreated
            // reattaches after recreation.
            onOptionClicked = {
                val dialog =
                    ChangeVendorStatusDialog.newInstance(dataSource?.vendor?.status, ::onVendorStatusSelected)
                dialog.show(childFragmentManager, ChangeVendorStatusDialog::class.java.simpleName)
            }
        }
        visibleIf(view, dataSource != null)
    }

    /**
     * Uses the same mapping as the header: HIRED books and DISCARDED marks not a good fit. Null or
     * any other option does nothing.
     */
    private fun onVendorStatusSelected(stateOption: ConversationResponse.VendorStatusOption?) {
        when (stateOption) {
            ConversationResponse.VendorStatusOption.HIRED -> viewModel.markAsBooked()
            ConversationResponse.VendorStatusOption.DISCARDED -> viewModel.markAsNotBooked()
            else -> {}
        }
    }

    /**
     * The header always follows focus, but the presets row only changes when it is currently
     * visible. For example, focus hides both. Losing focus then brings back stateView, while
     * presetsView is no longer VISIBLE and stays hidden.
     */
    private fun updateHeaderVisibility(
        binding: InboxActivityBinding,
        hasFocus: Boolean,
    ) {
        with(binding) {
            if (presetsView.visibility == View.VISIBLE) {
                visibleIf(presetsView, !hasFocus)
            }
            visibleIf(stateView, !hasFocus)
        }
    }

    /**
     * When the conversation is locked, the inactive banner is shown and the main container hidden,
     * and the reverse when it is not.
     */
    private fun updateVendorInactive(
        view: VendorNotActiveView,
        visible: Boolean,
    ) {
        // The title is a format string filled with a second string resource.
        view.title = getString(R.string.inbox_vendor_not_active_title, getString(R.string.inbox_vendor_not_active_name))
        visibleIf(view, visible)
        binding?.let { visibleIf(it.container, !visible) }
    }

    /**
     * Copies the vendor's name, location, rating, review count and image into the summary card.
     */
    private fun bindVendorSummary(
        view: ReviewSummaryView,
        data: ConversationResponse.Vendor,
    ) {
        view.apply {
            title = data.name
            subtitle = data.location
            rating = data.reviewRating
            count = data.reviewCount
            imageUrl = data.imageUrl
        }
    }

    /**
     * A tap resends the file of the upload at that position, after switching the input to sending.
     * Cancel removes that upload through the view model. Both assume the adapter's positions still
     * match viewModel.conversations, which holds because updateAttachments builds the adapter list
     * from it in order.
     */
    private fun setupAdapterCallbacks() {
        attachmentAdapter.apply {
            onItemClickListener = { index ->
                binding?.inputView?.setSendingState()
                val attachment = viewModel.conversations[index]

                viewModel.sendAttachment(attachment.file)
            }
            onCancelListener = { index ->
                val attachment = viewModel.conversations[index]
                viewModel.removeUpload(attachment)
            }
        }
    }

    /**
     * Called on send so upload taps cannot start a second send before the result arrives.
     */
    private fun clearAdapterCallbacks() {
        attachmentAdapter.apply {
            onCancelListener = null
            onItemClickListener = null
        }
    }

    /**
     * Each stream drives one image picker step: take a photo, pick from the gallery, handle a crop
     * intent, show the source dialog, or crop the image at the uri read from an intent. The
     * fragment is the lifecycle owner, so these observers outlive any one view.
     */
    private fun observeEvents() {
        eventsManager.apply {
            flagEvents.observe(
                this@InboxConversationFragment,
                Observer { event ->
                    event?.consume {
                        imageManager.takePhoto(activity)
                    }
                },
            )
            cancelEvents.observe(
                this@InboxConversationFragment,
                Observer { event ->
                    event?.consume {
                        imageManager.pickFromGallery(activity)
                    }
                },
            )
            launchIntents.observe(
                this@InboxConversationFragment,
                Observer {
                    it?.consume { intent ->
                        imageManager.onCropImage(activity, intent)
                    }
                },
            )
            resultIntents.observe(
                this@InboxConversationFragment,
                Observer {
                    it?.consume {
                        imageManager.showImageSourceDialog(activity)
                    }
                },
            )

            intentEvents.observe(
                this@InboxConversationFragment,
                Observer {
                    // The cropped image uri is read from the intent and passed straight back into
                    // cropImage.
                    it?.consume { intent ->
                        val imageUrl = imageManager.getCroppedImageUri(intent)
                        imageManager.cropImage(activity, imageUrl)
                    }
                },
            )
        }
    }

    /**
     * Typed conversation errors show a snackbar, reset the input or open a dialog. Any other
     * throwable switches to the full-screen error view.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is ConversationError.ServerError -> {
                showSnackbar(getString(R.string.inbox_change_state_error))
            }

            is ConversationError.TimeoutError -> {
                // Quantity 1 selects the singular plural form, and the second 1 fills its format
                // argument; the same pattern is used for the other plurals here.
                showSnackbar(resources.getQuantityString(R.plurals.inbox_timeout_error, 1, 1))
            }

            is ConversationError.ParseError -> {
                showSnackbar(resources.getQuantityString(R.plurals.inbox_parse_error, 1, 1))
            }

            is ConversationError.NotFoundError -> {
                showSnackbar(resources.getQuantityString(R.plurals.inbox_not_found_error, 1, 1))
            }

            is ConversationError.AuthError -> {
                // Restores the upload callbacks, empties the input and redraws the upload list
                // from the view model.
                binding?.let {
                    setupAdapterCallbacks()
                    it.inputView.clearText()
                    updateAttachments(it, viewModel.conversations)
                }
            }

            is ConversationError.ForbiddenError -> {
                // Same reset as AuthError, but with a snackbar instead of redrawing the uploads.
                binding?.let {
                    setupAdapterCallbacks()
                    it.inputView.clearText()
                    showSnackbar(getString(R.string.inbox_message_error))
                }
            }

            is ConversationError.UnknownError -> {
                // Opens a dialog that lets the user retry the send or drop the text.
                showErrorDialog()
            }

            else -> {
                // The builder gets the negated no-internet flag, and the error view gets the flag
                // itself together with the built id.
                val isNoInternet = error is ErrorResponse.NoInternet
                val trackingId = TrackingEventBuilder().build(!isNoInternet, "InboxConversationFragment", null)
                binding?.errorView?.showMessage(isNoInternet, trackingId)
            }
        }
    }

    /**
     * Reached from observeViewState for Content values and from the payment sheet's callback for
     * MessageEdited.
     */
    private fun handleState(state: ConversationAction) {
        when (state) {
            is ConversationAction.ConversationLoaded -> {
                // A loaded conversation rebinds the toolbar, header, summary, lock banner and the
                // whole message list.
                binding?.let { bindConversation(it, state.conversation) }
            }

            is ConversationAction.MessageSent -> {
                // A sent message is appended, with a date header when the day changes.
                binding?.let { addMessage(it, state.message) }
            }

            is ConversationAction.StatusChanged -> {
                // Only the header's booked state changes; statuses other than HIRED and DISCARDED
                // are ignored.
                when (state.status) {
                    ConversationResponse.VendorStatusOption.HIRED -> binding?.stateView?.setMarkAsBooked(true)
                    ConversationResponse.VendorStatusOption.DISCARDED -> binding?.stateView?.setMarkAsBooked(false)
                    else -> {}
                }
            }

            is ConversationAction.UploadProgress, is ConversationAction.UploadStarted -> {
                binding?.let {
                    with(it) {
                        // The upload list is shown only while the view model holds at least one
                        // upload.
                        visibleIf(messageList, viewModel.conversations.isNotEmpty())
                        updateAttachments(it, viewModel.conversations)
                        if (presetsView.visibility == View.VISIBLE) {
                            gone(presetsView)
                        }
                        // The input is cleared as soon as an upload starts and again when progress
                        // reaches exactly 100.0, when it takes text and sends again.
                        if (state is ConversationAction.UploadProgress && state.progress == 100.0f ||
                            state is ConversationAction.UploadStarted
                        ) {
                            inputView.resetState()
                            inputView.clearText()
                        }
                    }
                }
            }

            is ConversationAction.Archived -> {
                // Archived and Dismiss both show a top snackbar before calling their callback.
                val messageFailed = resources.getQuantityString(R.plurals.inbox_retry, 1, 1)
                showMessage(messageFailed, true)
                onDialogShown?.invoke()
            }

            is ConversationAction.Dismiss -> {
                val messageDismiss = resources.getQuantityString(R.plurals.inbox_dismiss, 1, 1)
                showMessage(messageDismiss, true)
                onAttachmentsRequested?.invoke()
            }

            is ConversationAction.ItemSelected -> {
                // A null item id is skipped and no callback runs.
                state.itemId?.let { onCountSelected?.invoke(it.toInt()) }
            }

            is ConversationAction.ItemLongPressed -> {
                val messageLongPress = resources.getQuantityString(R.plurals.inbox_item_long_pressed, 1, 1)
                showMessage(messageLongPress, true)
                // The position, when present, is reported through the same callback as a selected
                // item id.
                state.position?.let { onCountSelected?.invoke(it.toInt()) }
            }

            is ConversationAction.MessageEdited -> {
                // The edited message is appended like a sent one, and the upload list is hidden
                // even when uploads remain.
                binding?.let {
                    it.inputView.apply {
                        resetState()
                        clearText()
                    }
                    addMessage(it, state.message)
                    setupAdapterCallbacks()
                    gone(it.messageList)
                }
            }
        }
    }

    /**
     * Observed with viewLifecycleOwner, so the observer is removed with the view and added again
     * on the next one. The visibility updates below run only while a binding exists; routing to
     * handleError and handleState runs for every state.
     */
    private fun observeViewState(view: InboxConversationViewModel) {
        view.viewState.observe(
            viewLifecycleOwner,
            Observer {
                // A local copy lets the null check smart-cast for the whole block.
                val binding = binding
                if (binding != null) {
                    val isLoading = it is ViewState.Loading
                    binding.loadingView.apply {
                        // The loading view shows for both Loading and Waiting. The lists and bars
                        // below hide only for Loading.
                        visibleIf(this, isLoading || it is ViewState.Waiting)
                    }
                    // The error view is hidden on every state and shown again only by
                    // handleError's fallback branch.
                    binding.errorView.apply { gone(this) }
                    binding.bottomNav.apply { visibleIf(this, !isLoading) }
                    binding.presetList.apply { visibleIf(this, !isLoading) }
                    binding.reviewSummary.apply { visibleIf(this, !isLoading) }
                }
                // Content whose value is not a ConversationAction is ignored.
                when (it) {
                    is ViewState.Error<*> -> handleError(it.error)
                    is ViewState.Content -> {
                        (it.value as? ConversationAction)?.let { action ->
                            handleState(action)
                        }
                    }
                    else -> Unit
                }
            },
        )
    }

    /**
     * Builds the full item list from scratch: the lead first, then the items of each message,
     * grouped under day headers. The vendor image is then placed on the last item not sent by the
     * user.
     */
    private fun bindConversation(
        binding: InboxActivityBinding,
        conversation: ConversationResponse,
    ) {
        with(binding) {
            setupToolbar(toolbar, conversation)
            bindStateHeader(stateView, conversation)
            conversation.vendor?.let {
                bindVendorSummary(reviewSummary, it)
            }
            updateVendorInactive(vendorInactiveView, conversation.locked)

            val data = mutableListOf<ConversationItem>()
            // The lead item comes first, so its day gets the first header.
            data.add(createLeadItem(conversation.lead))
            conversation.messages.forEach { data.addAll(createMessageItems(it)) }

            conversationAdapter.setItems(groupByDay(data).markMessagesRead(conversation.vendor?.imageUrl), false)
            // Uses the fragment's binding field, which is the same object passed in as binding.
            this@InboxConversationFragment.binding?.appBar?.setExpanded(false, true)
        }
    }

    private fun addMessage(
        binding: InboxActivityBinding,
        message: ConversationResponse.Message,
    ) {
        // Mutable so that addDateHeader can insert the header at the front.
        val data = createMessageItems(message).toMutableList()
        val adapter = binding.presetList.adapter as? MessageListAdapter
        val lastItem = adapter?.lastItem

        // Days are compared as whole days since the epoch in UTC, counted from the millisecond
        // timestamps. A header is added when the list is empty or when the adapter's last item
        // falls on another day than the new message. For example, 90,000,000 ms falls on day 1,
        // and 80,000,000 ms falls on day 0.
        if (lastItem == null ||
            TimeUnit.MILLISECONDS.toDays(lastItem.timestamp) != TimeUnit.MILLISECONDS.toDays(data.last().timestamp)
        ) {
            // Day has changed, we should add a date header for this new message
            addDateHeader(data)
        }

        // Owner 1 is the side createMessageItems marks as not own. Only such messages move the
        // image, since markMessagesRead places it on an item that is not own.
        if (message.owner == 1) {
            // Carry the image of the current last item over to the new items
            val lastEditable = adapter?.getLast()?.text
            conversationAdapter.appendItems(data.markMessagesRead(lastEditable))
        } else {
            conversationAdapter.appendItems(data)
        }
        // Scrolls to the new last item after 125 ms.
        scheduleScroll(125L)
    }

    /**
     * Each AttachmentProcess is shown through its upload. For example, three uploads replace the
     * adapter items and scroll smoothly to position 2. An empty list hides the view without
     * scrolling.
     */
    private fun updateAttachments(
        binding: InboxActivityBinding,
        attachments: List<AttachmentProcess>,
    ) {
        attachmentAdapter.updateItems(attachments.map { it.upload })
        if (attachments.isNotEmpty()) {
            binding.messageList.smoothScrollToPosition(attachments.lastIndex)
        }
        visibleIf(binding.messageList, attachments.isNotEmpty())
    }

    /**
     * Read on each use. showMessage places its top snackbar this far down.
     */
    private val headerOffset: Float
        get() =
            with(resources) {
                getDimension(R.dimen.snackbar_top_offset) + getDimension(R.dimen.snackbar_top_margin)
            }

    /**
     * Opens the system picker for openable content of the listed MIME types, with multiple
     * selection allowed. The result returns to onActivityResult under request code 0.
     */
    private fun openFilePicker() {
        val intent =
            Intent(Intent.ACTION_GET_CONTENT)
                .apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    // The broad type lets the EXTRA_MIME_TYPES list below do the filtering.
                    type = "*/*"
                }

        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            listOf(
                FileTypes.FileMimeTypes.BMP,
                FileTypes.FileMimeTypes.GIF,
                FileTypes.FileMimeTypes.JPEG,
                FileTypes.FileMimeTypes.JPG,
                FileTypes.FileMimeTypes.PNG,
                FileTypes.FileMimeTypes.TIF,
                FileTypes.FileMimeTypes.TIFF,
                FileTypes.FileMimeTypes.AVI,
                FileTypes.FileMimeTypes.MP4,
                FileTypes.FileMimeTypes.PDF,
                FileTypes.FileMimeTypes.DOC,
                FileTypes.FileMimeTypes.DOCX,
                FileTypes.FileMimeTypes.PPT,
                FileTypes.FileMimeTypes.PPTX,
                FileTypes.FileMimeTypes.XLS,
                FileTypes.FileMimeTypes.XLSX,
            ).map {
                it.mimeType
            }.toTypedArray(),
        )
        // With multiple selection the result may carry clipData, which onActivityResult handles
        // first.
        intent.putExtra(
            Intent.EXTRA_ALLOW_MULTIPLE, true,
        )
        startActivityForResult(intent, 0)
    }

    /**
     * The chosen row index maps to gallery (0), camera (1) and file picker (2). This order has to
     * match the inbox_attachment_options array; any other index does nothing.
     */
    private fun showAttachmentSelectorDialog() {
        activity?.let {
            AlertDialog
                .Builder(it)
                .apply {
                    setTitle(R.string.inbox_attachment_dialog_title)

                    setItems(
                        R.array.inbox_attachment_options,
                        DialogInterface.OnClickListener { _, whichChoice ->
                            when (whichChoice) {
                                0 -> imageManager.pickFromGallery(activity)

                                1 -> imageManager.takePhoto(activity)

                                2 -> openFilePicker()

                                else -> {}
                            }
                        },
                    )
                }.also {
                    it.create().show()
                }
        }
    }

    /**
     * Both the cancel-text button and dismissing the dialog restore the upload callbacks and clear
     * the input. The retry button sends whatever text is still in the input, with false as the
     * first argument.
     */
    private fun showErrorDialog() {
        context?.let { context ->
            context.buildAlertDialog(
                messageResId = R.string.inbox_send_error_message,
                positiveButton =
                    AlertDialogButton(text = R.string.inbox_send_error_cancel, listener = { _, _ ->
                        binding?.let {
                            setupAdapterCallbacks()
                            it.inputView.clearText()
                        }
                    }),
                negativeButton =
                    AlertDialogButton(text = R.string.inbox_send_error_retry, listener = { _, _ ->
                        binding?.inputView?.text?.let {
                            viewModel.sendMessage(false, it)
                        }
                    }),
                onCancelListener = {
                    binding?.let {
                        setupAdapterCallbacks()
                        it.inputView.clearText()
                    }
                },
            ).show()
        }
    }

    /**
     * Registered in onCreate for the fragment's lifetime. A picked image file is sent like any
     * other attachment.
     */
    private fun observeUploads() {
        imageManager.apply {
            setFileCallback { imageFile ->
                activity?.runOnUiThread { binding?.inputView?.setSendingState() }
                viewModel.sendAttachment(imageFile)
            }

            setCancelCallback {
                // A canceled or failed pick shows the uploader error snackbar.
                showSnackbar(getString(R.string.toast_error_uploader))
            }
        }
    }

    /**
     * The no-argument Handler posts to the looper of the calling thread; every caller here is a UI
     * listener or a state handler.
     */
    private fun scheduleScroll(delay: Long) {
        Handler().postDelayed({
            conversationAdapter.scrollToLastItem()
        }, delay)
    }

    /**
     * Inserts at the front with the last item's timestamp. All items of one message share the same
     * timestamp, so this is the message's own time.
     */
    private fun addDateHeader(data: MutableList<ConversationItem>) {
        data.add(
            0,
            DateItem(timestamp = data.last().timestamp),
        )
    }

    /**
     * Error-colored snackbar on the fragment's view; nothing is shown when the view is gone.
     */
    private fun showSnackbar(message: String) {
        view?.showCustomSnackbar(
            message,
            R.color.snackbar_error_background,
            R.color.snackbar_text,
            duration = -1,
        )?.show()
    }

    /**
     * When showOnTop is true the snackbar is built on the activity and placed at headerOffset;
     * otherwise it is shown at the fragment's view. Every call in this class passes true.
     */
    private fun showMessage(
        message: String,
        showOnTop: Boolean,
    ) {
        if (showOnTop) {
            activity?.let {
                it.createCustomSnackbar(
                    message,
                    R.color.snackbar_text,
                    R.color.snackbar_background,
                    icon = R.drawable.ic_snackbar,
                )?.let {
                    it.showInCustomPosition(headerOffset)
                }
            }
        } else {
            view?.showCustomSnackbar(
                message,
                R.color.snackbar_background,
                R.color.snackbar_text,
            )?.show()
        }
    }

    /**
     * findItem may return null, and a missing item is then skipped.
     */
    private fun updateMenuVisibility(
        menu: Menu,
        showPhone: Boolean,
        showDetails: Boolean,
    ) {
        menu.findItem(R.id.action_call)?.isVisible = showPhone
        menu.findItem(R.id.action_vendor_profile)?.isVisible = showDetails
        menu.findItem(R.id.action_mark_unread)?.isVisible = showDetails
        menu.findItem(R.id.action_archive)?.isVisible = showDetails
        menu.findItem(R.id.action_delete)?.isVisible = showDetails
    }

    override fun onExit() {
        super.onExit()
        // Reports that the screen is no longer visible, the counterpart of the true sent from
        // create() and onRefresh().
        onScreenVisibilityChange?.invoke(false)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Posts the loading event whether isVisible is true or false.
        eventsManager.loadingEvents.postValue(ConsumableEvent(true))
    }

    override fun onRefresh() {
        super.onRefresh()
        eventsManager.loadingEvents.postValue(ConsumableEvent(true))
        // Posts the loading event and reports the screen as visible again.
        onScreenVisibilityChange?.invoke(true)
    }

    /**
     * The lead date is in seconds and is converted to milliseconds. For example, 86,400 s becomes
     * 86,400,000 ms, which groupByDay puts on day 1. The wedding date is formatted with the
     * pattern "d MMM, yyyy", and the guest count becomes the badge.
     */
    private fun createLeadItem(data: ConversationResponse.Lead) =
        NeutralMessageItem(
            timestamp = TimeUnit.SECONDS.toMillis(data.date),
            title = getString(R.string.inbox_conversation_your_request).toTitleText(),
            subtitle = data.body,
            detail = formatTime(data.weddingDate, "d MMM, yyyy").toString(),
            badgeCount = data.guestsCount,
        )

    /**
     * groupBy keeps days in the order they first appear and items in their input order. For
     * example, items at 90,000,000, 100,000,000 and 200,000,000 ms fall on days 1, 1 and 2. The
     * result is a header at 86,400,000, two items, a header at 172,800,000 and one item. A day
     * that reappears later in the input is merged into its first group.
     */
    private fun groupByDay(data: List<ConversationItem>): MutableList<ConversationItem> {
        val result = mutableListOf<ConversationItem>()

        data.groupBy {
            TimeUnit.MILLISECONDS.toDays(it.timestamp)
        }.mapKeys {
            DateItem(timestamp = TimeUnit.DAYS.toMillis(it.key))
        }.forEach { group ->
            result.add(group.key)
            result.addAll(group.value)
        }
        return result
    }

    /**
     * The date is in seconds and owner 1 marks a message as not own. At most one primary item is
     * chosen, in this order: title, payment request, payment, then a non-empty body. One
     * AttachmentItem per attachment follows, all sharing the message's timestamp. For example, a
     * body with two attachments gives three items, and a message with neither body nor attachments
     * gives an empty list.
     */
    private fun createMessageItems(data: ConversationResponse.Message): List<ConversationItem> {
        val timestamp = TimeUnit.SECONDS.toMillis(data.date)
        val own = data.owner != 1
        val messageBody = data.bodyHtml ?: data.body
        val messages = mutableListOf<ConversationItem>()

        // Prioritize rendering messages followed by their attachments; the one item the chain
        // picks is added below.
        (if (!data.title.isNullOrEmpty()) {
            NeutralMessageItem(
                timestamp = timestamp,
                title = data.title,
                subtitle = messageBody,
            )
        } else if (data.payment?.type == ConversationResponse.Payment.Type.REQUEST) {
            // A paid request has no pending label. The receiver is the sender's name for own
            // messages, otherwise the view model's vendor name, and otherwise an empty string.
            PaymentItem(
                timestamp = timestamp,
                own = own,
                seen = data.read,
                pinned = true,
                url = data.senderName,
                amountMessage = data.payment?.title.orEmpty(),
                amount = if (data.payment!!.paid) null else getString(R.string.inbox_payment_pending),
                message = messageBody,
                count = data.conversationId,
                id = data.payment!!.paymentId,
                receiverName = data.senderName?.takeIf { own } ?: viewModel.vendor?.name ?: "",
                formattedAmount = data.payment?.amountLabel.orEmpty(),
            )
        } else if (data.payment?.type == ConversationResponse.Payment.Type.PAYMENT) {
            // A payment adds two items directly, the amount and then the text, in that order.
            messages.addAll(
                listOf(
                    AmountItem(
                        timestamp = TimeUnit.SECONDS.toMillis(data.date),
                        own = data.owner != 1,
                        seen = data.read,
                        pinned = true,
                        amountTitle = data.payment?.title.orEmpty(),
                        amountMessage = data.payment?.amountLabel.orEmpty(),
                    ),
                    TextItem(
                        timestamp = TimeUnit.SECONDS.toMillis(data.date),
                        own = data.owner != 1,
                        seen = data.read,
                        pinned = true,
                        url = data.senderName,
                        message = data.bodyHtml ?: data.body,
                    ),
                ),
            )
            // Returns null so the let below adds nothing more.
            null
        } else if (data.body.isNotEmpty() || !data.bodyHtml.isNullOrEmpty()) {
            TextItem(
                timestamp = TimeUnit.SECONDS.toMillis(data.date),
                own = data.owner != 1,
                seen = data.read,
                pinned = true,
                url = data.senderName,
                message = messageBody,
            )
        } else {
            null
        })?.let {
            messages.add(it)
        }

        // Attachments follow the primary item in the order the message lists them.
        data.attachments.forEach {
            AttachmentItem(
                timestamp = TimeUnit.SECONDS.toMillis(data.date),
                own = data.owner != 1,
                seen = data.read,
                pinned = true,
                thumbnailUrl = data.senderName,
                fileName = it.title,
                attachmentUrl = it.url,
            ).let {
                messages.add(it)
            }
        }

        return messages
    }

    // Clears the image on the shown items and sets it on the last item not sent by the user
    private fun MutableList<ConversationItem>.markMessagesRead(url: String?): MutableList<ConversationItem> {
        (binding?.presetList?.adapter as? MessageListAdapter)?.items?.forEach {
            (it as? EditableItem)?.text = null
        }

        // Only the last non-own editable item in this list gets the url. If there is none, the
        // adapter's items are still cleared and no item shows the image.
        filterIsInstance<EditableItem>().lastOrNull {
            !it.isOwn
        }?.text = url

        // Returns the same list so the result can go straight to setItems or appendItems.
        return this
    }

}
