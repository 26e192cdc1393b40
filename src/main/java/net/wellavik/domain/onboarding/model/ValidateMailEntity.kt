/*
 * Holds the mail-validation result as a nullable error code.
 */
package net.wellavik.domain.onboarding.model

data class ValidateMailEntity(
    val errorCode: Int?
)
