/*
 * A full-screen dialog where the user edits an RSVP request message, picks either the wedding
 * website card or the public URL card, and sends it. onViewCreated binds the view, re-attaches the
 * website dialog callback, wires the listeners, starts observing viewModel.viewState and then asks
 * the view model to load the form. Content states carry a RequestMessageIntent: SubmitForm fills
 * the form, ChangeMode syncs the two cards, and Empty completes the flow and closes the dialog.
 * Error states show the connection view or a retry dialog. When the website card is checked but
 * hasCouplePath is false, sending first opens a child WebsiteDialog, whose result goes back
 * through onWebsiteCreated.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.MaterialToolbar
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestListIds
import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListContentBinding3
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.CardOption
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestForm
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestMessageError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.model.RequestMessageIntent
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageView
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequestmessage.viewmodel.RequestMessageViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteDialog
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.customSnackbar
import net.wellavik.planner.ui.views.checkcard.CheckCardView
import net.wellavik.planner.ui.views.websitecaption.WebsiteCaptionView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RequestRsvpMessageDialogFragment : DialogFragment() {

    // A plain field; RsvpRequestFragment sets it again on a dialog the system recreated.
    internal var onCompleteCallback: (() -> Unit)? = null

    /**
     * Read from the arguments newInstance sets, so a fragment the system recreates still has it
     * when the view model factory reads it.
     */
    private val guestIdList: List<Int> get() = requireArguments().getIntegerArrayList(GUEST_ID_LIST).orEmpty()

    /**
     * Set in onViewCreated and cleared in onDestroyView; every use goes through ?. so callbacks
     * that arrive without a view do nothing.
     */
    private var binding: GuestListContentBinding3? = null

    /**
     * Created on first access in onViewCreated, with guestIdList from the arguments.
     */
    private val viewModel: RequestMessageView by viewModel<RequestMessageViewModel> { parametersOf(guestIdList) }

    /**
     * Used only to publish the view model's subject once sending completes.
     */
    private val eventsService: EventStreams by inject()
    /**
     * Decides whether the send item opens WebsiteDialog first; set by showRequestForm and
     * onWebsiteCreated. It is a plain field, so a recreated fragment starts with false until the
     * form is shown again.
     */
    private var hasCouplePath = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with the module's dialog theme instead of the default framed dialog style.
        setStyle(STYLE_NORMAL, StyleRes.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only inflated here; the binding is attached to this view in onViewCreated.
        return inflater.inflate(LayoutRes.dialogRequestRsvpMessage, container, false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListContentBinding3.bind(view)
        // A website dialog the system recreated comes back without its callback; it gets it again.
        (childFragmentManager.findFragmentByTag(WebsiteDialog::class.java.simpleName) as? WebsiteDialog)
            ?.onWebsiteCreated = ::onWebsiteCreated
        setupListeners()
        observeViewState()
        // Runs on every view creation, so a recreated view asks for the form again.
        viewModel.loadRequestForm()
    }

    private fun setupListeners() {
        binding?.apply {
            setupToolbar(toolbar)

            // Every keystroke stores the message in the view model and clears any error set by
            // showMessageError.
            inputView.onTextChanged = { input ->
                viewModel.message = input
                inputView.setError(null)
            }

            // Only checking a card changes the mode; unchecking is ignored, and
            // updateCardSelection later sets both cards from the chosen mode.
            weddingWebsite.onCheckedChanged = { isChecked ->
                if (isChecked) {
                    viewModel.setMessageMode(CardOption.WEDDING_WEBSITE)
                }
            }

            requestRsvp.onCheckedChanged = { isChecked ->
                if (isChecked) {
                    viewModel.setMessageMode(CardOption.PUBLIC_URL)
                }
            }

            // Tapping the public URL card flips its check state.
            requestRsvp.setSafeOnClickListener {
                requestRsvp.cardChecked = !requestRsvp.cardChecked
            }

            connectionError.attachRetryListener(viewModel, this@RequestRsvpMessageDialogFragment)
        }
    }

    private fun observeViewState() {
        // Observed with the fragment as owner rather than the view's lifecycle, so updates can
        // arrive while binding is null, which the ?. calls tolerate.
        viewModel.viewState.observe(this) { viewState ->
            binding?.loadingView?.setVisible(viewState is ViewState.Loading)

            when (viewState) {
                is ViewState.Content<*> -> {
                    handleFormEvent(viewState.value)
                }

                is ViewState.Error<*> -> showConnectionError(viewState.error)
                is ViewState.MultipleErrors<*> -> {
                    (viewState.errors as? ArrayList<Throwable>)?.let { handleErrors(it) }
                }
                else -> {}
            }
        }
    }

    /**
     * Handles errors in list order; a Load and a Save error together show both the field error and
     * the snackbar, and any other error type is ignored.
     */
    private fun handleErrors(errors: ArrayList<Throwable>) {
        errors.forEach { error ->
            when (error) {
                is RequestMessageError.LoadCauseError -> {
                    showMessageError()
                }

                is RequestMessageError.SaveCauseError -> {
                    showViaSelectionMessage()
                }
            }
        }
    }

    /**
     * Snackbar in error colours, shown for a SaveCauseError.
     */
    private fun showViaSelectionMessage() {
        customSnackbar(
            getString(GuestlistResourceIds.messageViaSelectionRequired),
            backgroundColorResId = GuestListColorIds.snackbarBackground,
            textColorResId = GuestListColorIds.snackbarErrorText
        )?.show()
    }

    /**
     * Shown for a SendCauseError: cancel only closes the alert, while retry closes it and calls
     * sendInvitation again.
     */
    private fun showDiscardDialog() {
        val cancelButton = AlertDialogButton(
            GuestlistResourceIds.cancel,
            DismissClickListener
        )

        val continueButton = AlertDialogButton(
            GuestlistResourceIds.retry,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                viewModel.sendInvitation()
            }
        )

        // No alert is shown once the fragment has no context.
        context?.let {
            it.buildAlertDialog(
                GuestlistResourceIds.sendErrorTitle,
                GuestlistResourceIds.sendErrorMessage,
                positiveButton = cancelButton,
                negativeButton = continueButton
            )?.show()
        }
    }

    private fun showMessageError() {
        // Error on the message field; the next text change clears it.
        binding?.inputView?.setError(getString(GuestlistResourceIds.messageError))
    }

    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.apply {
            setNavigationIcon(GuestlistDrawables.navigationIcon)
            // Closing from the navigation icon neither sends nor runs onCompleteCallback.
            setNavigationOnClickListener { dismiss() }

            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    GuestListIds.sendMenuItem -> {
                        // A missing binding counts as unchecked, so sending goes straight to the
                        // view model.
                        val hasWebsiteChecked = binding?.weddingWebsite?.cardChecked ?: false

                        // A checked website without couple path has to be created before sending
                        if (hasWebsiteChecked && !hasCouplePath) {
                            showWebsiteDialog()
                        } else {
                            viewModel.sendInvitation()
                        }
                        // Returning true marks the send item as handled; any other item returns
                        // false.
                        true
                    }
                    else -> false
                }
            }
        }
    }

    private fun showConnectionError(throwable: Throwable) {
        // The connection view is visible only for NoInternet; every other throwable hides it,
        // though showMessage below is still called.
        binding?.connectionError?.setVisible(throwable is ErrorResponse.NoInternet)

        when (throwable) {
            is RequestMessageError.SendCauseError -> showDiscardDialog()
            else -> {
                val noInternet = throwable is ErrorResponse.NoInternet
                // showMessage gets the no-internet flag plus a debug string formatted with the
                // opposite flag and this class's label.
                binding?.connectionError?.showMessage(
                    noInternet,
                    TrackingDebugFormatter().format(noInternet.not(), "RequestRSVPMessageDialogFragment", null)
                )
            }
        }
    }

    private fun showWebsiteDialog() {
        // A null weddingInfo gives null for every argument and false for hasDate.
        with(viewModel.weddingInfo) {
            showWeddingPathDialog(
                brideName = this?.userName,
                partnerName = this?.partnerName,
                weddingDate = this?.date,
                hasDate = this?.date != null,
                currentPath = this?.website?.path
            )
        }
    }

    /**
     * Whatever the intent, the connection error view is hidden afterwards.
     */
    private fun handleFormEvent(value: Any?) {
        when (value) {
            is RequestMessageIntent.SubmitForm -> showRequestForm(value.formInfo)
            is RequestMessageIntent.ChangeMode -> {
                updateCardSelection(value.mode)
            }

            is RequestMessageIntent.Empty -> {
                // Empty means sending is done: the host callback runs and the dialog closes, and
                // the subject is published only when the website card is checked.
                runCompletionAndDismiss()
                // For example, a subject "x" with the website card checked emits
                // ConsumableEvent("x"); an unchecked card, a null binding or a null subject emits
                // nothing.
                val weddingWebsite = viewModel.subject?.takeIf {
                    binding?.weddingWebsite?.cardChecked ?: false
                }
                weddingWebsite?.let {
                    eventsService.messageEvents.value = ConsumableEvent(it)
                }
            }
        }
        binding?.connectionError?.hide()
    }

    private fun showRequestForm(form: RequestForm) {
        binding?.apply {
            inputView.setText(form.message)
            // Puts the cursor at the end of the loaded message.
            inputView.editText.setSelection(inputView.getText().length)
            form.weddingInfo.website.run {
                hasCouplePath = couplePath != null
                // The website card is checked whenever the form loads, whether or not a couple
                // path exists.
                weddingWebsite.cardChecked = true

                // Without a couple path the card shows a prompt that opens WebsiteDialog;
                // otherwise it shows the website caption.
                if (couplePath == null) {
                    addWebsitePrompt(binding?.weddingWebsite as CheckCardView)
                } else {
                    showWebsiteCaption(weddingWebsite, path, couplePath, premiumUrl)
                }
            }
        }
    }

    /**
     * Replaces the card content with styled prompt text, and a tap then opens the website dialog
     * instead of toggling the card.
     */
    private fun addWebsitePrompt(view: CheckCardView) {
        view.setContent(
            TextView(ContextThemeWrapper(view.context, StyleRes.websitePromptText)).apply {
                text = getString(GuestlistResourceIds.createWebsitePrompt)
            }
        )
        view.setSafeOnClickListener {
            showWebsiteDialog()
        }
    }

    /**
     * The body prefers a non-empty premiumUrl, otherwise couplePath, and the title shows only
     * without a premium URL. Example: premiumUrl "" and couplePath "a" give body "a" with the
     * title shown, while premiumUrl "p" gives body "p" with the title hidden.
     */
    private fun showWebsiteCaption(view: CheckCardView, path: String?, couplePath: String?, premiumUrl: String?) {
        view.apply {
            setContent(
                WebsiteCaptionView(view.context).apply {
                    title = path
                    body = premiumUrl?.takeIf { it.isNotEmpty() } ?: couplePath
                    viewBinding.tvTitle.setVisible(premiumUrl.isNullOrEmpty())
                }
            )
            // Replaces any earlier click listener, such as the prompt's, so a tap now only checks
            // the card and never unchecks it.
            setSafeOnClickListener {
                if (!cardChecked) {
                    cardChecked = true
                }
            }
        }
    }

    /**
     * Each mode checks exactly one card and unchecks the other.
     */
    private fun updateCardSelection(mode: CardOption) {
        binding?.apply {
            weddingWebsite.cardChecked = mode == CardOption.WEDDING_WEBSITE
            requestRsvp.cardChecked = mode == CardOption.PUBLIC_URL
        }
    }

    private fun showWeddingPathDialog(
        brideName: String?,
        partnerName: String?,
        weddingDate: Long?,
        hasDate: Boolean,
        currentPath: String?,
    ) {
        // The tag is the same one onViewCreated uses to find the dialog and re-attach
        // onWebsiteCreated after recreation.
        WebsiteDialog.create(
            brideName,
            partnerName,
            weddingDate,
            hasDate,
            currentPath,
            ::onWebsiteCreated
        ).also { it.show(childFragmentManager, WebsiteDialog::class.java.simpleName) }
    }

    private fun onWebsiteCreated(weddingWebsite: WeddingWebsite) {
        // The admin URL becomes the subject that the Empty intent later publishes.
        viewModel.subject = weddingWebsite.adminUrl
        viewModel.weddingInfo?.website = weddingWebsite
        // With a null weddingInfo the website is not stored and hasCouplePath stays false, so the
        // next send opens the website dialog again.
        hasCouplePath = viewModel.weddingInfo?.website?.couplePath != null
        binding?.weddingWebsite?.cardChecked = true
        binding?.weddingWebsite?.run {
            this?.apply {
                // Swaps the prompt for the caption, which also replaces the prompt's click
                // listener.
                showWebsiteCaption(
                    this,
                    weddingWebsite.path,
                    weddingWebsite.couplePath,
                    weddingWebsite.premiumUrl
                )
            }
        }
        customSnackbar(
            getString(GuestlistResourceIds.websiteCreationSuccess),
            backgroundColorResId = GuestListColorIds.snackbarBackground,
            textColorResId = GuestListColorIds.snackbarSuccessText,
            iconResId = GuestlistDrawables.successIcon
        )?.show()
    }

    /**
     * The callback runs before dismiss; a null callback only dismisses.
     */
    private fun runCompletionAndDismiss() {
        onCompleteCallback?.invoke()
        dismiss()
    }

    companion object {
        /**
         * Key shared by newInstance, which writes it, and the guestIdList getter, which reads it.
         */
        private const val GUEST_ID_LIST = "guestIdList"

        fun newInstance(
            guestIdList: List<Int>,
            onCompleteCallback: (() -> Unit)?,
        ): RequestRsvpMessageDialogFragment {
            // The guest ids go in the arguments, so the system keeps them when it recreates the
            // fragment; the callback is a plain field, which the host has to set again then.
            return RequestRsvpMessageDialogFragment().apply {
                // Copied into an ArrayList because putIntegerArrayList takes an ArrayList, not a
                // List.
                arguments = Bundle().apply { putIntegerArrayList(GUEST_ID_LIST, ArrayList(guestIdList)) }
                this.onCompleteCallback = onCompleteCallback
            }
        }
    }
}
