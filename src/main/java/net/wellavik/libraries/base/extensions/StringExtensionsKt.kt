package net.wellavik.libraries.base.extensions

import com.google.gson.Gson
import java.util.regex.Pattern
import kotlin.reflect.KClass

/**
 * Up to 256 characters before "@", then labels that each start with a letter or digit.
 */
private val EMAIL = Regex(
    "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+"
)

/** A whole address such as "ana@mail.com": a local part, "@" and a host with at least one dot. */
fun String.isValidEmail(): Boolean = EMAIL.matches(trim())

/**
 * isEmail, isValid and isValid(email) all give the same answer as isValidEmail.
 */
fun String.isEmail(): Boolean = isValidEmail()

fun String.isValid(): Boolean = isValidEmail()

@JvmName("isValidEmailAddress")
fun isValid(email: String): Boolean = email.isValidEmail()

/**
 * Splits on any run of whitespace; blank text gives no words.
 */
private fun String.words() = trim().split(Regex("\\s+")).filter { it.isNotEmpty() }

/** At least two words, as in "Ana Pérez". */
fun String.isFullName(): Boolean = words().size >= 2

/** First letters of the first and last words ("ana maría pérez" gives "AP"); null unless a full name. */
fun String.initials(): String? = words().takeIf { it.size >= 2 }
    ?.let { "${it.first().first()}${it.last().first()}".uppercase() }

/** Whether the whole text matches the regular expression [pattern]. */
fun String.matchesPattern(pattern: String): Boolean = Pattern.compile(pattern).matcher(this).matches()

/** The text with its first letter in upper case. */
fun String.toTitleText(): String = replaceFirstChar { it.uppercase() }

/**
 * Malformed JSON makes Gson throw; nothing is caught here.
 */
fun <T : Any> String.fromJson(type: KClass<T>): T = Gson().fromJson(this, type.java)
