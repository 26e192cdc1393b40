/*
 * Backs the checklist card's row list: it holds CheckListItem values with no duplicate ids, binds
 * at most three of them into CheckListItemViewHolder rows and forwards taps to the owner's
 * callbacks. A check tap from a logged-in user must first win the shared Semaphore permit, and the
 * owner's item animator returns that permit when an animation finishes, so taps made while the
 * permit is held are dropped. The items list is changed in place, and callers must notify the
 * adapter themselves afterwards.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Semaphore
import net.wellavik.domain.homescreen.checklist.CheckListItem
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.bindItem
import net.wellavik.planner.ui.databinding.CheckRowBinding
import net.wellavik.planner.ui.viewholders.checklistitem.CheckListItemViewHolder

data class CheckListCardAdapter(
    var isUserLogged: Boolean,
    private val updateSemaphore: Semaphore,
    private val items: MutableList<CheckListItem> = mutableListOf()
) : RecyclerView.Adapter<CheckListItemViewHolder>() {

    private lateinit var layoutInflater: LayoutInflater
    var onItemChecked: ((CheckListItem) -> Unit)? = null
    var onItemSelected: ((String) -> Unit)? = null
    /**
     * The first lambda handles the check tap and the second a plain row tap; when the user is
     * logged out, a check tap opens the item's url instead of checking it.
     */
    override fun onBindViewHolder(holder: CheckListItemViewHolder, position: Int) {
        val item = items[position]
        holder.bindItem(item, {
            if(isUserLogged){
                // one check animation at a time; the permit is released when the item animation finishes
                if(updateSemaphore.tryAcquire()) {
                    holder.animateCheck {
                        onItemChecked?.invoke(item)
                    }
                }
            }else{
                onItemSelected?.invoke(item.url)
            }
        }, {
            onItemSelected?.invoke(item.url)
        })
    }

    // the card shows at most three items
    override fun getItemCount(): Int = minOf(items.size, 3)

    override fun getItemId(position: Int): Long = items[position].id.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListItemViewHolder {
        if (!this::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }
        val binding = CheckRowBinding.inflate(layoutInflater, parent, false)
        return CheckListItemViewHolder(binding)
    }

    fun releaseUpdate() {
        updateSemaphore.release()
    }

    /**
     * An item whose id is already present is skipped, so replaceItems with ids [1, 2, 1] keeps two
     * items.
     */
    fun addItem(item: CheckListItem) {
        if(items.size != 0) {
            val itemIndex = items.indexOfFirst { it.id == item.id }
            if (itemIndex < 0) {
                items.add(item)
            }
        }else{
            items.add(item)
        }
    }


    /**
     * Takes an item id, not a position; an id that is not present is ignored.
     */
    fun removeItemAt(id: Int) {
        val itemIndex = items.indexOfFirst { it.id == id }
        if (itemIndex >= 0) {
            items.removeAt(itemIndex)
        }
    }

    fun replaceItems(items: List<CheckListItem>) {
        this.items.clear()
        items.forEach {
            addItem(it)
        }
    }
}
