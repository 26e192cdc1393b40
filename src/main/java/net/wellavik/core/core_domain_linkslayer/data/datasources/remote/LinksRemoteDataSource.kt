/*
 * Sends an action URL to the remote service and reports success as a Boolean Result.
 */
package net.wellavik.core.core_domain_linkslayer.data.datasources.remote

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface LinksRemoteDataSource {
    fun sendAction(action: String): Single<Result<Boolean, CustomError>>
}
