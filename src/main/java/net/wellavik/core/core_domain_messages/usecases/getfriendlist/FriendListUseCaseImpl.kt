/*
 * Gets friends from the repository and converts each to the caller's type, keeping the Result
 * shape. Stream errors become Failure(Unexpected) through UnexpectedFriendListMapper. Repository
 * failures are sorted into client, connectivity or unexpected errors. On success, friends whose
 * conversion throws are dropped rather than failing the whole list.
 */
package net.wellavik.core.core_domain_messages.usecases.getfriendlist

import io.reactivex.functions.Function
import io.reactivex.Single
import kotlin.reflect.KClass
import net.wellavik.core.core_domain_messages.domain.entities.FriendEntity
import net.wellavik.core.core_domain_messages.domain.repositories.FriendsRepository
import net.wellavik.libraries.base.classes.BadRequest
import net.wellavik.libraries.base.classes.CustomError
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Failure
import net.wellavik.libraries.base.classes.NoInternet
import net.wellavik.libraries.base.classes.NotFound
import net.wellavik.libraries.base.classes.Result
import net.wellavik.libraries.base.classes.Success
import net.wellavik.libraries.base.classes.Unexpected
import net.wellavik.libraries.base.interfaces.EntityConverter

internal class FriendListUseCaseImpl(
    private val friendRepository: FriendsRepository
) : FriendListUseCase, EntityConverter {

    /**
     * A thrown repository error reaches map as Failure(Unexpected) and ends as
     * ErrorResponse.Unexpected.
     */
    override fun <T : Any> getFriendList(type: KClass<T>): Single<Result<List<T>, ErrorResponse>> =
        friendRepository.getFriends()
            .onErrorReturn(UnexpectedFriendListMapper)
            .map { result ->
                when (result) {
                    is Failure -> Failure(result.error.mapFriendError())
                    is Success -> Success(
                        result.value
                            // Friends that cannot be converted are skipped
                            .filter { entity ->
                                try {
                                    // Each kept friend is converted twice, here as a test and
                                    // again in the following map. For example, three friends with
                                    // one failing gives Success of two; if all fail, the result is
                                    // Success with an empty list, not a Failure.
                                    entity.convert(type)
                                    true
                                } catch (e: Exception) {
                                    false
                                }
                            }
                            .map { entity -> entity.convert(type) }
                    )
                }
            }

    /**
     * BadRequest and NotFound become ClientError; anything other than NoInternet ends as
     * ErrorResponse.Unexpected.
     */
    private fun CustomError.mapFriendError() = when (this) {
        is BadRequest, is NotFound -> FriendError.ClientError(this)
        is NoInternet -> ErrorResponse.NoInternet(this)
        else -> ErrorResponse.Unexpected(this)
    }

    object UnexpectedFriendListMapper :
        Function<Throwable, Result<List<FriendEntity>, CustomError>> {
        override fun apply(exception: Throwable): Result<List<FriendEntity>, CustomError> =
            Failure(Unexpected(cause = exception))
    }
}
