package net.wellavik.launcher.presentation.screens.webview

/**
 * The bottom bar of the main screen as the pages scroll it: its translation, and the floating
 * buttons that move with it.
 */
interface BottomBarInterface {
    /**
     * The bar and the floating buttons take separate translations.
     */
    fun getBottomBarTranslation(): Float
    fun setBottomBarTranslation(translation: Float)
    fun setFloatingTranslation(translation: Float)
}
