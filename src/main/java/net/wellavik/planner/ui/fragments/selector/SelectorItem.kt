/*
 * Selector rows: a title-only header, or a titled item with an optional icon.
 */
package net.wellavik.planner.ui.fragments.selector

import android.graphics.drawable.Drawable
import java.io.Serializable

sealed class SelectorItem: Serializable {
  data class Header(val title: String): SelectorItem()
  data class Item(val title: String, val imageDrawable: Drawable?): SelectorItem()
}
