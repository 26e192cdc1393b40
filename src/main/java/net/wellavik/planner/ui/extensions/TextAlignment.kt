package net.wellavik.planner.ui.extensions

/**
 * Text alignment options, each one with its integer value.
 */
enum class TextAlignment(val value: Int) {
    /**
     * The order of values, 0 to 2 with -1 for DEFAULT, is fixed by these numbers, not by
     * declaration position.
     */
    TEXT_START(0),
    TEXT_END(1),
    CENTER(2),
    DEFAULT(-1)
}
