/*
 * Stores typed preferences, each addressed by a name and a key.
 */
package net.wellavik.libraries.base.interfaces

import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.PreferenceNotRecognizedException
import net.wellavik.libraries.base.classes.Result
import kotlin.reflect.KClass

interface PreferenceStore {

	/**
	 * classType tells the implementation which type to read; a missing or unusable value can come
	 * back as a Failure.
	 */
	@Throws(PreferenceNotRecognizedException::class)
	fun <T : Any> getPreference(name: String, key: String, classType: KClass<T>): Result<T, CustomError>

	@Throws(PreferenceNotRecognizedException::class)
	fun <T : Any> setPreference(name: String, key: String, preference: T, classType: KClass<T>)

	fun removePreference(name: String, key: String)
}
