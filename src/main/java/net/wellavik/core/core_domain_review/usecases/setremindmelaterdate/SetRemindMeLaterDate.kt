/*
 * Contract for storing a remind-me-later date given as a Long.
 */
package net.wellavik.core.core_domain_review.usecases.setremindmelaterdate

interface SetRemindMeLaterDate {
    fun setDate(date: Long)
}
