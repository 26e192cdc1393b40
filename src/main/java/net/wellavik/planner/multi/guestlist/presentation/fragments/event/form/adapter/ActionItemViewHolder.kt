/*
 * Row holder that shows a setting's title and an enabled or disabled text, both of which run one
 * click callback. It keeps that text in step with a Boolean stream, and the subscription is held
 * in a shared composite disposable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingModifiableBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class ActionItemViewHolder(
    private val disposable: CompositeDisposable?,
    private val view: ViewHolderEventFormSettingModifiableBinding
) : RecyclerView.ViewHolder(view.root) {

    private var onClick: (() -> Unit)? = null

    private var subscription: Disposable? = null

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
        view.title.setSafeOnClickListener { onClick?.invoke() }
        view.value.setSafeOnClickListener { onClick?.invoke() }
    }

    fun subscribe(behaviorSubject: Observable<Boolean>?) {
        if (disposable == null) {
            return
        }
        // The previous subscription is removed first so a recycled row stops reacting to the
        // stream of the item it showed before. With a null composite, no stream is followed at
        // all.
        subscription?.let { disposable.remove(it) }
        subscription = behaviorSubject?.doOnNext {
            setValueText(it)
        }?.subscribe()?.addTo(disposable)
    }

    fun setTitle(title: String) {
        view.title.text = title
    }

    /**
     * Picks the string by the flag; for example, true shows event_form_setting_enabled and false
     * shows event_form_setting_disabled.
     */
    private fun setValueText(isEnabled: Boolean) {
        view.value.apply {
            text = context.getString(
                if (isEnabled) {
                    R.string.event_form_setting_enabled
                } else {
                    R.string.event_form_setting_disabled
                }
            )
        }
    }
}
