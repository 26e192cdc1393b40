/*
 * Passes the date straight to ReviewRepository.setRemindMeLaterDate with no check or conversion,
 * so the repository decides what the value means.
 */
package net.wellavik.core.core_domain_review.usecases.setremindmelaterdate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

internal class SetRemindMeLaterDateImpl(
    private val reviewRepository: ReviewRepository,
) : SetRemindMeLaterDate {
    override fun setDate(date: Long) = reviewRepository.setRemindMeLaterDate(date)
}
