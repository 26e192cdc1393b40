/*
 * Callbacks a host receives when the user picks store, feedback or close.
 */
package net.wellavik.launcher.reviews.presentation.reviewsstep1

interface ReviewsActionListener {
    fun onStoreClicked()
    fun onFeedbackClicked()
    fun onCloseClicked()
}
