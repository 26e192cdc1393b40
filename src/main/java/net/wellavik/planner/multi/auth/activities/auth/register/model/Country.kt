/*
 * Plain country record of four strings, kept from shrinking by @Keep.
 */
package net.wellavik.planner.multi.auth.activities.auth.register.model

import androidx.annotation.Keep

@Keep
class Country(
    val id: String,
    val code: String,
    val desc: String,
    val url: String
)
