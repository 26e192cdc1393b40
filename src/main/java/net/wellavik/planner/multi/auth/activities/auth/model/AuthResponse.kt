/*
 * Models an authentication response whose only member is a Cookie of four strings; @Keep guards
 * both classes against shrinking.
 */
package net.wellavik.planner.multi.auth.activities.auth.model

import androidx.annotation.Keep

@Keep
class AuthResponse(
    val cookie: Cookie
) {
    @Keep
    class Cookie(
        val phpSessionId: String,
        val uc: String,
        val userId: String,
        val userType: String
    )
}
