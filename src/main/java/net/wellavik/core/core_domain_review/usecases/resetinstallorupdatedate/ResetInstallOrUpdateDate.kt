package net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate

/**
 * Use case that forgets the stored install or update date.
 */
interface ResetInstallOrUpdateDate {
    operator fun invoke()
}
