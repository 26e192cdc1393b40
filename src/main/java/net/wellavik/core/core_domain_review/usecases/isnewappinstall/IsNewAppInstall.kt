package net.wellavik.core.core_domain_review.usecases.isnewappinstall

/**
 * Use case answering whether no app version has been recorded yet.
 */
interface IsNewAppInstall {
    operator fun invoke(): Boolean
}
