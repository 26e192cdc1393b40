/*
 * Use case that returns a Boolean for a given current version string.
 */
package net.wellavik.core.core_domain_review.usecases.isnewappupdate

interface IsNewAppUpdate {
    operator fun invoke(currentVersion: String): Boolean
}
