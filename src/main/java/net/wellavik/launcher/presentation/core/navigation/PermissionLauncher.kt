/*
 * Opens PermissionActivity for a result from the given context, choosing the Fragment or Activity
 * form of startActivityForResult by the context's runtime type.
 */
package net.wellavik.launcher.presentation.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import net.wellavik.launcher.views.activities.PermissionActivity

class PermissionLauncher {
    /**
     * The request code is passed through so the caller's result callback can recognise this
     * result. An application or service context throws.
     */
    fun startPermissionActivity(context: Context, requestCode: Int) {
        when (val target: Any = context) {
            is Fragment -> {
                target.startActivityForResult(Intent(context, PermissionActivity::class.java), requestCode)
            }
            is Activity -> {
                target.startActivityForResult(Intent(context, PermissionActivity::class.java), requestCode)
            }
            else -> throw RuntimeException("Context should be a fragment or activity to open the permission view")
        }
    }
}
