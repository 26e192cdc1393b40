/*
 * Describes profile state; only the married flag and form data are declared non-null.
 */
package net.wellavik.data.network.models.homescreen

data class ProfileResponse(
    val isMarried: Boolean,
    val weddingDate: Long?,
    val weddingStartTime: String?,
    val weddingEndTime: String?,
    val backgroundPhoto: String?,
    val formData: ProfileFormData
)
