/*
 * Binds one guest's name, last name, hotel need, group, age range, notes and error hint to a form
 * row in an expandable list, and keeps it in step with a ManageGuestModel. Data flows both ways.
 * Model observables push values into private properties whose setters write to the views, and view
 * listeners write edits back into the model's current editable guest or emit on its subjects.
 * bindViews must run, through bindItemView, before any setter can touch a view. Until then,
 * setters only store the value.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.makeGone
import net.wellavik.libraries.android.extensions.makeVisible
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.planner.multi.guestlist.GuestListIds
import net.wellavik.planner.multi.guestlist.GuestlistDimens
import net.wellavik.planner.multi.guestlist.GuestlistDrawables
import net.wellavik.planner.multi.guestlist.GuestlistResourceIds
import net.wellavik.planner.multi.guestlist.LayoutRes
import net.wellavik.planner.multi.guestlist.databinding.GuestFormFieldsBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestError
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestSuggestion
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

/**
 * A null viewModel leaves the views blank and wires no model traffic. hasError is the initial
 * state of the name error; the errorMessage setter later rewrites it.
 */
class GuestInfoItem(
    private val viewModel: ManageGuestModel.GuestInformation?,
    private var hasError: Boolean = false,
) : ExpandableAdapterItem() {

    override fun getLayoutRes(): Int = LayoutRes.viewHolderGuestInformation

    /**
     * Set on each bind. While it is null, every property setter stores its value without touching
     * a view.
     */
    private var binding: GuestFormFieldsBinding? = null

    /**
     * Suggestion source for the name dropdown, created anew on each bind and filled or emptied by
     * the model's suggestion streams.
     */
    private var suggestionAdapter: ArrayAdapter<FormInfoGuestSuggestion>? = null

    /**
     * The name is shown in dropdownInput, which has a TextWatcher from bindViews. Setting it
     * therefore also runs that watcher, which writes the text back to the model and can start a
     * guest search.
     */
    var name: String? = null
        set(value) {
            field = value
            binding?.dropdownInput?.setText(value)
        }

    var lastName: String? = null
        set(value) {
            field = value
            binding?.textInput?.setText(value)
        }

    /**
     * Only updates the switcher. The switcher's onCheckChanged, set in bindViews, is what writes
     * the value back to the model.
     */
    private var hotelNeed: Boolean = false
        set(value) {
            field = value
            binding?.switcher?.checked = value
        }

    private var groupName: String? = null
        set(value) {
            field = value
            binding?.secondLabel?.text = value
        }

    private var ageRangeLabel: String? = null
        set(value) {
            field = value
            binding?.firstLabel?.text = value
        }

    /**
     * Also keeps hasError in step, so bindGuest can restore the hint after a rebind. Null and ""
     * both hide the hint and count as no error.
     */
    private var errorMessage: String? = null
        set(value) {
            field = value
            binding?.hintText?.run {
                text = value
                hasError = !value.isNullOrEmpty()
                setVisible(hasError)
            }
        }

    /**
     * The note view shows only when the current guest has an id. With notes, it shows the text on
     * a note background with equal padding. Without notes, it shows the add-note prompt on a
     * transparent background with no start padding. If binding is null, the value is stored but no
     * view changes.
     */
    private var notes: String? = null
        set(value) {
            field = value
            val hasNotes = !value.isNullOrEmpty()
            val emojiHelper = binding?.helperEmoji ?: return
            val currentId = viewModel?.data?.currentEditableGuest?.value?.id
            if (currentId != null) {
                emojiHelper.makeVisible()
                val padding = emojiHelper.resources.getDimension(GuestlistDimens.paddingSmall).toInt()
                if (hasNotes) {
                    emojiHelper.text = value
                    emojiHelper.setBackgroundResource(GuestlistDrawables.noteBackground)
                    emojiHelper.setPadding(padding, padding, padding, padding)
                } else {
                    emojiHelper.text = emojiHelper.context?.getString(GuestlistResourceIds.addNote)
                    emojiHelper.setBackgroundColor(Color.TRANSPARENT)
                    emojiHelper.setPadding(0, padding, padding, padding)
                }
            } else {
                // Hide the note view when the guest has no id
                emojiHelper.makeGone()
            }
        }

    /**
     * Drops the view binding so later setter calls stop touching views.
     */
    override fun finalize() {
        this.binding = null
    }

    /**
     * A null view is ignored. Each call binds the view again and repeats bindViews, which adds
     * listeners and model subscriptions once more.
     */
    override fun bindItemView(itemView: View?, position: Int) {
        val view = itemView ?: return
        view.run {
            val currentBinding = GuestFormFieldsBinding.bind(view)
            binding = currentBinding
            bindViews(currentBinding)
        }
    }

    /**
     * An empty list is ignored, so the previous suggestions stay. Otherwise the contents are
     * replaced, not appended.
     */
    private fun updateSuggestions(
        adapter: ArrayAdapter<FormInfoGuestSuggestion>,
        list: List<FormInfoGuestSuggestion>
    ) {
        if (list.isNotEmpty()) {
            adapter.run {
                clear()
                addAll(list)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only acts when the binding has a context. A name error shows the name message, an unknown
     * error hides the hint, and any other ErrorResponse leaves the hint as it is.
     */
    private fun showError(response: ErrorResponse) {
        binding?.root?.context?.let { context ->
            when (response) {
                is ManageGuestError.NameError -> {
                    errorMessage = context.getString(GuestlistResourceIds.errorGuestName)
                }
                is ManageGuestError.UnknownError -> {
                    errorMessage = null
                }
            }
        }
    }

    /**
     * Pushes every field of the editable guest through its setter, so views and stored values are
     * refreshed together.
     */
    private fun bindGuest(item: FormInfoGuestEditable, context: Context?) {
        name = item.name
        lastName = item.lastName
        hotelNeed = item.isHotelNeed
        groupName = item.groupName

        // Codes 1 to 3 map to their labels. Any other code, for example 0 or 4, gives null and
        // clears the age label.
        val ageRange =
            when (item.ageRange) {
                1 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeOne)
                2 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeTwo)
                3 -> binding?.root?.context?.getString(GuestlistResourceIds.ageRangeThree)
                else -> null
            }

        ageRangeLabel = ageRange
        notes = item.notes
        // hasError still holds the outcome of the last errorMessage change, so a name error stays
        // visible when the guest is bound again.
        errorMessage = if (hasError) {
            context?.getString(GuestlistResourceIds.errorGuestName)
        } else {
            null
        }
    }

    /**
     * The adapter is only cleared and notified when it actually holds items.
     */
    private fun clearSuggestions(adapter: ArrayAdapter<FormInfoGuestSuggestion>) {
        if (adapter.count > 0) {
            adapter.run {
                clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Hides the keyboard as a side effect. It returns null only when there is no binding.
     */
    private fun getRootLayout(): LinearLayout? {
        return binding?.root?.apply {
            context?.let { hideKeyboard(it, this) }
        }
    }

    /**
     * Wires every view listener first, then subscribes to the model. The subscriptions call
     * bindGuest right away, which depends on the adapter and listeners already being in place.
     */
    private fun bindViews(binding: GuestFormFieldsBinding) {
        binding.run {
            // Uses the platform one-line dropdown row and attaches the adapter to the name field.
            suggestionAdapter =
                ArrayAdapter<FormInfoGuestSuggestion>(
                    root.context,
                    android.R.layout.simple_dropdown_item_1line,
                ).apply {
                    binding.dropdownInput.setAdapter(this)
                }
            // Picking a suggestion turns the form into that existing guest by copying its id,
            // name, last name and email into the current editable guest.
            dropdownInput.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    suggestionAdapter?.getItem(position)?.let { item ->
                        viewModel?.data?.currentEditableGuest?.value?.id = item.id
                        // Setting name runs the dropdown TextWatcher, which already writes the
                        // model name. The assignment after it sets the same value.
                        name = item.name
                        viewModel?.data?.currentEditableGuest?.value?.name = name
                        lastName = item.lastName
                        viewModel?.data?.currentEditableGuest?.value?.lastName = lastName
                        viewModel?.data?.currentEditableGuest?.value?.email = item.email
                    }
                }
            }

            dropdownInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                        /* Not needed */
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                        /* Not needed */
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // A non-empty name clears the error. Emptying the field leaves any error
                        // in place.
                        if (editable?.isNotEmpty() == true) {
                            errorMessage = null
                        }
                        viewModel?.let { model ->
                            val value = editable.toString()
                            model.data.currentEditableGuest.value?.name = value
                            // Searches only while the model state is enabled. The results come
                            // back through receivedSuggestionList.
                            if (model.state.enabled) {
                                model.searchGuest.onNext(value)
                            }
                            // Old suggestions are dropped after every edit, unless the guest is a
                            // related guest.
                            val isRelatedGuest =
                                model.data.currentEditableGuest.value?.isRelatedGuest ?: false
                            suggestionAdapter?.run {
                                if (!this.isEmpty && !isRelatedGuest) {
                                    clear()
                                    notifyDataSetChanged()
                                }
                            }
                        }
                    }
                },
            )

            textInput.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                        /* Not needed */
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        i: Int,
                        i1: Int,
                        i2: Int,
                    ) {
                        /* Not needed */
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        // Mirrors every last-name edit straight into the model.
                        viewModel?.data?.currentEditableGuest?.value?.lastName = editable.toString()
                    }
                },
            )

            // The click goes on the inner text view of the group label. If that view is missing,
            // no listener is set. The emitted text is the label's current text.
            secondLabel.findViewById<TextView>(GuestListIds.formLabelText)?.let { tvLabel ->
                tvLabel.setSafeOnClickListener {
                    val text = secondLabel.text.toString()
                    viewModel?.onGroupClicked?.onNext(text)
                }
            }

            firstLabel.findViewById<TextView>(GuestListIds.formLabelText)?.let { tvLabel ->
                tvLabel.setSafeOnClickListener {
                    val text = firstLabel.text.toString()
                    viewModel?.onAgeRangeClicked?.onNext(text)
                }
            }

            // Writes the switcher state back into the model. The hotelNeed setter is what pushes
            // the model state to the switcher.
            switcher.onCheckChanged = { isDown: Boolean ->
                viewModel?.data?.currentEditableGuest?.value?.isHotelNeed = isDown
            }

            // Emits the current notes, or "" when there are none, so the model can open the note
            // editor.
            helperEmoji.setSafeOnClickListener {
                viewModel?.onNoteClicked?.onNext(notes.orEmpty())
            }
        }

        viewModel?.run {
            // Each emission rebinds the whole form. For a guest with an id, getRootLayout hides
            // the keyboard, and the keyboard is shown only if that returns null. For a new guest
            // without an id, the keyboard opens on the name field.
            disposableManager.subscribeObservable(data.currentEditableGuest) { item ->
                item?.run {
                    bindGuest(this, binding.root.context)
                    if (id != null) {
                        if (getRootLayout() == null) {
                            binding.root.context?.let {
                                showKeyboard(it, binding.dropdownInput)
                            }
                        }
                    } else {
                        binding.root.context?.let {
                            showKeyboard(it, binding.dropdownInput)
                        }
                    }
                }
            }

            disposableManager.subscribeObservable(group) {
                groupName = it
            }

            disposableManager.subscribeObservable(ageRange) {
                ageRangeLabel = it
            }

            disposableManager.subscribeObservable(state.error) {
                showError(it)
            }

            disposableManager.subscribeObservable(clearSuggestionList) {
                suggestionAdapter?.run { clearSuggestions(this) }
            }

            disposableManager.subscribeObservable(receivedSuggestionList) { list ->
                suggestionAdapter?.run { updateSuggestions(this, list) }
            }

            // An empty string is stored as null, both here and in the model, so the note view
            // shows the add-note prompt.
            disposableManager.subscribeObservable(onNotesChanged) { changedNotes ->
                this@GuestInfoItem.notes =
                    if (changedNotes.isEmpty()) null else changedNotes
                data.currentEditableGuest.value?.notes = this@GuestInfoItem.notes
            }
        }
    }
}
