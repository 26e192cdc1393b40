/*
 * Wraps the Facebook login and Graph API calls as single-shot Rx subjects. requestAccessToken
 * opens the login screen and hands the outcome to a nested callback, which turns it into a token
 * or an error. requestUserInfo reads the current access token, asks the Graph API for the user's
 * profile and maps the reply into a UserInfo. Every outcome, failures included, is delivered
 * through onSuccess as a Success or a Failure, so the returned Single is never made to error.
 */
package net.wellavik.libs.lib_oauth.managers.facebook

import android.app.Activity
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.gson.Gson
import io.reactivex.subjects.SingleSubject
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libs.lib_oauth.R
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import org.json.JSONObject

internal class FacebookAuthManager(
    private val loginManager: LoginManager,
    private val callbackManager: CallbackManager,
    private val activity: Activity
) : FacebookAuthenticator {
    /**
     * Each call creates a new subject and registers a new callback on the given callback manager.
     * The login outcome reaches that callback only once the manager is handed the activity result.
     */
    override fun requestAccessToken(): SingleSubject<Result<String, ErrorResponse>> {
        val subject = SingleSubject.create<Result<String, ErrorResponse>>()
        val permissions = activity.resources.getStringArray(R.array.thirdparty_login_permissions)
        loginManager.logInWithReadPermissions(activity, permissions.asList())
        loginManager.registerCallback(callbackManager, FacebookLoginCallback(subject))
        return subject
    }

    override fun requestUserInfo(): SingleSubject<Result<UserInfo, ErrorResponse>> {
        val subject = SingleSubject.create<Result<UserInfo, ErrorResponse>>()
        val accessToken = AccessToken.getCurrentAccessToken()
        // Without a current token no request is sent, and the subject ends at once with an
        // Unexpected failure.
        if (accessToken == null) {
            subject.onSuccess(Failure(ErrorResponse.Unexpected(Throwable())))
            return subject
        }
        val request = GraphRequest.newMeRequest(accessToken, FacebookUserInfoCallback(accessToken, subject))
        val parameters =
            Bundle()
                .apply {
                    // The callback reads id from the reply to build the avatar link, so id must
                    // stay in this list.
                    putString("fields", "id,name,email")
                }
        request.setParameters(parameters)
        request.executeAsync()
        return subject
    }

    private class FacebookLoginCallback(
        private val subject: SingleSubject<Result<String, ErrorResponse>>
    ) : com.facebook.FacebookCallback<LoginResult> {
        override fun onCancel() {
            subject.onSuccess(Failure(FacebookError.Cancelled))
        }

        override fun onSuccess(result: LoginResult) {
            val token = result.accessToken.token
            subject.onSuccess(Success(token))
        }

        override fun onError(error: FacebookException) {
            subject.onSuccess(Failure(ErrorResponse.Unexpected(error)))
        }
    }

    private class FacebookUserInfoCallback(
        private val accessToken: AccessToken,
        private val subject: SingleSubject<Result<UserInfo, ErrorResponse>>
    ) : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(jsonObject: JSONObject?, graphResponse: GraphResponse) {
            val error = graphResponse.error
            if (error == null) {
                if (jsonObject != null) {
                    // Adds the token and a large profile picture link built from the returned id,
                    // so that Gson maps them together with id, name and email.
                    val responseJson =
                        jsonObject
                            .put("accessToken", accessToken.token)
                            .put(
                                "avatar",
                                "https://graph.facebook.com/${jsonObject.getString("id")}/picture?type=large"
                            )
                    val result = Gson().fromJson(responseJson.toString(), UserInfo::class.java)
                    subject.onSuccess(Success(result))
                } else {
                    subject.onSuccess(Failure(ErrorResponse.Unexpected(Throwable())))
                }
            } else {
                // A Graph error takes precedence over any JSON body and is reported with its
                // exception.
                subject.onSuccess(Failure(ErrorResponse.Unexpected(error.exception)))
            }
        }
    }
}
