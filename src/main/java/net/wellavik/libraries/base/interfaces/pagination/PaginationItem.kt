package net.wellavik.libraries.base.interfaces.pagination

/**
 * Marker rows mixed into adapter items; each is a singleton, so remove() finds it by identity.
 */
sealed interface PaginationItem {
    object LoadingItem: PaginationItem
    object EndItem: PaginationItem
}
