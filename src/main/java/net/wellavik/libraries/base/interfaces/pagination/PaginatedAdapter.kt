/*
 * Keeps loading and end marker rows at the tail of a mutable item list and tells the adapter which
 * position changed after each edit. The default showLoading, hideLoading and showEndMarker hand
 * off to the helper object. Its add methods append a marker and notify its new last index, and its
 * remove methods notify the index the marker held before removal.
 */
package net.wellavik.libraries.base.interfaces.pagination

interface PaginatedAdapter {
    fun retryAction(): () -> Unit

    fun items(): MutableList<PaginationItem>

    fun clearItems()

    fun notifyItemInserted(position: Int)

    fun notifyItemRemoved(position: Int)

    fun showLoading() {
        PaginatedAdapterHelpers.addLoadingItem(this)
    }

    fun hideLoading() {
        PaginatedAdapterHelpers.removeLoadingItem(this)
    }

    fun showEndMarker() {
        PaginatedAdapterHelpers.addEndItem(this)
    }

    object PaginatedAdapterHelpers {

        fun addLoadingItem(adapter: PaginatedAdapter) {
            with(adapter) {
                items().add(PaginationItem.LoadingItem)
                notifyItemInserted(items().lastIndex)
            }
        }

        fun addEndItem(adapter: PaginatedAdapter) {
            with(adapter) {
                items().add(PaginationItem.EndItem)
                notifyItemInserted(items().lastIndex)
            }
        }

        /**
         * The notified position is the index the removed row held before removal.
         */
        fun removeLoadingItem(adapter: PaginatedAdapter) {
            with(adapter) {
                // This is read before remove(), since afterwards the marker has no index. When the
                // marker is absent it is -1, but remove() then returns false and nothing is
                // notified. Only the first occurrence is removed.
                val position = items().indexOf(PaginationItem.LoadingItem)
                val wasRemoved = items().remove(PaginationItem.LoadingItem)
                if (wasRemoved) {
                    notifyItemRemoved(position)
                }
            }
        }

        fun removeEndItem(adapter: PaginatedAdapter) {
            with(adapter) {
                val position = items().indexOf(PaginationItem.EndItem)
                val wasRemoved = items().remove(PaginationItem.EndItem)
                if (wasRemoved) {
                    notifyItemRemoved(position)
                }
            }
        }

        /**
         * Runs the adapter's retry action only when the bound position equals retryPosition.
         */
        fun retryOnPosition(adapter: PaginatedAdapter, position: Int, retryPosition: Int) {
            if (position == retryPosition) {
                adapter.retryAction().invoke()
            }
        }
    }
}
