/*
 * Retrofit contract with one GET that returns checklist vendor categories inside a PojoResponse.
 */
package net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.services

import io.reactivex.Single
import net.wellavik.core.core_domain_vendor.data.datasources.remotevendor.model.RemoteVendorCategoryEntity
import net.wellavik.libraries.base.classes.PojoResponse
import retrofit2.Response
import retrofit2.http.GET

interface ChecklistCategoryService {
    /**
     * Because the result is wrapped in Response, HTTP error statuses still succeed, so callers
     * check isSuccessful.
     */
    @GET("checklist/task/vendor/categories")
    fun getVendorCategories(): Single<Response<PojoResponse<List<RemoteVendorCategoryEntity>>>>
}
