/*
 * Sealed set of failures for the add-table screen, each able to carry an optional cause;
 * InvalidTableSize also carries a guest count and a table size.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.addtable.model

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class TableError : ErrorResponse() {
    data class TableNotDeleted(override val cause: Throwable? = null) : TableError()
    data class TableNotSaved(override val cause: Throwable? = null) : TableError()
    data class TableInfoNotFound(override val cause: Throwable? = null) : TableError()
    data class InvalidTableName(override val cause: Throwable? = null) : TableError()
    data class InvalidTableSize(val numGuests: Int, val tableSize: Int, override val cause: Throwable? = null) :
        TableError()
}
