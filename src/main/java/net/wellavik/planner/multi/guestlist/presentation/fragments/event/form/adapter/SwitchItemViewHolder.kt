/*
 * Switch row with a two-way link to a Boolean subject. User toggles are pushed into the subject,
 * and values from the subject set the switch, with the subscription held in a shared composite
 * disposable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.adapter

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject
import net.wellavik.planner.multi.guestlist.databinding.ViewHolderEventFormSettingBinding
import net.wellavik.planner.ui.extensions.setSafeOnClickListener

class SwitchItemViewHolder(
    private val disposable: CompositeDisposable?,
    private val view: ViewHolderEventFormSettingBinding
) : RecyclerView.ViewHolder(view.root) {

    private var onClick: (() -> Unit)? = null

    private var subscription: Disposable? = null

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
        view.root.setSafeOnClickListener { onClick?.invoke() }
    }

    fun subscribe(behaviorSubject: Subject<Boolean>?) {
        // The check listener is attached even without a composite, so toggles still reach the
        // subject when the row does not follow it.
        view.value.setOnCheckedChangeListener { _, isChecked ->
            behaviorSubject?.onNext(isChecked)
        }
        if (disposable == null) {
            return
        }
        // Dropped before resubscribing so a recycled row stops following its previous item's
        // subject.
        subscription?.let { disposable.remove(it) }
        subscription = behaviorSubject?.doOnNext {
            setCheckedState(it)
        }?.subscribe()?.addTo(disposable)
    }

    fun setTitle(title: String) {
        view.title.text = title
    }

    private fun setCheckedState(isChecked: Boolean) {
        view.value.isChecked = isChecked
    }
}
