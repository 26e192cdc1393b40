package net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate

/**
 * Marker interface with no members declared.
 */
interface ResetInstallOrUpdateDate
