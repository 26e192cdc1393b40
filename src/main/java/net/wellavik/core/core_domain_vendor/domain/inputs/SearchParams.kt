/*
 * Mutable search input; page, text and category all start null.
 */
package net.wellavik.core.core_domain_vendor.domain.inputs

class SearchParams {
  var page: Int? = null
  var searchText: String? = null
  var category: String? = null
}
