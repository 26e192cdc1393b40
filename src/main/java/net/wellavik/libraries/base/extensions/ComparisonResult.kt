package net.wellavik.libraries.base.extensions

enum class ComparisonResult(sign: Int) {
    MINOR(-1), EQUALS(0), MAJOR(1)
    ;

    companion object {
        /**
         * Only -1 and 0 map exactly; any other value, including -5, maps to MAJOR, so only pass
         * signs already normalised to -1, 0 or 1.
         */
        fun fromSign(sign: Int): ComparisonResult = when (sign) {
            -1 -> MINOR
            0 -> EQUALS
            else -> MAJOR
        }
    }

}
