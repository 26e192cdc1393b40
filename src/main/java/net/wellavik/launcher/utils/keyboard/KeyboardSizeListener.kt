package net.wellavik.launcher.utils.keyboard

/**
 * A screen that resizes to the height left above the soft keyboard.
 */
interface KeyboardSizeListener {
    /**
     * height is what is left above the keyboard, not the keyboard's own height.
     */
    fun onHeightChanged(height: Int)
}
