package net.wellavik.core.core_domain_review.usecases.setremindmelaterdate

import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository

/**
 * Writes the value through setInstallOrUpdateDate, so the reminder shares that stored date.
 */
internal class SetRemindMeLaterDateImpl(
    private val reviewRepository: ReviewRepository,
) : SetRemindMeLaterDate {
    override fun setDate(date: Long) = reviewRepository.setInstallOrUpdateDate(date)
}
