/*
 * Defines the sealed error family for loading form tracking info; its one case, NotFound2, carries
 * the underlying cause.
 */
package net.wellavik.core.domain.guest.usecases.geteventsettingformtrackinginfo

import net.wellavik.libraries.base.classes.ErrorResponse

internal sealed class EventSettingFormTrackingInfoError : ErrorResponse() {

    @Suppress("ClassNaming","Deprecation")
    internal class NotFound2(override val cause: Throwable?) : EventSettingFormTrackingInfoError()
}
