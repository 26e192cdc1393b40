/*
 * Marks the websites use case as a data source producing WebsitesEntity.
 */
package net.wellavik.domain.homescreen.websites.usecases

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.websites.WebsitesEntity

interface WebsitesUseCase: DataSource<WebsitesEntity>
