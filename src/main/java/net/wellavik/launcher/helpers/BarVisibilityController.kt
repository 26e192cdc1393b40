/*
 * Works out which of two bars is shown and which is held in place, from the current URL or from
 * explicit calls, and pushes that state to the views. updateFromUrl only picks the two mode
 * strings, using the first matching entry in a URL path-prefix list or a default. onUrlChanged,
 * onUrlChangedSimple and setModes then may cycle the modes or tighten the lock, set app bar
 * dragging, move the bars, and finally ask SystemBarsPositioner to recompute the web view height.
 * visibilityMode and lockMode are the only state these steps share, and every predicate reads
 * them, so they must be set before any apply step runs.
 */
package net.wellavik.launcher.helpers

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.net.MalformedURLException
import java.net.URL
import net.wellavik.launcher.commons.legacycode.api.models.UrlHideBar
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.domain.usecases.MainTabsUseCase
import net.wellavik.launcher.utils.DisplayUtils
import net.wellavik.launcher.utils.SystemBarsPositioner
import net.wellavik.planner.ui.extensions.dpToPx
import timber.log.Timber

class BarVisibilityController(
    private val barsInterface: BarsView,
    private val appBarLayout: AppBarLayout,
    private val scrollScale: Float,
    private val screenHeight: Int,
    private val statusBarMode: Int,
    private val webViewHeightHelper: SystemBarsPositioner,
) {
    /**
     * 56 dp converted to pixels once, at construction. Offsets use it for the hidden bottom bar
     * ("top" and "none" in animateBars) and use 0 where that bar is shown.
     */
    val toolbarHeight = 56f.dpToPx().toFloat()

    /**
     * Valores posibles de visibilityMode y lockMode: top, bottom, both, none
     */
    var visibilityMode = ""
        private set
    /**
     * Both modes start empty, so every is...Locked predicate returns false until updateFromUrl or
     * setModes assigns them.
     */
    var lockMode = ""
        private set

    /**
     * The view side this controller drives: it reads the prefix list, web view height and barState
     * from it, and sends margins, offsets and lock flags to it.
     */
    interface BarsView {
        val urlHideBarList: List<UrlHideBar>

        val webViewHeight: Int

        val barState: Int

        fun isWebViewReady(): Boolean

        fun isUrlExcluded(url: String): Boolean

        fun setBottomMargin(margin: Int)

        fun setBehaviorLocked(locked: Boolean)

        fun setAppBarOffset(offset: Float)

        fun setScrollBarHeight(height: Int)

        fun resetBars()
    }

    /**
     * Needs the top bar visible and locked. For example, visibility "both" with lock "top" gives
     * true, while visibility "bottom" with lock "both" gives false.
     */
    fun isTopLocked() = (visibilityMode == "top" || visibilityMode == "both") &&
        (lockMode == "top" || lockMode == "both")

    fun isBottomLocked() = (visibilityMode == "bottom" || visibilityMode == "both") &&
        (lockMode == "bottom" || lockMode == "both")

    /**
     * True when visibilityMode leaves out the bottom bar ("top" or "none") but lockMode covers the
     * bottom; updateBarsVisibility then applies an offset of toolbarHeight.
     */
    fun isTopHiddenBottomLocked() =
        (visibilityMode == "top" || visibilityMode == "none") &&
            (lockMode == "bottom" || lockMode == "both")

    fun isBottomHiddenTopLocked() =
        (visibilityMode == "bottom" || visibilityMode == "none") &&
            (lockMode == "top" || lockMode == "both")

    private fun getContentHeight(): Int = barsInterface.webViewHeight

    private fun getAvailableHeight(): Int {
        // A statusBarMode of -1 subtracts no status bar. For example, a 2000 px screen with a 60
        // px status bar gives 1940.
        val statusBarHeight =
            if (statusBarMode != -1) DisplayUtils.getStatusBarHeight() else 0
        return screenHeight - statusBarHeight
    }

    /**
     * Special mode is exactly barState == 1. In that mode the lock is recomputed from content
     * size, and onUrlChanged skips animateBars.
     */
    private fun isSpecialModeEnabled(): Boolean = barsInterface.barState == 1

    /**
     * Expande el appbar
     */
    fun expandAppBar() {
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Colapsa el appbar
     */
    private fun collapseAppBar() {
        appBarLayout.setExpanded(false, true)
    }

    /**
     * Si la barra superior está bloqueada, expande el app bar
     */
    private fun updateBarsVisibility() {
        // The top bar is handled first and the bottom bar second, independently. A bar whose
        // predicates both fail is left where it is.
        when {
            isTopLocked() -> expandAppBar()
            isBottomHiddenTopLocked() -> collapseAppBar()
        }
        when {
            isBottomLocked() -> barsInterface.setAppBarOffset(0F)
            isTopHiddenBottomLocked() -> barsInterface.setAppBarOffset(toolbarHeight)
        }
    }

    /**  Activa/desactiva el drag según lockMode */
    fun updateDragBehavior() {
        // A top or both lock turns app bar dragging off. Every other value, including the initial
        // empty string, turns it on.
        when (lockMode) {
            "top", "both" -> {
                barsInterface.setBehaviorLocked(false)
                setDragEnabled(false)
            }
            else -> {
                barsInterface.setBehaviorLocked(true)
                setDragEnabled(true)
            }
        }
    }

    private fun setDragEnabled(enabled: Boolean) {
        // Does nothing if the app bar is not in a CoordinatorLayout or has no
        // AppBarLayout.Behavior. Each call replaces the earlier drag callback.
        val coordinatorParams = appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams
        val behavior = coordinatorParams?.behavior as? AppBarLayout.Behavior
        behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = enabled
        })
    }

    /**
     * Checks in order: a null URL, an excluded URL, the first entry whose url prefixes the URL's
     * path (for "/blog/post", an entry "/blog" matches), then defaults. A malformed URL is logged
     * and falls through to the defaults. Only the mode strings change here; callers apply them.
     */
    fun updateFromUrl(urlHideBarsList: List<UrlHideBar>, url: String?) {
        if (url == null) {
            visibilityMode = "both"
            lockMode = if (MainTabsUseCase.hasPlannerTab) "both" else "none"
            return
        }
        if (barsInterface.isUrlExcluded(url)) {
            visibilityMode = "bottom"
            lockMode = if (MainTabsUseCase.hasPlannerTab) "both" else "top"
            return
        }
        try {
            val urlPath = URL(url).path
            urlHideBarsList.firstOrNull { urlPath.startsWith(it.url) }?.let {
                visibilityMode = it.visibilityMode
                lockMode = it.lockMode
                // This returns from updateFromUrl itself, because let is inline, so the defaults
                // below are skipped.
                return
            }
        } catch (ex: MalformedURLException) {
            Timber.d(ex)
        }
        when {
            MainTabsUseCase.hasPlannerTab -> {
                visibilityMode = "both"
                lockMode = "both"
            }
            else -> {
                visibilityMode = "both"
                lockMode = "none"
            }
        }
    }

    /** Setea modos manualmente */
    fun setModes(visibility: String, lock: String) {
        // The lock promotion must happen before drag and bar updates so they see the final
        // lockMode. The height update runs last for the same reason.
        visibilityMode = visibility
        lockMode = lock
        if (isSpecialModeEnabled()) updateLockForScroll()
        updateDragBehavior()
        updateBarsVisibility()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    /** Cambia modos*/
    fun cycleModesUp() {
        // Each step hides one more bar or adds a lock. For example, both/none becomes top/bottom,
        // and bottom/top becomes none/both. Pairs not listed, such as top/both or none/both, are
        // left unchanged.
        when {
            visibilityMode == "top" && lockMode == "top" -> lockMode = "both"
            visibilityMode == "top" && lockMode == "none" -> lockMode = "bottom"
            visibilityMode == "bottom" && lockMode == "top" -> {
                visibilityMode = "none"
                lockMode = "both"
            }
            visibilityMode == "bottom" && lockMode == "bottom" -> visibilityMode = "none"
            visibilityMode == "bottom" && lockMode == "both" -> visibilityMode = "none"
            visibilityMode == "bottom" && lockMode == "none" -> {
                visibilityMode = "none"
                lockMode = "top"
            }
            visibilityMode == "both" && lockMode == "top" -> {
                visibilityMode = "top"
                lockMode = "both"
            }
            visibilityMode == "both" && lockMode == "bottom" -> visibilityMode = "top"
            visibilityMode == "both" && lockMode == "both" -> visibilityMode = "top"
            visibilityMode == "both" && lockMode == "none" -> {
                visibilityMode = "top"
                lockMode = "bottom"
            }
            visibilityMode == "none" && lockMode == "top" -> lockMode = "both"
            visibilityMode == "none" && lockMode == "none" -> lockMode = "bottom"
        }
    }

    private fun cycleModesDown() {
        // Partly undoes cycleModesUp. none/both and none/bottom become bottom/both, and top/bottom
        // and top/both become both/none. Other pairs are unchanged.
        when {
            visibilityMode == "none" && lockMode == "both" -> {
                visibilityMode = "bottom"
                lockMode = "both"
            }
            visibilityMode == "none" && lockMode == "bottom" -> {
                visibilityMode = "bottom"
                lockMode = "both"
            }
            visibilityMode == "top" && lockMode == "bottom" -> {
                visibilityMode = "both"
                lockMode = "none"
            }
            visibilityMode == "top" && lockMode == "both" -> {
                visibilityMode = "both"
                lockMode = "none"
            }
        }
    }

    // Manejo del offset en modo scroll
    var verticalOffset = 0
        set(VOffset) {
            // The margin is only applied when lockMode is exactly "bottom" and the web view is
            // ready. With scrollScale 2, maxOffset is 112.
            field = VOffset
            if (lockMode == "bottom") {
                val maxOffset = scrollScale * 56f
                if (barsInterface.isWebViewReady()) {
                    applyScrollOffset(maxOffset)
                }
            }
        }

    fun applyScrollOffset(maxOffset: Float) {
        // At 2x density, 56 dp is 112 px, so a maxOffset of 112 gives progress 0 and baseMargin 0.
        // With the top not locked, a verticalOffset of -112 and scrollScale 2 add -56 + 56, so
        // newMargin is 0.
        val progress = 1 - maxOffset / 56f.dpToPx()
        val baseMargin = (progress * 56f).toInt()
        // Con el top bloqueado no se suma el desplazamiento
        val newMargin = if (!isTopLocked()) {
            baseMargin + ((verticalOffset / scrollScale).toInt() + 56)
        } else {
            baseMargin
        }
        barsInterface.setBottomMargin(newMargin)
    }

    fun isUrlExcluded(url: String): Boolean {
        return barsInterface.isUrlExcluded(url)
    }

    fun updateLockForScroll(): Boolean {
        // Tests whether the content fits. With the top locked, the toolbar is subtracted and then
        // added back, so the limit is the available height. Otherwise the limit is available plus
        // toolbar: with 1940 available and a 168 px toolbar, that is 2108. Fitting content adds a
        // bottom lock and returns true, even when lockMode is left unchanged.
        val contentHeight = getContentHeight()
        var availableHeight = getAvailableHeight()
        if (isTopLocked()) {
            // Se resta el toolbar de la alto disponible si el top está trabado
            availableHeight = (availableHeight - toolbarHeight).toInt()
        }
        val maxContentHeight = (availableHeight + toolbarHeight).toInt()
        if (!isBottomLocked() && contentHeight <= maxContentHeight) {
            // El contenido cabe: se bloquea también la barra inferior
            when (lockMode) {
                "none" -> lockMode = "bottom"
                "top" -> lockMode = "both"
            }
            return true
        }
        return false
    }

    /** Anima las barras según visibilityMode */
    fun animateBars() {
        // Unlike updateBarsVisibility, this ignores lockMode and always sets both bars. An empty
        // or unknown visibilityMode does nothing.
        when (visibilityMode) {
            "top" -> {
                expandAppBar()
                barsInterface.setAppBarOffset(toolbarHeight)  // mueve hacia abajo
            }
            "both" -> {
                expandAppBar()
                barsInterface.setAppBarOffset(0F)    // muestra todos
            }
            "none" -> {
                collapseAppBar()
                barsInterface.setAppBarOffset(toolbarHeight)  // oculta
            }
            "bottom" -> {
                collapseAppBar()
                barsInterface.setAppBarOffset(0F)    // muestra abajo
            }
        }
    }

    /**
     * barsVisible picks the cycle direction when cycling is on. In special mode the bars are not
     * animated; only lock, drag and height are updated.
     */
    fun onUrlChanged(url: String?, barsVisible: Boolean) {
        updateFromUrl(barsInterface.urlHideBarList, url)
        if (FeatureFlags.isBarsCyclingEnabled()) {
            if (barsVisible) cycleModesDown() else cycleModesUp()
        }
        if (isSpecialModeEnabled()) updateLockForScroll()
        updateDragBehavior()
        if (!isSpecialModeEnabled()) animateBars()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    /**
     * Same sequence as onUrlChanged, but updateBarsVisibility moves only bars whose lock
     * predicates match, and it runs in special mode too.
     */
    fun onUrlChangedSimple(url: String?, barsVisible: Boolean) {
        updateFromUrl(barsInterface.urlHideBarList, url)
        if (FeatureFlags.isBarsCyclingEnabled()) {
            if (barsVisible) cycleModesDown() else cycleModesUp()
        }
        if (isSpecialModeEnabled()) updateLockForScroll()
        updateDragBehavior()
        updateBarsVisibility()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    /** Setea modos según la barra superior esté visible o no */
    fun setTopVisible(isVisible: Boolean) {
        // true gives top/both, and false gives both/none.
        setModes(if (isVisible) "top" else "both", if (isVisible) "both" else "none")
    }

    fun updateLockMode() {
        // Recomputes the lock and drag without moving the bars.
        updateLockForScroll()
        updateDragBehavior()
        webViewHeightHelper.updateWebViewHeight(this)
    }

    private fun getUrlHideBars(): List<UrlHideBar> = barsInterface.urlHideBarList
    fun applyHeight(height: Int?) {
        // A null height is ignored.
        if (height != null) {
            barsInterface.setScrollBarHeight(height)
        }
    }

    /** Expande el app bar se si permite, según modo **/
    fun expandIfNeeded() {
        // Skips expanding when the top bar is hidden while the lock covers the top.
        if (!isBottomHiddenTopLocked()) expandAppBar()
    }
}
