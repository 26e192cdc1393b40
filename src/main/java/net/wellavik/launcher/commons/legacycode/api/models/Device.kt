package net.wellavik.launcher.commons.legacycode.api.models

/**
 * The device record the legacy API answers with when a device is registered, bound or tracked;
 * the app reads nothing from it.
 */
class Device
