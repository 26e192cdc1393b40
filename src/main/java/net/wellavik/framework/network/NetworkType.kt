package net.wellavik.framework.network

/**
 * Kind of the active network, as NetworkMonitor classifies it; [label] is the value sent to the
 * backend.
 */
sealed class NetworkType {
    object None : NetworkType()
    object Wifi : NetworkType()
    object Ethernet : NetworkType()
    class Cellular(val generation: Generation) : NetworkType()

    /**
     * UNKNOWN has no generation label and is sent as "cellular".
     */
    enum class Generation { G2, G3, G4, G5, UNKNOWN }

    /**
     * These strings go to the backend in headers, so changing one changes the reported value.
     */
    val label: String
        get() = when (this) {
            None -> "none"
            Wifi -> "wifi"
            Ethernet -> "ethernet"
            is Cellular -> when (generation) {
                Generation.G2 -> "2g"
                Generation.G3 -> "3g"
                Generation.G4 -> "4g"
                Generation.G5 -> "5g"
                else -> "cellular"
            }
        }
}
