/*
 * Pairs a title resource id with the callback to run for it.
 */
package net.wellavik.planner.ui.classes.snackbar

data class SnackbarAction(val titleResId: Int, val action: () -> Unit)
