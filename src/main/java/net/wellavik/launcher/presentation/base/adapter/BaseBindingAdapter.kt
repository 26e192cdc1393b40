/*
 * A RecyclerView adapter that inflates data-binding layouts and fills them from maps of binding
 * variable ids to values. Subclasses give the layout id for each position, and that id is also the
 * view type. They also give the variable map for each position. bindLifecycle observes the item
 * list's event queue and replays each queued insert, remove, change or reset as the matching
 * notify call. The bound owner is also set on every binding, so lifecycle-aware expressions keep
 * updating.
 */
package net.wellavik.launcher.presentation.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.base.lifecycle.EventfulObservableList
import net.wellavik.launcher.presentation.base.lifecycle.LifecycleEvent
import java.util.Queue

abstract class BaseBindingAdapter<VH: BaseBindingAdapter.BindingViewHolder>(
    val items: EventfulObservableList<*>
): RecyclerView.Adapter<VH>() {

    abstract fun getLayoutId(position: Int): Int

    protected lateinit var layoutInflater: LayoutInflater

    private var lifecycleOwner: LifecycleOwner? = null

    open fun bindLifecycle(lifecycleOwner: LifecycleOwner): BaseBindingAdapter<VH> {
        // Removes any earlier observation by this same owner first, so binding twice with one
        // owner does not apply each event twice.
        unbindLifecycle(lifecycleOwner)

        items.observeEvents(lifecycleOwner, Observer<Queue<LifecycleEvent>> {
            // Drains the whole queue and applies the events in the order they were queued, so each
            // event notifies the adapter exactly once.
            while(!it.isNullOrEmpty()) {
                when(val event = it.remove()) {
                    is LifecycleEvent.ItemRangeInserted -> {
                        notifyItemRangeInserted(event.start, event.count)
                    }
                    is LifecycleEvent.ItemRangeRemoved -> {
                        notifyItemRangeRemoved(event.start, event.count)
                    }
                    is LifecycleEvent.ItemRangeChanged -> {
                        notifyItemRangeChanged(event.start, event.count)
                    }
                    LifecycleEvent.Reset -> {
                        notifyDataSetChanged()
                    }
                }
            }
        })

        this.lifecycleOwner = lifecycleOwner

        return this
    }

    protected open fun createViewHolder(viewDataBinding: ViewDataBinding): VH {
        // The unchecked cast holds only when VH is BindingViewHolder itself. Subclasses with their
        // own holder type must override this.
        return BindingViewHolder(viewDataBinding) as VH
    }

    fun unbindLifecycle(lifecycleOwner: LifecycleOwner) {
        items.stopObserving(lifecycleOwner)
        this.lifecycleOwner = null
    }

    abstract fun getItemBindings(position: Int): Map<Int, *>

    override fun getItemCount() = items.size

    /**
     * The layout id is the view type, so onCreateViewHolder inflates viewType directly as a layout
     * resource.
     */
    override fun getItemViewType(position: Int) = getLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // The inflater is created once, from the first parent's context, and reused for every
        // later holder.
        if(!::layoutInflater.isInitialized)
            layoutInflater = LayoutInflater.from(parent.context)

        return DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater, viewType, parent, false
        ).run {
            createViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val bindings = getItemBindings(position)

        // An empty map skips bind, so the holder keeps the values left from whatever position it
        // showed before.
        if(bindings.isNotEmpty())
            holder.bind(bindings, lifecycleOwner)
    }

    open class BindingViewHolder(val binding: ViewDataBinding)
        : RecyclerView.ViewHolder(binding.root) {

        open fun bind(bindings: Map<Int, *>, lifecycleOwner: LifecycleOwner?) {
            bindings.forEach { (key, value) ->
                binding.setVariable(key, value)
            }

            lifecycleOwner?.let {
                binding.lifecycleOwner = it
            }

            // Applies the variables now instead of on the next frame, so a recycled row shows its
            // new data right away.
            binding.executePendingBindings()
        }
    }
}
