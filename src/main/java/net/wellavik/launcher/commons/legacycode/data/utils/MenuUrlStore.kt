/*
 * Keeps process-wide hide-bar and stack-bottom URL lists taken from a menu Result, replacing each
 * list whole on every store call.
 */
package net.wellavik.launcher.commons.legacycode.data.utils

import net.wellavik.launcher.commons.legacycode.api.models.Menu
import net.wellavik.launcher.commons.legacycode.api.models.Result
import net.wellavik.launcher.commons.legacycode.api.models.UrlHideBar
import net.wellavik.launcher.commons.legacycode.api.models.UrlStackBottom

object MenuUrlStore {

    private val hideBarUrls: MutableList<UrlHideBar> = mutableListOf()
    private val stackBottomUrls: MutableList<UrlStackBottom> = mutableListOf()

    fun storeHideBarUrls(menuResult: Result<Menu>) {
        // Clearing first means a null menu or null list leaves the store empty instead of keeping
        // old entries.
        clearHideBarUrls()
        menuResult.result?.hideBarsUrls?.let { hideBarUrls.addAll(it) }
    }

    fun storeStackBottomUrls(menuResult: Result<Menu>) {
        clearStackBottomUrls()
        menuResult.result?.stackBottomUrls?.let { stackBottomUrls.addAll(it) }
    }

    /**
     * Returns the backing list itself, so a later store or clear call changes what earlier callers
     * hold.
     */
    fun getHideBarUrls(): List<UrlHideBar> {
        return hideBarUrls
    }

    fun getStackBottomUrls(): List<UrlStackBottom> {
        return stackBottomUrls
    }

    fun clearHideBarUrls() {
        hideBarUrls.clear()
    }

    fun clearStackBottomUrls() {
        stackBottomUrls.clear()
    }
}
