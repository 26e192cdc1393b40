/*
 * Declares the repository contract for sending a links-layer action, answered by a Single holding
 * a Boolean or a CustomError.
 */
package net.wellavik.core.core_domain_linkslayer.repositories

import io.reactivex.Single
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.Result

interface LinksLayerRepository {
    fun showLinksLayer(action: String): Single<Result<Boolean, CustomError>>
}
