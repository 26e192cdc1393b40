/*
 * Gives implementers JSON helpers built on Gson: copying an object into another type by field
 * names, the same copy for Result values, and raw string and JsonElement conversion. Each use of
 * gson builds a fresh default Gson.
 */
package net.wellavik.libraries.base.interfaces

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import kotlin.reflect.KClass

interface EntityConverter {

	// Maps the receiver onto the target type by round-tripping it through JSON
	@Suppress("unused")
	@Throws(Exception::class)
	fun <Input : Any, Output : Any> Input.convert(type: KClass<Output>): Output {

		val gsonFrom = Gson()
		// Parsing into JsonObject requires the receiver to serialize as a JSON object.
		val jsonFrom = gsonFrom.fromJson(gsonFrom.toJson(this), JsonObject::class.java)
		val gsonTo = GsonBuilder().create()
		val jsonTo = gsonTo.toJson(jsonFrom)
		val instance = gsonTo.fromJson(jsonTo, this::class.java)
		val instanceJson = gsonTo.toJson(instance)
		// Fields are matched by JSON name; target fields without a match get no value from the
		// JSON.
		val instanceTo = gsonTo.fromJson(instanceJson, type.java)

		return instanceTo
	}

	fun <Input : Any, Output : Any> Result<Input, CustomError>.convert(type: KClass<Output>): Result<Output, CustomError> {

		// A Failure passes through unchanged; an Exception thrown while converting becomes
		// Failure(Unexpected).
		return when (this) {
			is Failure -> this
			is Success -> {
				try {
					Success(value.convert(type))
				} catch (e: Exception) {
					Failure(Unexpected(cause = e))
				}
			}
		}
	}

	@Throws(Exception::class)
	fun <T : Any> String.convertFromJsonRaw(type: KClass<T>): T {
		return gson.fromJson(this, type.java)
	}

	fun Any.convertToJsonRaw(): String {
		return gson.toJson(this)
	}

	val gson: Gson
		get() = Gson()

	fun Any.toJsonElement(): JsonElement? {
		val jsonElement = gson.toJsonTree(this)
		// Gives null instead of JsonNull.
		return if (jsonElement !is JsonNull) jsonElement else null
	}

	fun <T : Any> JsonElement.jsonTo(type: KClass<T>): T? {
		// Only JsonSyntaxException becomes null; other exceptions propagate.
		return try {
			 gson.fromJson(this, type.java)
		} catch (syntaxException: JsonSyntaxException) {
			null
		}
	}
}
