/*
 * Turns ReviewData into a ReviewEntity through an extension property, defaulting missing Strings
 * to "" and missing Ints to 0.
 */
package net.wellavik.domain.homescreen.review

import net.wellavik.data.network.models.homescreen.ReviewData
import net.wellavik.domain.common.model.toShowEntity

val ReviewData.toEntity: ReviewEntity
	get() {
		val title = response?.title ?: ""
		val label = response?.resume?.label ?: ""
		// value1 becomes the minimum and value2 the maximum exactly as sent, so 3 and 5 give min 3
		// and max 5.
		val reviewVendorMin = response?.resume?.value1 ?: 0
		val reviewVendorMax = response?.resume?.value2 ?: 0
		val vendor = response?.vendor ?: ""
		val image = response?.image ?: ""
		val link = response?.link ?: ""
		val legendTitle = response?.legendTitle ?: ""
		val legend = response?.legend ?: ""
		val moreVendorsURL = response?.moreVendorsURL ?: ""
		val cardShowTracking = response?.trackingParams?.show?.toShowEntity()
		// Arguments are positional: label fills resume and title goes fourth, so reordering
		// ReviewEntity fields would swap values without a compile error.
		return ReviewEntity(
				label,
				reviewVendorMin,
				reviewVendorMax,
				title,
				vendor,
				image,
				link,
				legendTitle, legend,
				moreVendorsURL,
				cardShowTracking
		)
	}
