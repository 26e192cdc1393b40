/*
 * Holds the views of one reward card and exposes setters that write texts, an image and callbacks
 * into them. Every setter reaches its view through a lazily built id-to-view cache, so each id is
 * searched in the layout only once. The button's click listener is attached once at construction
 * and calls whatever action is current at click time, so callers may replace the action on each
 * bind. Setting a state forwards it to the card's animator and resizes the subtitle by layout
 * mode.
 */
package net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.base.mvvm.UiState
import net.wellavik.launcher.presentation.base.widget.BetterViewAnimator
import net.wellavik.launcher.presentation.homescreen.cards.layouts.StateCardErrorLayout
import net.wellavik.planner.ui.extensions.loadUrl

class RewardCardViewHolder(
	override val containerView: View,
	val trackingEvent: String,
	val useSecondaryImage: Boolean,
	private val compactLayout: Boolean)
	: RecyclerView.ViewHolder(containerView), LayoutContainer
{

	private var viewCache: HashMap<Int, View>? = null
	private var imageUrl: String? = null
	var action: (() -> Unit)? = null
	private var state: UiState = UiState.Idle

	init {
		(this.getOrFindView(ViewIds.btn_default) as AppCompatButton).setOnClickListener { action?.invoke() }
	}

	fun setState(value: UiState) {
		state = value
		(getOrFindView(ViewIds.view_animator) as BetterViewAnimator).state = state
		// Subtitle width is reapplied on every state change, not just once.
		adjustSubtitleWidth(getOrFindView(ViewIds.text_subtitle) as TextView)
	}

	fun setSubtitle(text: String?) {
		(getOrFindView(ViewIds.text_subtitle) as TextView).text = text
	}

	// The compact layout gives the subtitle a smaller share of the card width
	private fun adjustSubtitleWidth(view: TextView) {
		val params = view.layoutParams as ConstraintLayout.LayoutParams
		params.matchConstraintPercentWidth = if (compactLayout) {
			0.6f
		} else {
			0.7f
		}
		view.layoutParams = params
	}

	fun setTitle(text: String?) {
		(getOrFindView(ViewIds.text_title) as TextView).text = text
	}

	fun setButtonText(text: String?) {
		(getOrFindView(ViewIds.btn_default) as AppCompatButton).text = text
	}

	fun setErrorAction(errorAction: (() -> Unit)?) {
		(getOrFindView(ViewIds.layout_error) as StateCardErrorLayout).action = errorAction
	}

	fun setHighlightedText(text: String?) {
		(getOrFindView(ViewIds.text_highlighted) as TextView).text = text
	}

	fun setImageUrl(url: String?) {
		imageUrl = url
		// A null url loads nothing, so the image already shown stays in place.
		url?.let {
			(getOrFindView(ViewIds.image)
				as ImageView).loadUrl(it)
		}
	}

	// Looks a view up once and keeps it by id
	fun getOrFindView(id: Int): View? {
		if (viewCache == null) {
			viewCache = hashMapOf()
		}
		var view = viewCache!![id]
		// A missing view is stored as null, so that id is searched again on later calls.
		if (view == null) {
			view = containerView.findViewById(id)
			viewCache!![id] = view
		}
		return view
	}

}
