package net.wellavik.launcher.utils.keyboard

/**
 * Told by [KeyboardHeightPopup] each time the soft keyboard opens, closes or changes its height.
 */
interface KeyboardStateObserver {
    /**
     * keyboardHeight is the part of the screen the keyboard covers, contentHeight the height left
     * to the window above it.
     */
    fun onVisibilityChanged(visible: Boolean, keyboardHeight: Int, contentHeight: Int)
}
