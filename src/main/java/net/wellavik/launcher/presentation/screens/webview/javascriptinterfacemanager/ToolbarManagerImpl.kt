/*
 * Keeps the toolbar action and selection reported for a web page and turns the action into a
 * clickable icon. setAction only stores values. setupToolbar then places the icon either as the
 * screen's action button, for filter icons, or as a toolbar menu item. Clicks run handleAction,
 * which runs script or loads a URL through the screen's view model. setAction must come before
 * setupToolbar for the icon to appear.
 */
package net.wellavik.launcher.presentation.screens.webview.javascriptinterfacemanager

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import java.net.URL
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.WebPageHost
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.getDrawableResourceId
import net.wellavik.libraries.android.extensions.getMipmapResourceId
import uy.com.casamiento.launcher.R

class ToolbarManagerImpl(
    private val webScreen: WebPageHost
) : ToolbarManager {
    override var selectionKey: String? = null
    override var selectionLabel: String? = null
    override var selectionValue: String? = null
    private var actionType: String? = null
    private var actionTarget: String? = null
    private var menuIconName: String? = null

    override fun setupToolbar(appContext: Context) {
        // With no view model the toolbar is left untouched, including any old menu items.
        if (webScreen.webViewModel == null) return
        val toolbar = webScreen.toolbar
        // The menu is cleared first, so an earlier icon does not remain when no icon is stored
        // now.
        toolbar?.menu?.clear()

        // The listener reads the fields when clicked, so a later setAction changes what a click
        // does without running setup again.
        val actionListener = View.OnClickListener {
            if (actionType != null && actionTarget != null) {
                handleAction(actionType, actionTarget)
            }
        }

        // A missing icon name means no icon at all, even when an action is stored.
        val iconIdName = menuIconName ?: return
        // Filter icons go to the screen's action button instead of the toolbar menu.
        if (iconIdName.startsWith("filter", ignoreCase = true) && FeatureFlags.isFilterEnabled(true) &&
            !hasDestCountryQuery(webScreen)
        ) {
            // This path does not require actionType, because the listener checks both fields
            // itself.
            webScreen.setActionButton(iconIdName, actionListener)
        } else if (actionType != null) {
            // A mipmap is tried first. An id of 0 counts as not found, and a drawable with the
            // same name is tried next.
            var iconId = getMipmapResourceId(appContext, iconIdName)
            if (iconId == 0) iconId = getDrawableResourceId(appContext, iconIdName)
            val drawable = getDrawableCompat(appContext, iconId)
            // When no drawable is found, no menu item or click listener is set.
            if (drawable != null) {
                val color = getColorCompat(appContext, R.color.color_primary)
                drawable.setTint(color)
                // The resource id also serves as the menu item id, and the click listener below
                // matches on it.
                toolbar?.menu?.add(Menu.NONE, iconId, Menu.NONE, "")?.apply {
                    icon = drawable
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                toolbar?.setOnMenuItemClickListener { item ->
                    if (item.itemId == iconId) {
                        if (actionType != null && actionTarget != null) {
                            handleAction(actionType, actionTarget)
                        }
                        return@setOnMenuItemClickListener true
                    } else {
                        // Returning false leaves clicks on other items unhandled.
                        return@setOnMenuItemClickListener false
                    }
                }
            }
        }
    }

    fun hasDestCountryQuery(webScreen: WebPageHost): Boolean {
        val urlString = webScreen.webView?.url ?: return false
        return try {
            val uri = URL(urlString)

            if (uri.query != null) {
                val query = uri.query

                query.contains("destCountry")

            }
            else false
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Each type comes with a twin ending in _NAVBAR, and both are handled alike. Unknown or null
     * types do nothing.
     */
    fun handleAction(type: String?, target: String?) {
        if (type != null)
            when (type) {
                "JAVASCRIPT_NAVBAR", "JAVASCRIPT" -> {
                    // The vendors filter form target is handed to the view model instead of being run as a script.
                    if (target?.contains("#app-mobile-vendors-filter-form") == true && FeatureFlags.isVendorsFilterFormEnabled())
                        webScreen.webViewModel?.onResume()
                    else
                        webScreen.webViewModel?.runJavascript(target)
                }

                "LINKING_NAVBAR", "LINKING" -> {
                    // The target is passed on even when it is null.
                    webScreen.webViewModel?.loadUrl(target)
                }

                "UPLOAD_NAVBAR", "UPLOAD" -> {
                }
            }
    }
    /**
     * The toolbar changes only on the next setupToolbar call.
     */
    override fun setAction(actionType: String?, actionTarget: String?, menuIconName: String?) {
        this.actionType = actionType
        this.actionTarget = actionTarget
        this.menuIconName = menuIconName
    }

    /**
     * Only stores the selection values. Nothing in this class reads them.
     */
    override fun setSelection(
        selectionKey: String?,
        selectionLabel: String?,
        selectionValue: String?
    ) {
        this.selectionKey = selectionKey
        this.selectionLabel = selectionLabel
        this.selectionValue = selectionValue
    }

    /**
     * Clears the state but leaves the menu as it was built. The next setupToolbar call clears the
     * menu and then returns without adding an icon.
     */
    override fun reset() {
        selectionKey = null
        selectionLabel = null
        selectionValue = null

        actionType = null
        actionTarget = null
        menuIconName = null
    }
}
