package net.wellavik.core.core_domain_review.usecases.setappversion

/**
 * Use case that stores the latest known app version in the review repository.
 */
interface SetAppVersion {
    /**
     * Update the latest known App Version
     *
     * @param appVersion The value to set to the App Version
     */
    fun setAppVersion(appVersion: String)
}
