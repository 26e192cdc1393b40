package net.wellavik.libraries.base.interfaces.pagination

/**
 * Rows of a paginated list: the app's own items and these marker rows; each marker is a singleton,
 * so remove() finds it by identity.
 */
interface PaginationItem {
    object LoadingItem: PaginationItem
    object EndItem: PaginationItem
}
