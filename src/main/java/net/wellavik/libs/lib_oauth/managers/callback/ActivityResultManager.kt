/*
 * Contract for passing activity results to callbacks that callers register and unregister by
 * request code.
 */
package net.wellavik.libs.lib_oauth.managers.callback

import android.content.Intent

interface ActivityResultManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun register(requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit)
    fun unregister(requestCode: Int)
}
