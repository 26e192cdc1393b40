/*
 * One popup entry: icon resource, label and an optional click action.
 */
package net.wellavik.planner.ui.views.popupmenu.model

import androidx.annotation.DrawableRes

data class PopUpMenuItem(@DrawableRes val drawableRes: Int, val title: String, val action: (() -> Unit)?)
