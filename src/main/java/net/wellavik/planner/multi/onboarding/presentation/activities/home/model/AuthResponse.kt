/*
 * Carries the session cookie values from an auth reply; @Keep keeps their names through shrinking.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

import androidx.annotation.Keep

@Keep
class AuthResponse(val cookie: Cookie) {

	@Keep
	class Cookie(
		val phpSessionId: String,
		val uc: String,
		val userId: String,
		val userType: String
	)
}
