/*
 * Shows a full-screen preview of an online invitation and lets the user send it to chosen guests.
 * The invitation input, guest count, event name and website travel in the fragment arguments; the
 * view model is built lazily from the guest count and input. onViewCreated creates the binding
 * first, then fills the views, then observes state, because both later steps read the binding. The
 * send button opens a guest-selection sheet whose confirmation calls the view model's
 * sendInvitation. A ContentReady state runs the caller's onDismiss and closes the dialog, and
 * error states show a snackbar.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import java.util.Locale
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.libraries.android.extensions.setGone
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrGone
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatTime
import net.wellavik.planner.multi.guestlist.GuestListColorIds
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.StyleRes
import net.wellavik.planner.multi.guestlist.databinding.GuestListContentBinding2
import net.wellavik.planner.multi.guestlist.presentation.commons.model.MessageOptions
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.addguest.AddGuestBottomSheet
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.ManageGuestFragment
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.PreviewAction
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.model.RsvpPreviewError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.viewmodel.RsvpInvitationPreviewViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvprequest.RsvpRequestBottomSheet
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The values are kept in the arguments newInstance sets, so a dialog the system recreates still
 * shows them; onDismiss is a plain field, which RsvpEditOnlineInvitationsFragment sets again on a
 * recreated dialog. An instance built any other way shows the layout's texts.
 */
internal class InvitationPreviewDialog : DialogFragment() {
    /**
     * The keys are shared by newInstance, which writes them, and the getters below, which read
     * them back.
     */
    internal companion object Factory {
        private const val GUEST_COUNT = "guestCount"
        private const val INVITATION_INPUT = "invitationInput"
        private const val EVENT_NAME = "eventName"
        private const val WEDDING_WEBSITE = "weddingWebsite"

        fun newInstance(
            guestCount: Int?,
            sendInvitationInput: SendInvitationInput,
            eventName: String,
            weddingWebsite: WeddingWebsite,
            onDismiss: (() -> Unit)?
        ): InvitationPreviewDialog = InvitationPreviewDialog().apply {
            arguments = Bundle().apply {
                // A null guest count is stored as null, and the guestCount getter then reads it
                // back as null.
                putSerializable(GUEST_COUNT, guestCount)
                putSerializable(INVITATION_INPUT, sendInvitationInput)
                putString(EVENT_NAME, eventName)
                putSerializable(WEDDING_WEBSITE, weddingWebsite)
            }
            this.onDismiss = onDismiss
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use goes through a null check
     * and does nothing while no view exists.
     */
    private var binding: GuestListContentBinding2? = null
    /**
     * Lazy, so the parameters are read from the arguments on first access in onViewCreated.
     */
    private val viewModel: RsvpInvitationPreviewContract by lazy {
        getViewModel<RsvpInvitationPreviewViewModel>(parameters = { parametersOf(guestCount, invitationInput) })
    }

    /**
     * These getters read the arguments on every access rather than caching them, and return null
     * when there are no arguments or a value has another type.
     */
    private val guestCount: Int? get() = arguments?.getSerializable(GUEST_COUNT) as? Int
    private val invitationInput: SendInvitationInput? get() = arguments?.getSerializable(INVITATION_INPUT) as? SendInvitationInput
    private val eventName: String get() = arguments?.getString(EVENT_NAME).orEmpty()
    /**
     * Unlike the others this throws when arguments or the website entry are missing; it is read
     * only inside the invitationInput block, which needs arguments to run.
     */
    private val weddingWebsite: WeddingWebsite get() = requireArguments().getSerializable(WEDDING_WEBSITE) as WeddingWebsite
    internal var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to come before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NORMAL, StyleRes.fullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(LayoutRes.fragmentRsvpInvitationPreview, container, false)
    }

    override fun onDestroyView() {
        // The binding is dropped before super so nothing touches views the fragment is releasing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListContentBinding2.bind(view)
        // A send options sheet the system recreated comes back without its callbacks; it gets them again.
        (childFragmentManager.findFragmentByTag(RsvpRequestBottomSheet::class.java.name) as? RsvpRequestBottomSheet)?.let { sheet ->
            sheet.onRetry = ::openAddGuest
            sheet.onSelectionConfirmed = { guestIds -> viewModel.sendInvitation(guestIds) }
        }
        bindInvitationData()
        observeViewState()
    }

    private fun bindInvitationData() {
        val views = binding ?: return

        // With no input the whole block is skipped and the views keep the layout's texts, but the
        // click listeners below are still set.
        invitationInput?.let { input ->
            if (!input.coverUrl.isNullOrEmpty()) {
                // The isNullOrEmpty check above guarantees the non-null assertion holds.
                views.coverImage.loadUrl(url = input.coverUrl!!)
            }

            views.title.text = input.title.uppercase(Locale.getDefault())
            views.couplesNames.text = "${input.userName} & ${input.partnerName}"
            views.event.text = eventName
            // With no date the text is set to null, leaving the view empty.
            views.date.text = input.date?.formatTime("MMMM dd, yyyy")
            views.location.text = input.location
            views.message.text = input.message
            views.confirmAssistance.setVisibleOrGone(input.includeRsvp)

            // Without a premium URL, fall back to the couple's path on the base website
            val websiteUrl = weddingWebsite.couplePath.orEmpty().let { coupleUrl ->
                weddingWebsite.premiumUrl.orEmpty().ifEmpty {
                    if (coupleUrl.isNotEmpty()) "${weddingWebsite.path}/$coupleUrl" else null
                }
            }

            if (websiteUrl != null) {
                // The scheme is added here, so the stored values carry none, and the paint flag
                // underlines the footer text.
                views.footerText.text = "https://$websiteUrl"
                views.footerText.apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                views.footerText.setVisibleOrGone(weddingWebsite.couplePath != null)
            }

            // The container's visibility follows only the input flag, whatever the URL outcome
            // above.
            views.websiteContainer.setVisibleOrGone(input.includeWeddingWebsite)
        }

        views.sendToYourGuests.setSafeOnClickListener { openSendOptions() }
        views.backButton.setSafeOnClickListener { dismiss() }
    }

    private fun observeViewState() {
        // The dialog itself is the lifecycle owner here, so the callback can run while no view
        // exists, which is why it uses binding with a safe call.
        viewModel.viewState.observe(this) { state ->
            binding?.apply {
                // Each state resets visibility: the spinner shows only while loading, the content
                // stays visible and the error view hidden.
                loading.setVisibleOrGone(state is ViewState.Loading)
                content.setVisible()
                error.setGone()
            }

            // States other than Content and Error only change visibility.
            when (state) {
                is ViewState.Content<*> -> handleContent(state)
                is ViewState.Error<*> -> handleError(state)
                else -> {}
            }
        }
    }

    private fun handleContent(content: ViewState.Content<*>) {
        // Only ContentReady acts: the caller's callback runs before the dialog closes, and other
        // values are ignored.
        when (content.value) {
            is PreviewAction.ContentReady -> {
                onDismiss?.invoke()
                dismiss()
            }
        }
    }

    private fun handleError(error: ViewState.Error<*>) {
        // Unexpected and ThrowableError share one message; any other error returns early without a
        // snackbar.
        val errorInfo = when (error.error) {
            is ErrorResponse.Unexpected,
            is RsvpPreviewError.ThrowableError -> GuestlistResourceIds.unexpectedError
            is ErrorResponse.NoInternet -> GuestlistResourceIds.noInternetConnection
            else -> return
        }

        showSnackbar(errorInfo)
    }

    private fun openAddGuest() {
        // After a guest is added, the send options sheet opens again so the user can go on
        // choosing recipients.
        val addGuestDialogFragment = ManageGuestFragment.newInstance(
            eventId = viewModel.eventId,
            onSuccess = { _, _ -> openSendOptions() }
        )
        addGuestDialogFragment.show(childFragmentManager, AddGuestBottomSheet::class.java.simpleName)
    }

    private fun openSendOptions() {
        // The class-name tag is what onViewCreated looks up to give a recreated sheet these same
        // two callbacks again.
        RsvpRequestBottomSheet.newInstance(
            messageOption = MessageOptions.SEND_ONLINE_INVITATION,
            guestListId = viewModel.eventId,
            onRetry = ::openAddGuest,
            onSelectionConfirmed = { guestIds -> viewModel.sendInvitation(guestIds) }
        ).show(childFragmentManager, RsvpRequestBottomSheet::class.java.name)
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
        // Nothing is shown without a view, or when the extension returns no snackbar.
        binding?.root?.let { root ->
            root.showCustomSnackbar(
                getString(titleResId),
                textColorRes = GuestListColorIds.snackbarText,
                backgroundRes = GuestListColorIds.snackbarBackground,
                duration = -1
            )?.show()
        }
    }
}
