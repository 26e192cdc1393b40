/*
 * Shows one guest's contact form inside an expandable list and keeps it in step with a shared
 * guest model in both directions. Each edit is written straight into the guest value the model's
 * stream currently holds. A single subscription to that stream refills the inputs from each new
 * guest and hides the keyboard. A second subscription turns error responses into the message text
 * above the form. updateSubmitState enables or disables the tappable layout after edits and
 * refills, and a tap sends true on the model's contact subject.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setEnabledState
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.extensions.isValidEmail
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestDetailsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestError
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * errorVisible is both the starting error state and the state setErrorMessage last chose;
 * bindGuest reads it, so a refill keeps an email error on screen.
 */
class GuestFormItem(
    private val model: ManageGuestModel.GuestContact?,
    private var errorVisible: Boolean = false
) : ExpandableAdapterItem() {

    /**
     * Copies of the values bindGuest last wrote into the inputs.
     */
    private var email: String? = null
    private var phone: String? = null
    private var mobile: String? = null
    private var address: String? = null

    private var city: String? = null
    private var state: String? = null
    private var zipCode: String? = null
    private var errorMessage: String? = null

    private var binding: GuestDetailsBinding? = null
    /**
     * Guards the model subscriptions, so binding the item again does not register them twice with
     * disposableManager.
     */
    private var subscribed = false

    override fun getLayoutRes(): Int = R.layout.item_manage_guest_contact

    override fun bindItemView(view: View?, position: Int) {
        // A fresh binding replaces the stored one on every bind, and all listeners are attached
        // again; the guest and error subscriptions are made on the first bind only.
        view?.let { GuestDetailsBinding.bind(it) }?.let {
            binding = it
            bindListeners(it)
        }
    }

    private fun bindListeners(binding: GuestDetailsBinding) {
        binding.apply {
            // Edits are stored only when the stream holds a guest. An email error is cleared once
            // the field is empty or valid. Typing an invalid address never sets an error here;
            // only handleError or bindGuest do.
            groupInput.onTextChanged = {
                updateSubmitState()

                model?.guest?.value?.email = it

                if (it.isEmpty()) {
                    setErrorMessage(null)
                } else if (it.isValidEmail()) {
                    setErrorMessage(null)
                }
            }
            timeInput.onTextChanged = {
                updateSubmitState()
                model?.guest?.value?.phone = it
            }
            dateInput.onTextChanged = {
                updateSubmitState()
                model?.guest?.value?.mobile = it
            }
            typeInput.onTextChanged = {
                updateSubmitState()
                model?.guest?.value?.address = it
            }

            // City and state edits skip updateSubmitState because those two inputs are not part of
            // its empty-field check.
            ageInput.onTextChanged = {
                model?.guest?.value?.city = it
            }
            placeInput.onTextChanged = {
                model?.guest?.value?.state = it
            }
            notesInput.onTextChanged = {
                updateSubmitState()
                model?.guest?.value?.zipCode = it
            }

            // Later binds fill the new views from the current guest, as the first bind's
            // subscription does.
            if (this@GuestFormItem.subscribed) model?.guest?.value?.let { bindGuest(it, root.context) }
            model?.takeIf { !this@GuestFormItem.subscribed }?.apply {
                this@GuestFormItem.subscribed = true
                // Each non-null guest refills every input, then getRootLayout is called only to
                // hide the keyboard.
                disposableManager.subscribeObservable(guest) { guestInfo ->
                    guestInfo?.apply {
                        bindGuest(this, this@GuestFormItem.binding?.root?.context)
                        getRootLayout()
                    }
                }

                // EmailError shows the email message and UnknownError clears it; any other error
                // leaves the text unchanged.
                disposableManager.subscribeObservable(state.error) {
                    handleError(it)
                }
            }

            updateSubmitState()
            bindSubmitClick()
        }
    }

    private fun handleError(response: ErrorResponse) {
        binding?.root?.context?.let {
            when (response) {
                is ManageGuestError.EmailError -> setErrorMessage(it.getString(R.string.manage_guest_email_error))
                is ManageGuestError.UnknownError -> setErrorMessage(null)
                else -> { }
            }
        }
    }

    private fun bindGuest(editable: FormInfoGuestEditable, context: Context?) {
        // The error state is read before the setters run, so the error shown after a refill
        // follows the state from before it.
        val showError = errorVisible
        setEmail(editable.email)
        setPhone(editable.phone)
        setMobile(editable.mobile)
        setAddress(editable.address)

        setCity(editable.city)
        setState(editable.state)
        setZipCode(editable.zipCode)

        // Example: after an EmailError set errorVisible to true, a new guest value shows the email
        // message again; otherwise the message is cleared.
        setErrorMessage(
            when (showError) {
                true -> context?.getString(R.string.manage_guest_email_error)
                else -> null
            }
        )

        updateSubmitState()
    }

    private fun bindSubmitClick() {
        // Clears any previous listener on each bind before the new one is set.
        binding?.layout?.setOnClickListener(null)
        binding?.layout?.setSafeOnClickListener {
            model?.contactSubject?.onNext(true)
        }
    }

    /**
     * Example: a saved single guest with email and phone filled but mobile empty gives enable =
     * true. Once all five checked inputs are filled, or when the guest is a couple, has no id or
     * isCouple is null, enable is false.
     */
    private fun updateSubmitState() {
        val guest = model?.guest?.value
        // Enabled only for a saved, non-couple guest with at least one contact field still empty
        val enable =
            guest?.id != null && guest?.isCouple == false &&
                    true in listOf(
                binding?.groupInput?.getText().isNullOrEmpty(),
                binding?.timeInput?.getText().isNullOrEmpty(),
                binding?.dateInput?.getText().isNullOrEmpty(),
                binding?.typeInput?.getText().isNullOrEmpty(),
                binding?.notesInput?.getText().isNullOrEmpty()
            )
        binding?.layout?.setEnabledState(enable)
    }

    /**
     * Returns the root view after hiding the keyboard from it; without a binding, nothing happens
     * and null is returned.
     */
    private fun getRootLayout(): ConstraintLayout? {
        return binding?.root?.apply {
            context?.let { hideKeyboard(it, this) }
        }
    }

    private fun setEmail(email: String?) {
        this.email = email
        binding?.groupInput?.setText(email)
    }

    private fun setPhone(phone: String?) {
        this.phone = phone
        binding?.timeInput?.setText(phone)
    }

    private fun setMobile(mobile: String?) {
        this.mobile = mobile
        binding?.dateInput?.setText(mobile)
    }

    private fun setAddress(address: String?) {
        this.address = address
        binding?.typeInput?.setText(address)
    }

    private fun setCity(city: String?) {
        this.city = city
        binding?.ageInput?.setText(city)
    }

    private fun setState(state: String?) {
        this.state = state
        binding?.placeInput?.setText(state)
    }

    private fun setZipCode(zipCode: String?) {
        this.zipCode = zipCode
        binding?.notesInput?.setText(zipCode)
    }

    /**
     * Also sets errorVisible, so the error state carries over to the next bindGuest; a null or
     * empty message hides the text view.
     */
    private fun setErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
        binding?.titleText?.apply {
            text = errorMessage
            errorVisible = !errorMessage.isNullOrEmpty()
            this.setVisible(errorVisible)
        }
    }

    /**
     * finalize runs only when the item is garbage collected; clearing binding then drops the
     * reference to the views.
     */
    override fun finalize() {
        binding = null
    }
}
