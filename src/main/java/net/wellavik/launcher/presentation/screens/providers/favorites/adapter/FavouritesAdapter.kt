/*
 * Shows the presenter's favourites list in a RecyclerView, taking the item count and each row from
 * the presenter by index. Every row inflates the same layout and hands binding to a
 * FavouriteItemBinder, which picks header, item or footer from the position. Taps on item rows
 * send that row's url to the presenter's removeFavourite.
 */
package net.wellavik.launcher.presentation.screens.providers.favorites.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.screens.providers.FavouritesView
import net.wellavik.launcher.presentation.screens.providers.favorites.model.FavouriteGroup
import uy.com.casamiento.launcher.R

class FavouritesAdapter(private val presenter: FavouritesView?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = presenter?.count ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavouriteViewHolder) {
            holder.bind(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FavouriteViewHolder(LayoutInflater.from(viewGroup.context).
            inflate(R.layout.item_list_directory_favourite, viewGroup, false))
    }

    private fun getFavourite(index: Int): FavouriteGroup.Favourite? = presenter?.getFavourite(index)

    inner class FavouriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener  {

        init { itemView.setOnClickListener(this) }
        private val itemBinder: FavouriteItemBinder = FavouriteItemBinder(itemView)
        // Set by bind and read by onClick; null before the first bind.
        var position: Int? = null

        override fun onClick(view: View) {
            // Only rows strictly between the header at 0 and the footer at itemCount - 1 react, so
            // with 5 rows positions 1 to 3 respond; a null position fails the first test.
            if ((position ?: -1) > 0 && (position ?: 1) < itemCount - 1) {
                val favourite = getFavourite(position ?: 0)
                favourite?.url?.let { presenter?.removeFavourite(it) }
            }
        }

        fun bind(position: Int) {
            this.position = position
            itemBinder.bind(getFavourite(position), position, itemCount, presenter)
        }
    }
}
