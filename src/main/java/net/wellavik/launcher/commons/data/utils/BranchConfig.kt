package net.wellavik.launcher.commons.data.utils

import net.wellavik.launcher.MainApplication
import uy.com.casamiento.launcher.R

/**
 * Branch settings of this build.
 */
object BranchConfig {
    /** The link the WedShoots hand-off opens through Branch's app-to-app connection. */
    fun rootsKey(): String = MainApplication.instance.getString(R.string.branch_roots_key)
}
