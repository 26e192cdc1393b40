/*
 * Tags a login with its provider name; both Google variants report google, and the flagged variant
 * also records signedUp.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.model

sealed class LoginProvider(val providerName: String) {
	object FacebookProvider : LoginProvider("facebook")

	sealed class GoogleProvider : LoginProvider("google") {
		class GoogleFlaggedProvider(val signedUp: Boolean) : GoogleProvider()
		object GoogleEmptyProvider : GoogleProvider()
	}

	object EmptyProvider : LoginProvider("")
}
