/*
 * Holds an optional country id, search text and user id, each of which may be null.
 */
package net.wellavik.core.core_domain_vendor.usecases.getdirectorycities

class CityRequest(private val countryId: Int?,
                  private val searchText: String?,
                  private val userId: String?)
