/*
 * Contract for a favourites list that is counted, read by position, and emptied either one entry
 * by id or all at once.
 */
package net.wellavik.launcher.presentation.screens.providers

import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup

interface FavouritesView {
    val count: Int
    fun removeFavourite(id: String)
    fun getFavourite(position: Int): FavouriteGroup.Favourite
    fun clearFavourites()
    fun onCleared()
}
