package net.wellavik.libs.core_domain_task.usecases.linkcategory

import io.reactivex.Single

import kotlin.reflect.KClass

import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.Result

interface GetLinkCategoryUseCase {

    /**
     * Links a task to a vendor category and returns the result converted to the requested type.
     */
    fun <T : Any> fetchLinkCategory(taskId: Int, categoryId: Int, type: KClass<T>): Single<Result<T, ErrorResponse>>
}
