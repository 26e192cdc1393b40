/*
 * Converts network RegistryData into a RegistryEntity through an extension property, so each read
 * builds a new entity.
 */
package net.wellavik.domain.homescreen.registry

import net.wellavik.data.network.models.homescreen.RegistryData
import net.wellavik.domain.common.model.toShowEntity

val RegistryData.toEntity: RegistryEntity
	get() {
		// A null response yields an entity whose Strings are all "" and whose tracking is null,
		// instead of failing.
		val title = response?.title ?: ""
		val subtitle = response?.description ?: ""
		val backgroundOriginal = response?.background?.original ?: ""
		val backgroundRetina = response?.background?.retina ?: ""
		val buttonText = response?.link?.title ?: ""
		val url = response?.link?.url ?: ""
		val cardShowTracking = response?.trackingParams?.show?.toShowEntity()

		return RegistryEntity(
				title,
				subtitle,
				buttonText,
				url,
				backgroundOriginal,
				backgroundRetina,
				cardShowTracking
		)
	}
