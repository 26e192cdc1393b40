/*
 * Outcome of a successful request, carrying the address the activity returns.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword

sealed class ResetPasswordResult {
    class EmailSent(val email: String) : ResetPasswordResult()
}
