/*
 * Turns each change callback of an observable array list into a LifecycleEvent, appends it to a
 * pending queue and posts that queue through LiveData. Observers registered through observeEvents
 * receive the queue itself rather than single events, so whatever they leave in it is still there
 * on the next post. Items passed to the constructor are added before the callback is registered,
 * so they raise no events.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * [ObservableArrayList] that queues its change events and publishes the queue through LiveData.
 */
open class EventfulObservableList<T>(collection: Collection<T>? = null) : ObservableArrayList<T>() {

    /**
     * A thread-safe queue shared by every post; events build up here until an observer takes them
     * out.
     */
    private val pendingEvents = LinkedBlockingQueue<LifecycleEvent>()
    private val events = MutableLiveData<Queue<LifecycleEvent>>()

    init {
        collection?.let { addAll(it) }

        addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {

            override fun onChanged(sender: ObservableArrayList<T>?) {
                publish(LifecycleEvent.Reset)
            }

            override fun onItemRangeChanged(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
                publish(LifecycleEvent.ItemRangeChanged(positionStart, itemCount))
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
                publish(LifecycleEvent.ItemRangeInserted(positionStart, itemCount))
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<T>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                publish(LifecycleEvent.ItemRangeChanged(fromPosition, itemCount))
            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<T>?, positionStart: Int, itemCount: Int) {
                publish(LifecycleEvent.ItemRangeRemoved(positionStart, itemCount))
            }
        })
    }

    private fun publish(event: LifecycleEvent) {
        pendingEvents.offer(event)
        // setValue must run on the main thread, so list changes must happen there too. LiveData
        // still notifies active observers even though the same queue object is set each time.
        events.value = pendingEvents
    }

    internal fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<Queue<LifecycleEvent>>) {
        events.observe(lifecycleOwner, observer)
    }

    internal fun stopObserving(lifecycleOwner: LifecycleOwner) {
        events.removeObservers(lifecycleOwner)
    }
}
