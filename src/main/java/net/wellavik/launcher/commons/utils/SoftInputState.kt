/*
 * Holds one flag shared by all instances, separate from the KeyboardUtils flag; it starts false,
 * so adjust reads as disabled until enabled.
 */
package net.wellavik.launcher.commons.utils

class SoftInputState {
    fun enableSoftInputAdjust() {
        softInputAdjust = true
    }

    val isSoftInputAdjustDisabled: Boolean
        get() = !softInputAdjust

    fun disableSoftInputAdjust() {
        softInputAdjust = false
    }

    companion object {
        @JvmField
        val instance = SoftInputState()
        private var softInputAdjust = false
    }
}
