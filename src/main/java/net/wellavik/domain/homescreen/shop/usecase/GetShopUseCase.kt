/*
 * Names the shop card source as a DataSource of ShopEntity.
 */
package net.wellavik.domain.homescreen.shop.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.shop.ShopEntity

interface GetShopUseCase : DataSource<ShopEntity>
