package net.wellavik.libraries.base.interfaces.pagination

/**
 * Contract for adapters that show a loading row and an end marker after their data items, both
 * kept at the end of items().
 */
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

        /**
         * The loading row is appended last, so the inserted position is the new lastIndex.
         */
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
         * The notified position is lastIndex after removal, which matches the removed row only
         * when that row was the last item.
         */
        fun removeLoadingItem(adapter: PaginatedAdapter) {
            with(adapter) {
                val wasRemoved = items().remove(PaginationItem.LoadingItem)
                if (wasRemoved) {
                    notifyItemRemoved(items().lastIndex)
                }
            }
        }

        fun removeEndItem(adapter: PaginatedAdapter) {
            with(adapter) {
                val wasRemoved = items().remove(PaginationItem.EndItem)
                if (wasRemoved) {
                    notifyItemRemoved(items().lastIndex)
                }
            }
        }

        /**
         * Runs the retry action only when the clicked position equals retryPosition; any other
         * position is ignored.
         */
        fun retryOnPosition(adapter: PaginatedAdapter, position: Int, retryPosition: Int) {
            if (position == retryPosition) {
                adapter.retryAction().invoke()
            }
        }
    }
}
