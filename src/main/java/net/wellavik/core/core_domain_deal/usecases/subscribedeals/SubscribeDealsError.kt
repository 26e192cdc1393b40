/*
 * Failure type of the subscribe-deals use case; NotSubscribed carries an optional underlying
 * cause.
 */
package net.wellavik.core.core_domain_deal.usecases.subscribedeals

import net.wellavik.libraries.base.classes.ErrorResponse

sealed class SubscribeDealsError : ErrorResponse() {
    data class NotSubscribed(override val cause: Throwable? = null) : SubscribeDealsError()
}
