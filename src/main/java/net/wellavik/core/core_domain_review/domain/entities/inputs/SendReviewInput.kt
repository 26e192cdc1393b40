package net.wellavik.core.core_domain_review.domain.entities.inputs

/**
 * Input model used when sending a user review.
 *
 * All fields have defaults so callers can create partial instances.
 */
data class SendReviewInput(
    val review: String = "1",
    val comments: String = "",
    val userId: String = "",
    val appVersion: String = "",
    val system: String = "",
    val model: String = "",
    val deviceToken: String = ""
)
