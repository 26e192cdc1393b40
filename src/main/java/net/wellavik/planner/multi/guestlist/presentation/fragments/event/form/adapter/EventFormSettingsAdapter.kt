/*
 * RecyclerView adapter for the event form's settings list, where each row's layout resource
 * doubles as its view type. CREATE_LISTS always uses the modifiable row and REMOVE_EVENT uses the
 * remove row. Other settings use a switch row when isV2 is set, or the modifiable row otherwise.
 * Binding links rows to the Boolean streams and click subjects in actions, and holders take its
 * composite disposable when created, so actions should be set before rows exist. Clicks go out
 * through clickSetting with the item, or through clickRemove for the remove row.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingBinding
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingModifiableBinding
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingRemoveEventBinding
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting.TRACK_MEALS
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting.CREATE_LISTS
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting.REMOVE_EVENT
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSetting.CREATE_SEATING_CHART
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model.EventFormSettingsState

class EventFormSettingsAdapter(
    private val isV2: Boolean,
    private val items: MutableList<EventFormSetting> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created from the first parent's context and reused for every later row.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Every use is null-safe: with no actions, rows bind with no stream and clicks emit nothing.
     */
    var actions: EventFormSettingsState? = null

    override fun getItemCount() = items.size

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list show
     * only after another setItems call.
     */
    fun setItems(items: List<EventFormSetting>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * For example, with isV2 false, TRACK_MEALS maps to the modifiable layout and shows enabled or
     * disabled text instead of a switch.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] == CREATE_LISTS) {
            R.layout.view_holder_event_form_setting_modifiable
        } else if (items[position] == REMOVE_EVENT) {
            R.layout.view_holder_event_form_setting_remove_event
        } else {
            if (isV2) {
                R.layout.view_holder_event_form_setting
            } else {
                R.layout.view_holder_event_form_setting_modifiable
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Remove rows need no binding here because their click is set when they are created.
        if (holder is SwitchItemViewHolder) {
            bindSwitchItem(holder, item)
        } else if (holder is ActionItemViewHolder) {
            bindActionItem(holder, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        // The view type is the layout resource to inflate
        val item = layoutInflater.inflate(viewType, parent, false)
        // Every other layout, meaning the modifiable row, falls through to ActionItemViewHolder.
        return when (viewType) {
            R.layout.view_holder_event_form_setting -> SwitchItemViewHolder(
                actions?.compositeDisposable,
                ViewHolderEventFormSettingBinding.bind(item)
            )
            R.layout.view_holder_event_form_setting_remove_event -> SimpleRowViewHolder(
                ViewHolderEventFormSettingRemoveEventBinding.bind(item)
            ) {
                // The remove row emits true on clickRemove rather than a setting on
                // clickSetting.
                actions?.settingsInformation?.clickRemove?.onNext(true)
            }
            else -> ActionItemViewHolder(
                actions?.compositeDisposable,
                ViewHolderEventFormSettingModifiableBinding.bind(item)
            )
        }
    }

    private fun bindActionItem(viewHolder: ActionItemViewHolder, item: EventFormSetting) {
        viewHolder.apply {
            setTitle(itemView.context.getString(item.title))
            // CREATE_LISTS has no setting stream, so a one-value stream always shows it as
            // enabled. Other items get no stream and keep the text the row last had.
            subscribe(
                when (item) {
                    CREATE_SEATING_CHART -> actions?.settingsInformation?.tableEnabled
                    TRACK_MEALS -> actions?.settingsInformation?.menuEnabled
                    CREATE_LISTS -> Observable.just(true)
                    else -> null
                }
            )
            setOnClick {
                actions?.settingsInformation?.clickSetting?.onNext(item)
            }
        }
    }

    private fun bindSwitchItem(viewHolder: SwitchItemViewHolder, item: EventFormSetting) {
        viewHolder.apply {
            setTitle(itemView.context.getString(item.title))
            // Switch rows write back as well: toggling the switch pushes the new state into the
            // same subject.
            subscribe(
                when (item) {
                    CREATE_SEATING_CHART -> actions?.settingsInformation?.tableEnabled
                    TRACK_MEALS -> actions?.settingsInformation?.menuEnabled
                    else -> null
                }
            )
            setOnClick {
                actions?.settingsInformation?.clickSetting?.onNext(item)
            }
        }
    }
}
