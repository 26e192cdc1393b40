/*
 * Holds one deep link's source and position and lets tracking start at most once until reset.
 * startTracking moves from IDLE to TRACKING only when the source is non-empty and the given
 * position equals the stored one. reset clears everything and returns to IDLE.
 */
package net.wellavik.launcher.tracking.deeplinktracker

class DeepLinkTrackerImpl : DeepLinkTracker {

    override var url: String? = null
    override var source: String? = null
    private var position: Int? = null
    var state: DeepLinkState = DeepLinkState.IDLE

    fun canStartTracking(position: Int): Boolean {
        // With source "x", stored position 3 and state IDLE, position 3 gives true and position 4
        // gives false. Once the state is TRACKING, position 3 gives false as well.
        return !source.isNullOrEmpty() && this.position == position && state == DeepLinkState.IDLE
    }

    override fun startTracking(provider: DeepLinkProvider, position: Int) {
        if (canStartTracking(position)) {
            state = DeepLinkState.TRACKING
            provider.onTrackingStarted()
        }
    }

    override fun reset() {
        url = null
        source = null
        setPosition(null)
        state = DeepLinkState.IDLE
    }

    override fun setPosition(position: Int?) {
        this.position = position
    }

    override fun buildTrackingScript(reduced: String): String {
        // With reduced "a'b" and source "s", this gives appTrackPTrafico('a\'b', 's'); a null
        // source becomes the text "null".
        return "appTrackPTrafico('${escapeJs(reduced)}', '${escapeJs(source.toString())}');"
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String): String {
        return value.replace("\\", "\\\\").replace("'", "\\'")
    }

    override fun isCurrentPosition(position: Int): Boolean {
        // Same position and source check as canStartTracking, but it ignores state, so it stays
        // true while tracking.
        return (getPosition() != null) && !source.isNullOrEmpty() && (getPosition() == position)
    }

    fun getPosition(): Int? {
        return position
    }
}
