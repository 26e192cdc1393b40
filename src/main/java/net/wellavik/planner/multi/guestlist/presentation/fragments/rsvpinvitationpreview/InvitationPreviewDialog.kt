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
 * weddingWebsite is lateinit and set only by newInstance; showing an instance built any other way
 * throws when the view binds.
 */
internal class InvitationPreviewDialog : DialogFragment() {
    internal companion object Factory {
        fun newInstance(
            guestCount: Int?,
            sendInvitationInput: SendInvitationInput,
            eventName: String,
            weddingWebsite: WeddingWebsite,
            onDismiss: (() -> Unit)?
        ): InvitationPreviewDialog = InvitationPreviewDialog().apply {
            this.guestCount = guestCount
            this.invitationInput = sendInvitationInput
            this.eventName = eventName
            this.weddingWebsite = weddingWebsite
            this.onDismiss = onDismiss
        }
    }

    private var binding: GuestListContentBinding2? = null
    /**
     * Lazy, so the parameters are read on first access in onViewCreated, after newInstance has set
     * them.
     */
    private val viewModel: RsvpInvitationPreviewContract by lazy {
        getViewModel<RsvpInvitationPreviewViewModel>(parameters = { parametersOf(guestCount, invitationInput) })
    }

    private var guestCount: Int? = null
    private var invitationInput: SendInvitationInput? = null
    private var eventName: String = ""
    private lateinit var weddingWebsite: WeddingWebsite
    private var onDismiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.fullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is ignored. attachToRoot is false because the dialog attaches the view
        // itself.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(LayoutRes.fragmentRsvpInvitationPreview, container, false)
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the view; later callbacks see null
        // and skip UI work.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListContentBinding2.bind(view)
        bindInvitationData()
        observeViewState()
    }

    private fun bindInvitationData() {
        val views = binding ?: return

        // With no input, the texts keep their layout defaults, but the buttons below are still
        // wired.
        invitationInput?.let { input ->
            if (!input.coverUrl.isNullOrEmpty()) {
                // The null check cannot smart-cast this property, hence the non-null assertion.
                views.coverImage.loadUrl(url = input.coverUrl!!)
            }

            views.title.text = input.title.uppercase(Locale.getDefault())
            views.couplesNames.text = "${input.userName} & ${input.partnerName}"
            views.event.text = eventName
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
                views.footerText.text = "https://$websiteUrl"
                views.footerText.apply {
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
            } else {
                // Reached only when couplePath is null or empty. It is hidden for null and stays
                // visible with its layout text for empty.
                views.footerText.setVisibleOrGone(weddingWebsite.couplePath != null)
            }

            views.websiteContainer.setVisibleOrGone(input.includeWeddingWebsite)
        }

        views.sendToYourGuests.setSafeOnClickListener { openSendOptions() }
        views.backButton.setSafeOnClickListener { dismiss() }
    }

    private fun observeViewState() {
        // Observed on the fragment lifecycle, not the view's, so each callback must tolerate a
        // null binding.
        viewModel.viewState.observe(this) { state ->
            binding?.apply {
                // Every state resets content to visible and the error view to hidden; only the
                // loader varies.
                loading.setVisibleOrGone(state is ViewState.Loading)
                content.setVisible()
                error.setGone()
            }

            when (state) {
                is ViewState.Content<*> -> handleContent(state)
                is ViewState.Error<*> -> handleError(state)
                else -> {}
            }
        }
    }

    private fun handleContent(content: ViewState.Content<*>) {
        // Only ContentReady is handled. The callback runs before dismiss, so the caller is
        // notified while the dialog is still attached.
        when (content.value) {
            is PreviewAction.ContentReady -> {
                onDismiss?.invoke()
                dismiss()
            }
        }
    }

    private fun handleError(error: ViewState.Error<*>) {
        // Error types not listed here are dropped without any message.
        val errorInfo = when (error.error) {
            is ErrorResponse.Unexpected,
            is RsvpPreviewError.ThrowableError -> GuestlistResourceIds.unexpectedError
            is ErrorResponse.NoInternet -> GuestlistResourceIds.noInternetConnection
            else -> return
        }

        showSnackbar(errorInfo)
    }

    private fun openAddGuest() {
        val addGuestDialogFragment = ManageGuestFragment.newInstance(
            eventId = viewModel.eventId,
            onSuccess = { _, _ -> openSendOptions() }
        )
        addGuestDialogFragment.show(childFragmentManager, AddGuestBottomSheet::class.java.simpleName)
    }

    private fun openSendOptions() {
        RsvpRequestBottomSheet.newInstance(
            messageOption = MessageOptions.SEND_ONLINE_INVITATION,
            guestListId = viewModel.eventId,
            onRetry = ::openAddGuest,
            onSelectionConfirmed = { guestIds -> viewModel.sendInvitation(guestIds) }
        ).show(childFragmentManager, RsvpRequestBottomSheet::class.java.name)
    }

    private fun showSnackbar(@StringRes titleResId: Int) {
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
