package net.wellavik.core.core_domain_review.usecases.isnewappinstall

/**
 * Marker interface with no members declared.
 */
interface IsNewAppInstall
