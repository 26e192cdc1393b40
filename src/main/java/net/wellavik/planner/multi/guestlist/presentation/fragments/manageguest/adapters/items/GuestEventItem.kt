/*
 * Binds one list row for a guest's invitation to a single event: a title switch plus attendance,
 * menu, table and list rows. The shown state comes from the entry in the guest's editable event
 * list whose id matches this item's event, through copyEventFromEditable; invited is true only
 * when such an entry exists. Tapping a row publishes a FormEventProperty request, and flipping the
 * switch publishes the event and the new invited flag. Subscriptions made in init feed the chosen
 * values back into both the editable guest and the view. They also redraw the row whenever the
 * guest changes, through the binding that bindItemView attaches.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.adapters.items

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.setVisibleOrInvisible
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListFormBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.Guest
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.ManageGuestModel
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEditable
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.guestinfo.FormInfoGuestEvent
import net.wellavik.planner.multi.guestlist.presentation.fragments.manageguest.model.inviteto.FormEventProperty
import net.wellavik.planner.ui.adapters.expandableadapter.items.ExpandableAdapterItem
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.textColor
import net.wellavik.planner.ui.views.keyvaluehorizontal.KeyValueHorizontalView

internal class GuestEventItem(private val guestHolder: ManageGuestModel.GuestData?,
                              private val propertyHolder: ManageGuestModel.InviteTo?,
                              private val showProperties: Boolean,
                              val event: FormInfoGuestEvent,
                              isExpanded: Boolean = false,
                              var hideSeparator: Boolean = false) : ExpandableAdapterItem() {

    fun onExpandChanged(isExpanded: Boolean) {}

    override fun getLayoutRes() = R.layout.guest_list_form

    /**
     * Null until bindItemView attaches a row; the subscriptions redraw only while it is set.
     */
    private var binding: GuestListFormBinding? = null
    private var invited = false

    /**
     * A null view leaves the item unbound.
     */
    override fun bindItemView(view: View?, position: Int) {
        view?.let { itemView ->
            // The row's tag holds the item that owns it, so the item it leaves stops drawing
            // into it.
            (itemView.tag as? GuestEventItem)?.takeIf { it !== this }?.binding = null
            itemView.tag = this
            binding = GuestListFormBinding.bind(itemView).apply {
                initialBind(this)
            }
        }
    }

    override fun finalize() {
        binding = null
    }

    /**
     * Resets top, left and right padding to 0; the bottom uses the dimension only when the
     * properties panel is shown, otherwise 0.
     */
    private fun applyBottomPadding(view: View, isEventPropertied: Boolean) {
        val paddingBottom = if (isEventPropertied) {
            view.run {
                resources.getDimension(R.dimen.invite_to_event_bottom_padding)
                    .toInt()
            }
        } else {
            0
        }

        view.setPadding(0, 0, 0, paddingBottom)
    }

    /**
     * Same top and bottom padding from one dimension, with 0 at the sides.
     */
    private fun applyVerticalPadding(view: View) {
        val paddingSize = view.run {
            resources.getDimension(R.dimen.invite_to_event_vertical_padding)
                .toInt()
        }

        view.setPadding(0, paddingSize, 0, paddingSize)
    }

    private fun bindContent(binding: GuestListFormBinding,
                            event: FormInfoGuestEvent,
                            isCouple: Boolean): Unit = with(binding) {
        fsvInviteToEventTitle.text = event.title
        llInviteToEventProperties.setVisible(showProperties && invited)
        val context = root.context
        // A null status or any status other than ATTENDING or DECLINED shows the pending label,
        // while the raw status value is still passed as the id.
        kvInviteToEventAttendance.bindKeyValue(when (event.status) {
                                       Guest.Status.ATTENDING -> context.getString(R.string.guest_status_attending)
                                       Guest.Status.DECLINED -> context.getString(R.string.guest_status_declined)
                                       else -> context.getString(R.string.guest_status_pending)
                                   }, event.status?.value, FormEventProperty.Type.ATTENDANCE)

        // Each selection row is shown only when the event offers options of that kind.
        llInviteToEventMenu.setVisible(event.hasMenus)
        kvInviteToEventMenu.bindKeyValue(event.selectedMenu?.title, event.selectedMenu?.id, FormEventProperty.Type.MENU)

        llInviteToEventTable.setVisible(event.hasTables)
        kvInviteToEventTable.bindKeyValue(event.selectedTable?.name, event.selectedTable?.id, FormEventProperty.Type.TABLE)

        llInviteToEventList.setVisible(event.hasLists)
        kvInviteToEventList.bindKeyValue(event.selectedList?.title, event.selectedList?.id, FormEventProperty.Type.LIST)

        // The no-op handler goes in first, so setting checked below cannot reach a handler left
        // from an earlier bind if the switch reports programmatic changes.
        fsvInviteToEventTitle.onCheckChanged = CheckChangeHandler
        // Couples cannot toggle the invitation.
        fsvInviteToEventTitle.switcheable = !isCouple
        fsvInviteToEventTitle.checked = invited
        // Publishes the toggle, then redraws from the editable guest, falling back to this item's
        // event when the guest has no entry for it; nothing is redrawn if the row was detached
        // meanwhile.
        fsvInviteToEventTitle.onCheckChanged = { isInvited ->
            invited = isInvited
            propertyHolder?.eventFilterSubject?.onNext(Pair(event, isInvited))
            val currentGuest = guestHolder?.currentEditableGuest
                ?.value
            val currentEvent = currentGuest?.let {
                copyEventFromEditable(it)
            } ?: event
            this@GuestEventItem.binding?.let {
                bindContent(it,
                            currentEvent,
                            currentGuest?.isCouple == true)
            }
        }

        vInviteToEventSeparator.updateSeparator()

        val currentEvent = guestHolder?.currentEditableGuest
            ?.value
            ?.let {
                copyEventFromEditable(it)
            }

        // With no guestHolder or no current guest value, this becomes false whatever the caller
        // set.
        invited = currentEvent != null
        // When properties are shown, the panel appears only for invited guests, and the separator
        // hides if the guest is invited or hideSeparator is set.
        if (showProperties) {
            llInviteToEventProperties.setVisible(invited)
            vInviteToEventSeparator.setVisibleOrInvisible(!hideSeparator && !invited)
        }

        applyVerticalPadding(fsvInviteToEventTitle)
        applyBottomPadding(root, showProperties && invited)
    }

    /**
     * Returns null when the guest has no entry with this event's id. Otherwise it works on a copy
     * of the item's event, so the item's own fields stay untouched. For example, an entry for
     * event 7 with a menu id of 3 and a null title gives a copy whose selectedMenu is
     * SelectedMenu(3, "").
     */
    private fun copyEventFromEditable(guest: FormInfoGuestEditable): FormInfoGuestEvent? {
        val currentEvent = guest.eventList.firstOrNull {
            it.id == event.id
        } ?: return null

        return event.copy().apply {
            status = currentEvent.status?.toInt()
                ?.let {
                    Guest.Status.fromValue(it)
                }

            // A selection is replaced only when the editable entry carries an id; otherwise the
            // copy keeps the selection of the item's own event.
            currentEvent.selectedList?.let {
                it.id?.let { id ->
                    selectedList = FormInfoGuestEvent.SelectedList(
                            id.toInt(), it.title.orEmpty())
                }
            }

            currentEvent.selectedMenu?.let {
                it.id?.let { id ->
                    selectedMenu = FormInfoGuestEvent.SelectedMenu(
                            id.toInt(), it.title.orEmpty())
                }
            }

            currentEvent.selectedTable?.let {
                it.id?.let { id ->
                    selectedTable = FormInfoGuestEvent.SelectedTable(
                            id.toInt(), it.title.orEmpty(), 0, "")
                }
            }
        }
    }

    /**
     * With properties shown, the separator hides when hideSeparator or invited is set; without
     * them, only hideSeparator counts.
     */
    private fun View.updateSeparator() {
        if (showProperties) {
            setVisibleOrInvisible(!(hideSeparator || invited))
        } else {
            setVisibleOrInvisible(!hideSeparator)
        }
    }

    /**
     * The request carries the id bound at that moment, the row type and this event's id.
     */
    private fun notifyPropertyChanged(id: Int?, type: FormEventProperty.Type) {
        propertyHolder?.eventPropertySubject?.onNext(FormEventProperty(id, type = type, eventId = event.id))
    }

    /**
     * Both subscriptions hang off propertyHolder's disposableManager, so with a null
     * propertyHolder neither is made, not even the guest one.
     */
    init {
        propertyHolder?.run {
            disposableManager.subscribeObservable(onPropertyChanged) { property ->
                propertyHolder?.let {
                    // Every item shares the stream, so only changes for this event are handled.
                    if (property.eventId == event.id) {
                        updateProperty(property)
                        val currentEvent = guestHolder?.currentEditableGuest
                            ?.value?.eventList?.firstOrNull {
                                it.id == property.eventId
                            }
                        // A guest with no entry for the event gets only the view update; nothing
                        // is written back.
                        if (currentEvent != null) {
                            when (property.type) {
                                FormEventProperty.Type.ATTENDANCE ->
                                    currentEvent.status = property.id
                                FormEventProperty.Type.TABLE ->
                                    currentEvent.selectedTable = FormInfoGuestEditable.Selected(property.id, property.value)
                                FormEventProperty.Type.MENU ->
                                    currentEvent.selectedMenu = FormInfoGuestEditable.Selected(property.id, property.value)
                                FormEventProperty.Type.LIST ->
                                    currentEvent.selectedList = FormInfoGuestEditable.Selected(property.id, property.value)
                            }
                        }
                    }
                }
            }

            guestHolder?.let {
                // Redraws on every emission of the editable guest, but only while a row is bound.
                disposableManager.subscribeObservable(it.currentEditableGuest) { currentGuest ->
                    val currentEvent = copyEventFromEditable(currentGuest)
                    invited = currentEvent != null
                    binding?.let { bindContent(it, currentEvent ?: event, currentGuest.isCouple) }
                }
            }
        }
    }

    /**
     * Does nothing when no row is bound.
     */
    private fun updateProperty(property: FormEventProperty) {
        when (property.type) {
            FormEventProperty.Type.ATTENDANCE -> binding?.kvInviteToEventAttendance
            FormEventProperty.Type.MENU -> binding?.kvInviteToEventMenu
            FormEventProperty.Type.TABLE -> binding?.kvInviteToEventTable
            FormEventProperty.Type.LIST -> binding?.kvInviteToEventList
        }?.bindKeyValue(property.value, property.id, property.type)
    }

    /**
     * Every click listener captures the id and type given here, so a tap reports the value as of
     * the last bind.
     */
    private fun KeyValueHorizontalView.bindKeyValue(mainValue: String?,
                                                    id: Int?,
                                                    type: FormEventProperty.Type) {
        // The arrow shows only when there is no value, meaning null or empty.
        hasArrow = (mainValue ?: "").isEmpty()
        value = mainValue

        findViewById<TextView>(R.id.tv_value)?.run {
            setSafeOnClickListener {
                notifyPropertyChanged(id, type)
            }

            styleValue(this, type, id)
        }

        findViewById<TextView>(R.id.tv_key)?.setSafeOnClickListener {
            notifyPropertyChanged(id, type)
        }

        findViewById<ImageView>(R.id.iv_arrow)?.setSafeOnClickListener {
            notifyPropertyChanged(id, type)
        }
    }

    /**
     * Attendance values are bold and coloured by id: an id equal to ATTENDING's value gets the
     * attending colour, DECLINED's value the declined colour, and null or anything else the
     * pending colour. Other types use normal weight and the plain value colour.
     */
    private fun styleValue(textView: TextView, type: FormEventProperty.Type, id: Int?) {
        when (type) {
            FormEventProperty.Type.ATTENDANCE -> {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textView.resources.getDimension(R.dimen.invite_to_event_attendance_text_size)
                )
                textView.setTypeface(textView.typeface, Typeface.BOLD)
                val color = when (id) {
                    Guest.Status.ATTENDING.value -> R.color.guest_status_attending
                    Guest.Status.DECLINED.value -> R.color.guest_status_declined
                    else -> R.color.guest_status_pending
                }
                textView.textColor(color)
            }
            else -> {
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textView.resources.getDimension(R.dimen.invite_to_event_value_text_size)
                )
                textView.setTypeface(textView.typeface, Typeface.NORMAL)
                textView.textColor(R.color.key_value_text)
            }
        }
    }

    private fun initialBind(binding: GuestListFormBinding) {
        val currentGuest = guestHolder?.currentEditableGuest
            ?.value
        var currentEvent = currentGuest?.let {
            copyEventFromEditable(it)
        }
        invited = currentEvent != null
        // This mutates the item's own event rather than a copy, so later fallbacks to event also
        // see the cleared selections.
        if (currentEvent == null) {
            // The guest isn't invited to this event: clear its selections
            currentEvent = event.apply {
                status = null
                selectedTable = null
                selectedMenu = null
                selectedList = null
            }
        }
        bindContent(binding, currentEvent, currentGuest?.isCouple == true)
    }
}
