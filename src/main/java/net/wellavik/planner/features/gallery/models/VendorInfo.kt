/*
 * Groups a vendor's contact, lead, analytics and company fields, plus optional custom dimensions
 * as JSON.
 */
package net.wellavik.planner.features.gallery.models

import org.json.JSONObject

data class VendorInfo(
        val useAnalytics: Boolean,
        val contactarUrl: String,
        val contactarAnchor: String,
        val useLead: Boolean,
        val phone: String,
        val reduced: String,
        val path: String,
        val idEmpresa: Int,
        val customDimensions : JSONObject?
)
