/*
 * One country entry with id, code, description and URL, kept through shrinking.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import androidx.annotation.Keep

@Keep
class Country(
	val id: String,
	val code: String,
	val desc: String,
	val url: String
)
