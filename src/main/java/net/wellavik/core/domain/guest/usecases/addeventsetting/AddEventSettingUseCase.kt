/*
 * Adds an event setting from a title and two flags, and emits the resulting Int or an
 * ErrorResponse.
 */
package net.wellavik.core.domain.guest.usecases.addeventsetting

import io.reactivex.Single

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface AddEventSettingUseCase {
    fun addEventSetting(title: String, isEnabled: Boolean, isVisible: Boolean): Single<Result<Int, ErrorResponse>>
}
