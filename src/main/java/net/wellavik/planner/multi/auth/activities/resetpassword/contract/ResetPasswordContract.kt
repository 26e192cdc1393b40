/*
 * Activity-result contract that launches ResetPasswordActivity with no input. It returns the email
 * the reset was sent to, or null when the activity ends without RESULT_OK or the "email" extra is
 * absent.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import net.wellavik.planner.multi.auth.activities.resetpassword.ResetPasswordActivity

class ResetPasswordContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(
        context: Context,
        input: Void?
    ): Intent = Intent(context, ResetPasswordActivity::class.java)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): String? = if (resultCode == Activity.RESULT_OK) {
        intent?.getStringExtra("email")
    } else {
        null
    }
}
