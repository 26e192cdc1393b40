package net.wellavik.libraries.base.interfaces.pagination

interface PageState {
    var page: Int
    val lastPage: Int
    val isLoading: Boolean
    val isRefreshing: Boolean
    fun setEndReached(endReached: Boolean)

    object PageStateHelpers {
        // A null or empty page passes true to setEndReached; a non-empty page advances page by
        // one.
        fun <T> PageState.onItemsLoaded(list: List<T>?) {
            if (list.isNullOrEmpty()) {
                setEndReached(true)
            } else {
                page++
            }
        }

        fun PageState.isOnLastPage() = page == lastPage

        // Jumps page to lastPage, so isOnLastPage() becomes true, and flags the end as reached.
        fun PageState.markLastPage() {
            page = this.lastPage
            setEndReached(true)
        }
    }
}
