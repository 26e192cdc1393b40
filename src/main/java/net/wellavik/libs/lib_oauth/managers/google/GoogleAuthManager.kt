/*
 * Drives Google sign-in through two flows. Both launch a system screen under request code 1000 and
 * receive its reply through a lambda registered on the shared ActivityResultManager. requestSignIn
 * uses the classic GoogleSignInClient, while requestAuthorization uses the Identity SignInClient,
 * which can return either a Google ID token or a saved password. Each lambda unregisters itself
 * when it fires, and every outcome is pushed into a SingleSubject as a Success or a Failure.
 * saveCredentials opens the platform's password-saving screen under code 1001 and only logs its
 * failures.
 */
package net.wellavik.libs.lib_oauth.managers.google

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import androidx.core.app.ActivityCompat
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SavePasswordResult
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInPassword
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.subjects.SingleSubject
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.model.UserInfo

internal class GoogleAuthManager(
    private val serverClientId: String,
    private val callbackManager: ActivityResultManager,
    private val activity: Activity
) : GoogleAuthenticator {
    private val signInClient: GoogleSignInClient
    private val credentialsClient: SignInClient

    /**
     * Both clients are built once per manager. The ID token request ties sign-in to the server
     * client id, and email is requested only when the shared permission list contains it.
     */
    init {
        val optionsBuilder = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        val permissions = activity.resources.getStringArray(net.wellavik.libs.lib_oauth.R.array.thirdparty_login_permissions)
        if (permissions.contains("email")) {
            optionsBuilder.requestEmail()
        }
        optionsBuilder.requestIdToken(serverClientId)
        signInClient = GoogleSignIn.getClient(activity, optionsBuilder.build())
        credentialsClient = Identity.getSignInClient(activity)
    }

    override fun requestSignIn(): SingleSubject<Result<UserInfo, ErrorResponse>> {
        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()
        // Registered before the screen starts, so a result cannot arrive with no handler. If the
        // manager keeps one lambda per code, as the dispatcher does, a later registration for code
        // 1000, such as one made by requestAuthorization, replaces this one.
        callbackManager.register(1000) { _, intent ->
            callbackManager.unregister(1000)
            GoogleSignIn.getSignedInAccountFromIntent(intent)
                .addOnCanceledListener(
                    object : OnCanceledListener {
                        override fun onCanceled() {
                            subject.onSuccess(Failure(GoogleError.SignInError.Cancelled))
                        }
                    }
                )
                .addOnFailureListener(
                    object : OnFailureListener {
                        override fun onFailure(e: Exception) {
                            // An ApiException with status 12501 falls through the elvis to
                            // Cancelled, matching the cancel listener; any other exception is
                            // wrapped as Unexpected.
                            val error =
                                when (e) {
                                    is ApiException -> when (e.statusCode) {
                                        12501 -> null
                                        else -> ErrorResponse.Unexpected(e)
                                    }
                                    else -> ErrorResponse.Unexpected(e)
                                } ?: GoogleError.SignInError.Cancelled
                            subject.onSuccess(Failure(error))
                        }
                    }
                )
                .addOnSuccessListener(
                    object : OnSuccessListener<GoogleSignInAccount> {
                        override fun onSuccess(account: GoogleSignInAccount?) {
                            // A null account ends the subject with an Unexpected failure and
                            // returns early, so Success is never sent for it.
                            val user =
                                if (account != null) {
                                    UserInfo(
                                        account.id,
                                        account.idToken,
                                        account.displayName,
                                        account.email,
                                        account.photoUrl.toString()
                                    )
                                } else {
                                    val throwable = NullPointerException("result is null")
                                    return subject.onSuccess(Failure(ErrorResponse.Unexpected(throwable)))
                                }
                            subject.onSuccess(Success(user))
                        }
                    }
                )
        }
        // Launched after registration. The reply reaches the lambda above only if the host
        // activity forwards onActivityResult to the callback manager.
        activity.startActivityForResult(signInClient.signInIntent, 1000)
        return subject
    }

    /**
     * Launches the pending intent from beginSignIn under code 1000, so its result lands in the
     * lambda that requestAuthorization registers. If the sender cannot be started, the subject
     * fails instead.
     */
    internal class CredentialsSuccessListener(
        private val subject: SingleSubject<Result<UserInfo, ErrorResponse>>,
        private val authManager: GoogleAuthManager,
        requestedAccessCode: Boolean
    ) : OnSuccessListener<BeginSignInResult> {
        override fun onSuccess(result: BeginSignInResult) {
            return try {
                ActivityCompat.startIntentSenderForResult(
                    authManager.activity,
                    result.pendingIntent.intentSender,
                    1000,
                    /* fillInIntent = */ null,
                    /* flagsMask = */ 0,
                    /* flagsValues = */ 0,
                    /* extraFlags = */ 0,
                    /* options = */ null
                )
            } catch (e: IntentSender.SendIntentException) {
                subject.onSuccess(Failure(ErrorResponse.Unexpected(e)))
            }
        }
    }
    /**
     * Starts a sign-in request that accepts saved passwords and Google ID tokens, then waits for
     * the chosen credential on code 1000. The success listener opens the picker, a failure ends
     * the subject, and the result lambda turns the credential into a UserInfo.
     */
    override fun requestAuthorization(
        requiresAccessCode: Boolean
    ): SingleSubject<Result<UserInfo, ErrorResponse>> {
        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()
        val request =
            BeginSignInRequest.builder().apply {
                setPasswordRequestOptions(
                    BeginSignInRequest.PasswordRequestOptions.builder().apply { setSupported(true) }.build()
                )
                setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder().apply {
                        setSupported(true)
                        setServerClientId(serverClientId)
                        // When requiresAccessCode is true, only accounts that have already
                        // authorized this app are offered; when it is false, any Google account on
                        // the device may be shown.
                        setFilterByAuthorizedAccounts(requiresAccessCode)
                    }.build()
                )
            }.build()
        // Both listeners are tied to the activity, so they are removed if the activity stops
        // before the task completes.
        credentialsClient.beginSignIn(request)
            .addOnSuccessListener(
                activity,
                CredentialsSuccessListener(subject, this, requiresAccessCode)
            )
            .addOnFailureListener(
                activity,
                object : OnFailureListener {
                    // A failure to start sign-in is logged, ends the subject and removes the code
                    // 1000 callback.
                    override fun onFailure(e: Exception) {
                        Log.d(this@GoogleAuthManager::class.simpleName, e.localizedMessage)
                        callbackManager.unregister(1000)
                        subject.onSuccess(Failure(ErrorResponse.Unexpected(e)))
                    }
                }
            )

        // Receives the reply from the picker that CredentialsSuccessListener launches. The lambda
        // unregisters itself first, so a second result for code 1000 no longer reaches it.
        callbackManager.register(1000) { _, intent ->
            callbackManager.unregister(1000)
            val credential =
                try {
                    credentialsClient.getSignInCredentialFromIntent(intent)
                } catch (e: ApiException) {
                    // A CANCELED status falls through the elvis to NoCredential, which carries
                    // requiresAccessCode; any other status becomes Unexpected.
                    val error =
                        when (e.statusCode) {
                            CommonStatusCodes.CANCELED -> null
                            else -> ErrorResponse.Unexpected(e)
                        } ?: GoogleError.SignInError.NoCredential(requiresAccessCode)
                    return@register subject.onSuccess(
                        Failure(error)
                    )
                }
            val result =
                when {
                    // A credential with an id is reported as the user. Here the id is passed in
                    // both the first and the fourth UserInfo position, where requestSignIn passes
                    // the account email in the fourth. Otherwise the result is NoCredential.
                    credential.id != null -> {
                        subject.onSuccess(
                            Success(
                                UserInfo(
                                    credential.id,
                                    credential.googleIdToken,
                                    credential.displayName,
                                    credential.id,
                                    credential.profilePictureUri.toString()
                                )
                            )
                        )
                    }
                    else ->
                        subject.onSuccess(
                            Failure(
                                GoogleError.SignInError.NoCredential(requiresAccessCode)
                            )
                        )
                }
            return@register result
        }
        return subject
    }

    /**
     * Opens the platform screen that asks the user to store these credentials. Failures are only
     * logged, and no result is reported back to the caller.
     */
    override fun saveCredentials(email: String, password: String) {
        var passwordCredential = SignInPassword(email, password)

        // Construct a SavePasswordRequest.
        val savePasswordRequest =
            SavePasswordRequest.builder().apply {
                setSignInPassword(passwordCredential)
            }.build()
        Identity.getCredentialSavingClient(activity)
            .savePassword(savePasswordRequest)
            .addOnFailureListener(
                LogErrorListener
            )
            .addOnSuccessListener(
                object : OnSuccessListener<SavePasswordResult> {
                    // The save dialog is launched under code 1001, for which this class registers
                    // no callback.
                    override fun onSuccess(result: SavePasswordResult) {
                        // Try to save the password credential.
                        ActivityCompat.startIntentSenderForResult(
                            activity,
                            result.pendingIntent.intentSender,
                            1001,
                            /* fillInIntent = */ null,
                            /* flagsMask = */ 0,
                            /* flagsValues = */ 0,
                            /* extraFlags = */ 0,
                            /* options = */ null
                        )
                    }
                }
            )
    }

    /**
     * Shared failure listener that writes the full stack trace to the debug log.
     */
    object LogErrorListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Log.d(GoogleAuthManager::class.simpleName, Log.getStackTraceString(e))
        }
    }

    companion object
}
