/*
 * Sends each activity result first to the injected Facebook CallbackManager and then to the lambda
 * registered for its request code, if there is one. Only one lambda is kept per code, so
 * registering the same code again replaces the earlier lambda.
 */
package net.wellavik.libs.lib_oauth.managers.callback

import android.content.Intent
import com.facebook.CallbackManager
import org.koin.core.KoinComponent
import org.koin.core.inject

internal class ActivityResultDispatcher : ActivityResultManager, KoinComponent {
    private val callbacks = hashMapOf<Int, ((Int, Intent?) -> Unit)>()
    private val facebookManager by inject<CallbackManager>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookManager.onActivityResult(requestCode, resultCode, data)
        callbacks[requestCode]?.invoke(resultCode, data)
    }

    override fun register(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
        callbacks[requestCode] = callback
    }

    override fun unregister(requestCode: Int) {
        callbacks.remove(requestCode)
    }
}
