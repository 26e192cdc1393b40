/*
 * A full-screen dialog that edits an online RSVP invitation, saves it as a template and sends it.
 * The view model emits ViewState values: Content carries InvitationEvent payloads that rebuild or
 * adjust the form, and Error carries InvitationError values that become field errors, snackbars or
 * a dialog. User edits go back to the view model through updateField, and send either opens the
 * website dialog or calls sendInvitation. Shared event streams drive the image picker through
 * photo, crop and gallery steps. The view binding exists only between onViewCreated and
 * onDestroyView, so every view access goes through binding?.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import net.wellavik.core.domain.guest.usecases.sendinvitation.SendInvitationInput
import net.wellavik.libraries.android.classes.deleteUploadFile
import net.wellavik.libraries.android.extensions.gone
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setShown
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.format
import net.wellavik.libraries.base.extensions.formatDate
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.android.managers.images.ImagePicker
import net.wellavik.planner.lib.legacy.LegacyConsentSource
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListInputsBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListMainBinding
import net.wellavik.planner.multi.guestlist.databinding.GuestListSwitchBinding
import net.wellavik.planner.multi.guestlist.databinding.TemplateDropdownBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.WeddingWebsite
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationError
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationField
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.model.InvitationInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditViewModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpeditonlineinvitations.viewmodel.RsvpEditViewModelType
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpinvitationpreview.InvitationPreviewDialog
import net.wellavik.planner.multi.guestlist.presentation.fragments.rsvpwebsite.WebsiteDialog
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.dpToPx
import net.wellavik.planner.ui.extensions.loadUrl
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showAlertDialog
import net.wellavik.planner.ui.extensions.showCustomSnackbar
import net.wellavik.planner.ui.extensions.customSnackbar
import net.wellavik.planner.ui.fragments.selectorsheet.SelectorSheet
import net.wellavik.planner.ui.fragments.selectorsheet.model.SelectorItemImpl
import net.wellavik.planner.ui.views.staticinputview.StaticInputView
import net.wellavik.planner.ui.views.switchcard.SwitchCardView
import net.wellavik.planner.ui.views.websitecaption.WebsiteCaptionView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class RsvpEditOnlineInvitationsFragment : DialogFragment() {
    /**
     * Default bottom padding of the scrolling content, applied at setup and restored whenever the
     * keyboard hides.
     */
    private val bottomPadding = 120.dpToPx()
    // Id of the selected event, -1 when none is selected
    private var selectedEventId = -1
    /**
     * Set only by newInstance; each is invoked with ?. so a null callback is skipped.
     */
    private var onCloseCallback: (() -> Unit)? = null
    private var onWebsiteCallback: (() -> Unit)? = null
    private var onFailureCallback: (() -> Unit)? = null
    private var binding: GuestListMainBinding? = null
    /**
     * Wedding date in epoch seconds, taken from the loaded invitation and replaced by each
     * date-picker choice; it seeds the picker and the website dialog.
     */
    private var weddingDateSeconds: Long? = null
    /**
     * When this source reports accepted consent, the website and request cards are hidden and
     * unchecked, and send never opens the website dialog.
     */
    private var legacySession: LegacyConsentSource? = null
    /**
     * Resolved by Koin as RsvpEditViewModelType and used through RsvpEditViewModel, so that type
     * must extend it.
     */
    private val viewModel: RsvpEditViewModel by viewModel<RsvpEditViewModelType>()
    /**
     * Koin builds the picker with two size pairs that agree in shape, since 1024/576 equals 16/9.
     */
    private val imageManager: ImagePicker by inject { parametersOf(Pair(1024, 576), Pair(16, 9)) }
    private val eventsSource: EventStreams by inject()
    companion object {
        // The callbacks and consent source are assigned in apply on the new instance rather than
        // put in arguments.
        fun newInstance(
            onClose: (() -> Unit)? = null,
            onWebsite: (() -> Unit)? = null,
            onFailure: (() -> Unit)? = null,
            legacy: LegacyConsentSource?
        ): RsvpEditOnlineInvitationsFragment {
            return RsvpEditOnlineInvitationsFragment().apply {
                onCloseCallback = onClose
                onWebsiteCallback = onWebsite
                onFailureCallback = onFailure
                legacySession = legacy
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.GuestListFullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates; the binding is created from this view in onViewCreated.
        return inflater.inflate(R.layout.fragment_rsvp_edit_online_invitations, container, false)
    }

    override fun onDestroyView() {
        // Dropping the binding before the view is torn down keeps later callbacks from touching
        // dead views, since each access checks binding for null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListMainBinding.bind(view)
        // A preview or website dialog the system recreated comes back without its callback; it gets it again.
        (childFragmentManager.findFragmentByTag(InvitationPreviewDialog::class.java.simpleName) as? InvitationPreviewDialog)
            ?.onDismiss = { onWebsiteCallback?.invoke(); dismissDialog() }
        (childFragmentManager.findFragmentByTag(WebsiteDialog::class.java.simpleName) as? WebsiteDialog)
            ?.onWebsiteCreated = ::onWebsiteCreated
        // Views and the image picker are wired before observers are attached, and load runs last
        // so the first emitted state finds every listener in place.
        setupViews()
        setupImagePicker()
        observeViewModel()
        viewModel.load()
    }

    private fun setupViews() {
        binding?.let { b ->
            setupToolbar(b.toolbar)
            bindTemplateSave(b.templateDropdown)
            applyDefaultCards(b.cards)
            applyBottomPadding(b, bottomPadding)
            b.send.setSafeOnClickListener {
                // Example: with the wedding card checked, no website in the view model and no
                // accepted consent, send opens the website dialog; if any of the three fails, the
                // invitation is sent directly.
                val weddingChecked = binding?.cards?.weddingCard?.cardChecked ?: false
                val hasConsent = legacySession?.hasAcceptedConsent() ?: false
                val shouldShowDialog =
                    weddingChecked && !viewModel.hasWebsite() && !hasConsent
                if (shouldShowDialog) {
                    showWebsiteDialog()
                } else {
                    viewModel.sendInvitation()
                }
            }
            b.uploadPhoto.setSafeOnClickListener {
                imageManager.pickFromGallery(activity)
            }
            // The retry control gets the view model and this fragment as its lifecycle source.
            b.connectionError.attachRetryListener(viewModel, this)
        }
        // Template saving starts disabled and is enabled again only by a Dismiss event.
        setSaveButtonState(false)
    }

    private fun setupToolbar(toolbar: com.google.android.material.appbar.MaterialToolbar) {
        toolbar.setNavigationIcon(R.drawable.guest_list_ic_close)
        // Closing from the toolbar dismisses without invoking onCloseCallback, unlike
        // dismissDialog.
        toolbar.setNavigationOnClickListener { dismiss() }
    }

    private fun bindTemplateSave(dropdown: TemplateDropdownBinding) {
        dropdown.templateSave.setSafeOnClickListener {
            // The keyboard is hidden only while the fragment is attached, but the template is
            // saved either way.
            context?.let { ctx ->
                ctx.hideKeyboard(it)
            }
            viewModel.saveTemplate()
        }
    }

    private fun applyBottomPadding(b: GuestListMainBinding, padding: Int) {
        // Only the bottom edge is padded; left, top and right are set to zero.
        b.contentLayout.setPadding(0, 0, 0, padding)
    }

    private fun setupImagePicker() {
        imageManager.apply {
            // The preview is set inside post so it runs on the view's thread, and the view model
            // receives the file right away.
            setFileCallback { file ->
                binding?.heroImage?.post {
                    binding?.heroImage?.setImageURI(Uri.fromFile(file))
                }
                viewModel.setCoverImage(file)
            }
            // A cancelled pick is reported with the generic error snackbar.
            setCancelCallback { showSnackbar(R.string.guest_list_rsvp_generic_error) }
        }
    }

    private fun observeViewModel() {
        // Each state first updates content or errors, then the loading view and scroll view swap
        // visibility; the submit bar is hidden during loading and shown again by any Content
        // except Saving.
        viewModel.state().observe(this) { state ->
            when (state) {
                is ViewState.Content<*> -> {
                    val value = state.value
                    handleEvent(value)
                    if (value !is InvitationEvent.Saving) binding?.submitContainer?.show()
                }
                is ViewState.Error<*> -> handleError(state.error)
                else -> Unit
            }
            binding?.loadingView?.setVisible(state is ViewState.Loading)
            binding?.scrollView?.setVisible(state !is ViewState.Loading)
            if (state is ViewState.Loading) binding?.submitContainer?.gone()
        }
        // Each stream delivers its payload through consume to one image step: take a photo, crop a
        // picked image, open the gallery, or crop from a result intent's URI.
        eventsSource.enabledEvents.observe(this) { event ->
            event?.consume { imageManager.takePhoto(activity) }
        }
        eventsSource.launchIntents.observe(this) { event ->
            event?.consume { intent -> imageManager.onCropImage(activity, intent) }
        }
        eventsSource.completionEvents.observe(this) { event ->
            event?.consume { imageManager.pickFromGallery(activity) }
        }
        eventsSource.resultIntents.observe(this) { event ->
            event?.consume { intent ->
                val uri = imageManager.getCroppedImageUri(intent)
                imageManager.cropImage(activity, uri)
            }
        }
        // Keyboard shown (true) or hidden (false).
        eventsSource.flagEvents.observe(this) { event ->
            event?.consume { keyboardVisible ->
                binding?.let { b ->
                    b.submitContainer.setVisible(!keyboardVisible)
                    // Example: with the keyboard up, the submit bar is hidden and the padding
                    // shrinks to the keyboard dimension; when it goes down, the bar returns with
                    // the 120dp default.
                    val padding = if (keyboardVisible) {
                        b.root.context.resources.getDimensionPixelSize(R.dimen.guest_list_submit_padding_keyboard)
                    } else {
                        bottomPadding
                    }
                    applyBottomPadding(b, padding)
                }
            }
        }
    }

    /**
     * Maps one Content payload to its UI action, and any payload hides the connection error
     * afterward.
     */
    private fun handleEvent(event: Any?) {
        when (event) {
            is InvitationEvent.Info -> bindInvitation(event.info)
            is InvitationEvent.Event -> selectEvent(event.event)
            is InvitationEvent.Preview -> showInvitationPreview(event.input, event.website)
            is InvitationEvent.Dismiss -> {
                context?.let {
                    // The uploaded file is deleted only when a context is available, but saving is
                    // re-enabled regardless.
                    deleteUploadFile(it, event.file)
                }
                setSaveButtonState(true)
            }
            is InvitationEvent.Saving -> setSaveButtonState(event.saving)
            is InvitationEvent.Failed -> showSaveState(false)
            is InvitationEvent.Saved -> { showSaveState(true); binding?.templateDropdown?.templateTitle?.text = event.title }
            else -> Unit
        }
        binding?.connectionError?.hide()
    }

    /**
     * Rebuilds the whole form from a loaded invitation. Listeners are cleared first so the
     * programmatic setText and cardChecked calls are not sent back as user edits. They are
     * re-attached afterward, and the loaded values are then pushed to the view model explicitly.
     */
    private fun bindInvitation(info: InvitationInfo) {
        binding?.let { b ->
            val invitation = info.invitation
            b.templateDropdown.root.setSafeOnClickListener {
                showTemplatePicker(viewModel.templates())
            }
            b.templateDropdown.templateTitle.text =
                invitation.title.orEmpty().ifEmpty { getString(R.string.guest_list_rsvp_template_default_title) }
            clearFormListeners(b.form)
            clearCardListeners(b.cards)
            val coverUrl = invitation.coverUrl?.takeIf { it.isNotEmpty() }
            if (coverUrl != null) {
                b.heroImage.loadUrl(coverUrl)
            } else {
                b.heroImage.setImageResource(R.drawable.guest_list_invitation_cover_placeholder)
            }
            b.form.firstInput.setText(invitation.title)
            b.form.secondInput.setText(invitation.message)
            b.form.fifthInput.setText(invitation.weddingInfo.userName)
            // A name field can be edited only if it loaded empty; a prefilled name stays
            // read-only.
            b.form.fifthInput.editText.isFocusable = b.form.fifthInput.getText().isEmpty()
            b.form.fourthInput.setText(invitation.weddingInfo.partnerName)
            b.form.fourthInput.editText.isFocusable = b.form.fourthInput.getText().isEmpty()
            // The event field is never typed into; tapping it opens the event picker, and nothing
            // opens if the invitation has no events.
            b.form.sixthInput.editText.isFocusable = false
            b.form.sixthInput.editText.text = null
            b.form.sixthInput.editText.setSafeOnClickListener {
                val events = info.eventList
                if (events.isNotEmpty()) showEventPicker(events)
            }
            // A date of zero or below is treated as missing and leaves the field blank, while
            // weddingDateSeconds still keeps the raw value.
            val date = invitation.weddingInfo.date?.takeIf { it > 0L }
            b.form.seventhInput.setText(date?.formatDate("MMMM dd, yyyy"))
            weddingDateSeconds = invitation.weddingInfo.date
            // The location is typed (no vendor id); picking it from Part 13's vendor search joins here
            // when that lands.
            b.form.thirdInput.setText(invitation.weddingInfo.location)
            b.cards.weddingCard.cardChecked = true
            val website = invitation.weddingInfo.website
            // Without a couple path, the card shows a plain caption whose tap opens the website
            // dialog; otherwise it shows the existing site.
            if (website.couplePath == null) {
                showWebsiteCaption(b.cards.weddingCard)
            } else {
                bindWebsiteCaption(
                    b.cards.weddingCard,
                    website.path,
                    website.couplePath,
                    website.premiumUrl
                )
            }
            setupFormListeners(b.form)
            applyDefaultCards(b.cards)
            prefillEventSelection(info)
        }
        // Set back to -1 after the rebuild; selectEvent sets it again.
        selectedEventId = -1
    }

    /**
     * Called when the view model reports a chosen event; it shows the title, clears any error and
     * remembers the id for the picker's selected mark.
     */
    private fun selectEvent(item: InvitationInfo.Event) {
        binding?.form?.sixthInput?.let {
            it.setText(item.title)
            it.setError(null)
        }
        selectedEventId = item.id
    }

    /**
     * A row is marked when its id equals the view model's current template id. Choosing a row
     * looks up the template by id, and an id with no match sets null. Either choice disables
     * saving until a later Dismiss event.
     */
    private fun showTemplatePicker(templates: List<InvitationInfo.InvitationTemplate>) {
        val title = this.getString(R.string.guest_list_rsvp_templates)
        val buttonText = R.string.guest_list_rsvp_templates_button
        val items = templates.map {
            SelectorItemImpl(
                id = it.id,
                name = it.name,
                isSelected = it.id == viewModel.currentTemplateId()
            )
        }
        // The header row ("new template") clears the form back to the loaded invitation.
        SelectorSheet.build(
            title = title,
            items = items,
            titleResId = buttonText,
            onDone = { dialog ->
                viewModel.setTemplate(null)
                setSaveButtonState(false)
                dialog.dismiss()
            },
            onItemSelected = { item ->
                val template = templates.firstOrNull { it.id == item.id }
                viewModel.setTemplate(template)
                setSaveButtonState(false)
            }
        ).show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    /**
     * The chosen id is sent to the view model rather than written to the field, so the field and
     * selectedEventId change only through selectEvent.
     */
    private fun showEventPicker(events: List<InvitationInfo.Event>) {
        val title = getString(R.string.guest_list_rsvp_choose_an_event)
        val items = events.map {
            SelectorItemImpl(
                id = it.id,
                name = it.title,
                isSelected = it.id == selectedEventId
            )
        }
        val sheet = SelectorSheet.newInstance(
            title = title,
            isSearchable = false,
            items = items,
            callback = { item -> viewModel.selectEventById(item.id) },
        )
        sheet.show(childFragmentManager, SelectorSheet::class.java.simpleName)
    }

    private fun showInvitationPreview(input: SendInvitationInput, website: WeddingWebsite) {
        // Returns early after the view is destroyed, so no preview opens without a form.
        if (binding == null) return
        val templateId = viewModel.currentTemplateId()
        // The sixth input's text is what is passed as the preview message.
        val message = binding?.form?.sixthInput?.getText().orEmpty()
        // Closing the preview runs the website callback and then closes this dialog together with
        // its close callback.
        val dialog = InvitationPreviewDialog.newInstance(templateId, input, message, website) {
            onWebsiteCallback?.invoke()
            dismissDialog()
        }
        dialog.show(childFragmentManager, InvitationPreviewDialog::class.java.simpleName)
    }

    private fun showWebsiteDialog() {
        val userName = binding?.form?.fifthInput?.getText()
        val partnerName = binding?.form?.fourthInput?.getText()
        // Example: a stored date of 1700000000 with a current wedding date of 1700000000 gives
        // true; a different date, no current wedding or no stored date gives false.
        val default = weddingDateSeconds?.let { it == viewModel.currentWedding()?.date } ?: false
        val slug = viewModel.currentWedding()?.website?.path
        WebsiteDialog.create(
            userName,
            partnerName,
            weddingDateSeconds,
            default,
            slug,
            ::onWebsiteCreated
        ).show(childFragmentManager, WebsiteDialog::class.java.simpleName)
    }

    /**
     * Stores the new site on the view model's current wedding and checks the card. Rebinding the
     * caption replaces the dialog-opening listeners from showWebsiteCaption with plain toggling.
     */
    private fun onWebsiteCreated(website: WeddingWebsite) {
        viewModel.currentWedding()?.website = website
        binding?.cards?.weddingCard?.cardChecked = true
        binding?.cards?.weddingCard?.let {
            bindWebsiteCaption(it, website.path, website.couplePath, website.premiumUrl)
        }
        showWebsiteSuccess()
    }

    /**
     * The close callback runs before this dialog is dismissed.
     */
    private fun dismissDialog() {
        onCloseCallback?.invoke()
        dismiss()
    }

    private fun showSnackbar(resId: Int) {
        // Does nothing once the view is gone.
        val layout = binding?.root ?: return
        layout.showCustomSnackbar(
            getString(resId),
            textColorRes = R.color.guest_list_snackbar_text,
            backgroundRes = R.color.guest_list_snackbar_error,
            duration = -1
        )?.show()
    }

    private fun showWebsiteSuccess(){
        val message = getString(R.string.guest_list_rsvp_creation_website_success)
        customSnackbar(
            message,
            R.color.guest_list_snackbar_text,
            R.color.guest_list_snackbar_success,
            iconResId = R.drawable.guest_list_ic_success
        )?.show()
    }

    /**
     * Example: with saved true, the saved label shows, saving is disabled, and after 3000 ms the
     * save button returns. With saved false, the saving label shows and stays until a later state
     * changes it.
     */
    private fun showSaveState(saved: Boolean) {
        val saveGroup = binding?.templateDropdown ?: return
        saveGroup.templateSave.hide()
        saveGroup.templateSaved.setShown(saved)
        saveGroup.templateSaving.setShown(!saved)
        saved.takeIf { it }?.let {
            setSaveButtonState(false)
            Handler().postDelayed({
                saveGroup.templateSaved.hide()
                saveGroup.templateSaving.hide()
                saveGroup.templateSave.show()
            }, TimeUnit.SECONDS.toMillis(3))
        }
    }

    /**
     * Pushes the cards' current checked states to the view model and makes a tap on the request
     * card toggle it. With accepted consent, both cards are hidden and unchecked. It runs at setup
     * and again after each invitation bind.
     */
    private fun applyDefaultCards(cards: GuestListSwitchBinding) {
        viewModel.updateField(InvitationField.Website(cards.weddingCard.cardChecked), false)
        viewModel.updateField(InvitationField.Request(cards.requestCard.cardChecked), false)
        cards.requestCard.onCheckedChanged = { checked ->
            viewModel.updateField(InvitationField.Request(checked), false)
        }
        cards.requestCard.setSafeOnClickListener {
            cards.requestCard.cardChecked = !cards.requestCard.cardChecked
        }
        legacySession?.takeIf { it.hasAcceptedConsent() }?.run {
            cards.weddingCard.gone()
            cards.requestCard.gone()
            cards.weddingCard.cardChecked = false
            cards.requestCard.cardChecked = false
        }
    }

    /**
     * Example: with premium set to a non-empty URL, the body shows it and the title is hidden;
     * with premium null or empty, the body shows the couple value and the title shows the path.
     */
    private fun bindWebsiteCaption(view: SwitchCardView, path: String?, couple: String?, premium: String?) {
        WebsiteCaptionView(view.context).run {
            title = path
            body = premium?.takeIf { it.isNotEmpty() } ?: couple
            viewBinding.tvTitle.setVisible(premium.isNullOrEmpty())
            view.setContent(this)
        }
        // Each check change, whether from a tap or from code, sends the new Website value.
        view.onCheckedChanged = { viewModel.updateField(InvitationField.Website(it), false) }
        view.setSafeOnClickListener {
            view.cardChecked = !view.cardChecked
        }
    }

    /**
     * Turning the switch off is recorded, but turning it on opens the website dialog and unchecks
     * the card again, so it stays on only once onWebsiteCreated binds a real site.
     */
    private fun showWebsiteCaption(view: SwitchCardView) {
        view.setContent(TextView(
            ContextThemeWrapper(
                view.context,
                R.style.GuestListRsvpBodyText
            )
        ).apply {
            text = getString(R.string.guest_list_rsvp_website_caption)
        })
        view.onCheckedChanged = {
            if (it.not()) {
                viewModel.updateField(InvitationField.Website(it), false)
            } else {
                showWebsiteDialog()
                view.cardChecked = false
            }
        }
        view.setSafeOnClickListener {
            showWebsiteDialog()
        }
    }

    /**
     * Each text field sends its value to the view model and clears its own error on every change.
     * The date field cannot take focus and opens the date picker when tapped.
     */
    private fun setupFormListeners(form: GuestListInputsBinding) {
        clearFieldErrors(form)
        form.firstInput.onTextChanged = {
            viewModel.updateField(InvitationField.Title(it))
            form.firstInput.setError(null)
        }
        form.fifthInput.onTextChanged = {
            viewModel.updateField(InvitationField.UserName(it))
            form.fifthInput.setError(null)
        }
        form.fourthInput.onTextChanged = {
            viewModel.updateField(InvitationField.PartnerName(it))
            form.fourthInput.setError(null)
        }
        form.secondInput.onTextChanged = {
            viewModel.updateField(InvitationField.Message(it))
            form.secondInput.setError(null)
        }
        form.thirdInput.onTextChanged = {
            viewModel.updateField(InvitationField.Location(it, null))
            form.thirdInput.setError(null)
        }
        form.seventhInput.editText.run {
            isFocusable = false
            setSafeOnClickListener {
                showDatePicker()
            }
        }
    }

    /**
     * Sends the loaded values to the view model and selects the invitation's event if its eventId
     * matches one in the list; with no match, the event field stays blank.
     */
    private fun prefillEventSelection(info: InvitationInfo) {
        info.invitation.run {
            viewModel.updateField(InvitationField.Title(title), false)
            viewModel.updateField(InvitationField.Message(message), false)
            viewModel.updateField(InvitationField.UserName(weddingInfo.userName), false)
            viewModel.updateField(InvitationField.PartnerName(weddingInfo.partnerName), false)
            viewModel.updateField(InvitationField.Location(weddingInfo.location, null), false)
            info.eventList.firstOrNull { it.id == eventId }?.let { event ->
                viewModel.selectEventById(event.id)
                binding?.form?.sixthInput?.setText(event.title)
            }
        }
    }

    private fun showDatePicker() {
        // Does nothing when the fragment is not attached to a context.
        val ctx = context ?: return
        val calendar = Calendar.getInstance()
        // The picker opens on the stored wedding date, or on today when none is stored.
        val default = weddingDateSeconds?.toDate() ?: Date()
        calendar.time = default
        // Declared before the picker because the date callback needs a handle to dismiss it and
        // the dialog does not exist yet when the lambda is built.
        var dismissPicker: (() -> Unit)? = null
        val picker = DatePickerDialog(
            ctx,
            { _, y, m, d ->
                dismissPicker?.invoke()
                setSelectedDate(y, m, d)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        dismissPicker = { picker.dismiss() }
        picker.show()
    }

    /**
     * Month is zero-based as DatePickerDialog reports it, so m = 5 is June. The time of day comes
     * from the current time, and the millis are truncated to whole seconds for both the field and
     * the view model.
     */
    private fun setSelectedDate(y: Int, m: Int, d: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, y)
        calendar.set(Calendar.MONTH, m)
        calendar.set(Calendar.DATE, d)
        val date = calendar.time
        val seconds = TimeUnit.MILLISECONDS.toSeconds(date.time)
        weddingDateSeconds = seconds
        viewModel.updateField(InvitationField.Date(seconds))
        binding?.form?.seventhInput?.let {
            it.setText(date.format("MMMM dd, yyyy"))
            it.setError(null)
        }
    }

    /**
     * Changes the label, enabled state and text style together, so a disabled button reads as the
     * saved label in the disabled style.
     */
    private fun setSaveButtonState(enabled: Boolean) {
        val dropdown = binding?.templateDropdown ?: return
        dropdown.templateSave.setText(
            if (enabled) R.string.guest_list_rsvp_template_save else R.string.guest_list_rsvp_template_saved
        )
        dropdown.templateSave.isEnabled = enabled
        TextViewCompat.setTextAppearance(
            dropdown.templateSave,
            if (enabled) R.style.GuestListRsvpBodyText else R.style.GuestListRsvpBodyTextDisabled
        )
    }

    /**
     * The sixth and seventh inputs are left out because they take taps, not text.
     */
    private fun clearFormListeners(form: GuestListInputsBinding) {
        form.firstInput.onTextChanged = null
        form.fifthInput.onTextChanged = null
        form.fourthInput.onTextChanged = null
        form.thirdInput.onTextChanged = null
        form.secondInput.onTextChanged = null
    }

    private fun clearCardListeners(cards: GuestListSwitchBinding) {
        cards.weddingCard.onCheckedChanged = null
        cards.requestCard.onCheckedChanged = null
    }

    private fun clearFieldErrors(form: GuestListInputsBinding) {
        form.firstInput.setError(null)
        form.fifthInput.setError(null)
        form.fourthInput.setError(null)
        form.sixthInput.setError(null)
        form.seventhInput.setError(null)
        form.thirdInput.setError(null)
        form.secondInput.setError(null)
    }

    /**
     * The debug text is built for every error but is used only by the connection-error fallback,
     * with its flag false for a no-internet error.
     */
    private fun handleError(e1: Throwable) {
        val isNoInternet = e1 is ErrorResponse.NoInternet
        val debugContent = TrackingDebugFormatter().format(!isNoInternet, "RSVPEditOnlineInvitationsDialogFragment", null)
        when (e1) {
            is InvitationError.Saving -> {
                showSnackbar(R.string.guest_list_rsvp_template_save_error)
                binding?.templateDropdown?.run {
                    templateSaved.hide()
                    templateSaving.hide()
                    templateSave.show()
                }
            }
            is InvitationError.Missing -> showSnackbar(R.string.guest_list_rsvp_generic_error)
            is InvitationError.Closed -> {
                // The dialog is dismissed before onFailureCallback runs; onCloseCallback is not
                // invoked on this path.
                dismiss()
                onFailureCallback?.invoke()
            }
            is InvitationError.Title -> {
                binding?.form?.firstInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_title_required))
                    // The title and partner errors also move focus into the field; the other field
                    // errors only scroll to it.
                    binding?.formScrollView?.let { scrollToField(it, input, focus = true) }
                }
            }
            is InvitationError.UserName -> {
                binding?.form?.fifthInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_name_required))
                    binding?.formScrollView?.let { scrollToField(it, input) }
                }
            }
            is InvitationError.Partner -> {
                binding?.form?.fourthInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_name_required))
                    binding?.formScrollView?.let { scrollToField(it, input, focus = true) }
                }
            }
            is InvitationError.Event -> {
                binding?.form?.sixthInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_event_required))
                    binding?.formScrollView?.let { scrollToField(it, input) }
                }
            }
            is InvitationError.Date -> {
                binding?.form?.seventhInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_date_required))
                    binding?.formScrollView?.let { scrollToField(it, input) }
                }
            }
            is InvitationError.Location -> {
                binding?.form?.thirdInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_location_required))
                    binding?.formScrollView?.let { scrollToField(it, input) }
                }
            }
            is InvitationError.Message -> {
                binding?.form?.secondInput?.let { input ->
                    input.setError(getString(R.string.guest_list_rsvp_message_required))
                    // A message error scrolls to the very bottom instead of to the field's offset,
                    // then focuses the input.
                    binding?.formScrollView?.let { scrollToField(it, input, true, true) }
                }
            }
            is InvitationError.Generic -> {
                // Only Generic errors open the alert dialog; other unmatched errors show the
                // inline connection error.
                showErrorDialog()
            }
            else -> binding?.connectionError?.showMessage(
                false,
                debugContent
            )
        }
    }

    /**
     * A one-button alert whose accept button just closes it.
     */
    private fun showErrorDialog() {
        val ctx = context ?: return
        ctx.showAlertDialog(
            message = getString(R.string.guest_list_rsvp_send_error),
            positiveButton = AlertDialogButton(
                R.string.guest_list_accept,
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            ),
        )
    }

    private fun scrollToField(
        scrollView: NestedScrollView,
        input: StaticInputView,
        scrollToBottom: Boolean = false,
        focus: Boolean = false
    ) {
        // The app bar is collapsed without animation so the scroll position is not shifted by its
        // height.
        binding?.appBar?.setExpanded(false, false)
        // Example: an input whose bottom is 800 px with a 150 px submit bar scrolls to y = 950;
        // when the bar's height cannot be read, 0 is added.
        if (scrollToBottom) scrollView.fullScroll(View.FOCUS_DOWN) else scrollView.scrollTo(
            0,
            input.bottom + (binding?.submitContainer?.height ?: 0)
        )
        if (focus) input.requestInputFocus()
    }
}
