/*
 * Declares the use-case contract for a links-layer action, which reports failure as an
 * ErrorResponse rather than a CustomError.
 */
package net.wellavik.core.core_domain_linkslayer.usecases

import io.reactivex.Single
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface LinksLayerUseCase {
    fun showLinksLayer(action: String): Single<Result<Boolean, ErrorResponse>>
}
