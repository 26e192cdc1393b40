package net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate

/**
 * Use case that stores when the app was installed or updated, in epoch milliseconds.
 */
interface SetAppInstalledOrUpdatedDate {
    fun setDate(date: Long)
}
