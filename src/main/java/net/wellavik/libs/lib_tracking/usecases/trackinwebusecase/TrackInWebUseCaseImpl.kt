/*
 * Forwards tracking calls to the injected TrackingRepository, passing event arguments through
 * unchanged and filtering info payloads first.
 */
package net.wellavik.libs.lib_tracking.usecases.trackinwebusecase

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import net.wellavik.libs.lib_tracking.domain.repositories.TrackingRepository

class TrackInWebUseCaseImpl(private val repository: TrackingRepository) : TrackInWebUseCase {

    override fun trackInfo(info: JsonElement) {
        // Only a non-empty JsonObject is sent, so arrays, primitives, JsonNull and {} are dropped
        // silently.
        if (info is JsonObject && info.size() > 0) {
            repository.sendInfo(info)
        }
    }

    override fun invoke(
        category: String,
        action: String,
        label: String,
        eventValue: Int,
        priority: Int
    ) {
        repository.sendEvent(category, action, label, eventValue, priority)
    }
}
