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

/**
 * Compares dotted version names part by part as numbers ("8.9" is MINOR to "8.10"); a missing part
 * counts as 0, so "8.15" EQUALS "8.15.0". Only the leading digits of a part count ("2-beta" is 2).
 */
fun compareVersions(version: String, other: String): ComparisonResult {
    fun parts(v: String) = v.trim().split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val a = parts(version)
    val b = parts(other)
    for (i in 0 until maxOf(a.size, b.size)) {
        val sign = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
        if (sign != 0) return ComparisonResult.fromSign(sign.coerceIn(-1, 1))
    }
    return ComparisonResult.EQUALS
}

/** Holds the version comparison under the name the update-layer code calls it by. */
object EmailValidator {
    fun getComparisonResult(version: String, other: String): ComparisonResult = compareVersions(version, other)
}
