/*
 * Formats strings with a locale chosen from a fixed two-letter code, and capitalizes words.
 * getLocale compares the code, ignoring case, against fifteen known codes and falls back to
 * Locale.getDefault() for any other code. format passes that locale to String.format, so
 * separators and decimal marks follow it.
 */
package net.wellavik.launcher.commons.data.utils

import java.util.Locale

object TextFormatter {

    @JvmStatic
    fun format(pattern: String?, vararg args: Any?): String {
        val locale = getLocale()
        // The !! throws when the pattern is null, and String.format throws IllegalFormatException
        // when the arguments do not fit the pattern.
        return String.format(locale, pattern!!, *args)
    }

    fun capitalizeWords(str: String): String {
        if (str.isEmpty()) {
            return str
        }

        // Whitespace sets capnext and only a letter clears it, so non-letters keep it pending, and
        // "hello (world" becomes "Hello (World".
        val chars = str.toCharArray()
        val result = StringBuilder()
        var capnext = true

        for (ch in chars) {
            if (capnext && Character.isLetter(ch)) {
                // Only the first letter of each word changes, so "mcDONALD x" becomes "McDONALD
                // X".
                result.append(Character.toUpperCase(ch))
                capnext = false
            } else {
                if (Character.isWhitespace(ch)) {
                    capnext = true
                }
                result.append(ch)
            }
        }
        return result.toString()
    }

    /*  values: aR bR cA cL cO eS fr iN iT mX pE pT uK uS uY  */
    fun getLocale(): Locale {
        // Because states is fixed to "uY", every call resolves to Locale("es", "UY") below.
        val states = "uY"
        return when {
            "aR".equals(states, ignoreCase = true) -> {
                Locale("es", "AR")
            }
            "bR".equals(states, ignoreCase = true) -> {
                Locale("pt", "BR")
            }
            "cA".equals(states, ignoreCase = true) -> {
                Locale.CANADA
            }
            "cL".equals(states, ignoreCase = true) -> {
                Locale("es", "CL")
            }
            "cO".equals(states, ignoreCase = true) -> {
                Locale("es", "CO")
            }
            "eS".equals(states, ignoreCase = true) -> {
                Locale("es", "ES")
            }
            "fr".equals(states, ignoreCase = true) -> {
                Locale.FRANCE
            }
            "iN".equals(states, ignoreCase = true) -> {
                Locale.US
            }
            "iT".equals(states, ignoreCase = true) -> {
                Locale.ITALY
            }
            "mX".equals(states, ignoreCase = true) -> {
                Locale("es", "MX")
            }
            "pE".equals(states, ignoreCase = true) -> {
                Locale("es", "PE")
            }
            "pT".equals(states, ignoreCase = true) -> {
                Locale("pt", "PT")
            }
            "uK".equals(states, ignoreCase = true) -> {
                Locale.UK
            }
            "uS".equals(states, ignoreCase = true) -> {
                Locale.US
            }
            "uY".equals(states, ignoreCase = true) -> {
                Locale("es", "UY")
            }
            else -> {
                Locale.getDefault()
            }
        }
    }
}
