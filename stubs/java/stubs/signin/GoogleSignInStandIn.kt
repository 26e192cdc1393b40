package stubs.signin

import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import stubs.signin.SignInAccount

/**
 * STAND-IN for Google's account chooser (the sign-in screen of Google Play services), which can't
 * run here. It answers the sign-in intent as that screen does once the person has picked an
 * account: the activity result carrying the signed-in account, whose id token is the account's
 * token from the sign-in stand-in (stubs/backend/SignInHandlers.kt).
 */
object GoogleSignInStandIn {

    fun signedIn(account: SignInAccount): Intent {
        val expires = System.currentTimeMillis() / 1000 + 3600
        val signedIn = GoogleSignInAccount.zaa(
            account.id, account.token, account.email, account.name, null, null,
            Uri.parse(account.picture), expires, account.id, emptySet()
        )
        return Intent().putExtra("googleSignInAccount", signedIn)
    }
}
