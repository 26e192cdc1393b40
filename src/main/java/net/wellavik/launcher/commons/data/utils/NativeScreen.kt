/*
 * Lists four screen identifiers, and their ordinals follow declaration order.
 */
package net.wellavik.launcher.commons.data.utils

enum class NativeScreen {
    NATIVE_ONBOARDING,
    NATIVE_CHAT,
    NATIVE_VENDORS,
    NATIVE_HOME
}
