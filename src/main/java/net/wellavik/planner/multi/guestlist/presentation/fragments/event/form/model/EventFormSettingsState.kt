/*
 * Groups the Rx subjects through which the event form shares settings flags and click events,
 * alongside a CompositeDisposable.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.model

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class EventFormSettingsState(
    val compositeDisposable: CompositeDisposable,
    val settingsInformation: SettingsSubjects = SettingsSubjects(compositeDisposable)

) {
    class SettingsSubjects(composite: CompositeDisposable) {

        /**
         * Created on first access; a BehaviorSubject gives each new subscriber the latest value,
         * which is false until something is emitted.
         */
        val menuEnabled: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }
        val tableEnabled: BehaviorSubject<Boolean> by lazy { BehaviorSubject.createDefault(false) }

        /**
         * PublishSubjects replay nothing, so only current subscribers see a click.
         */
        val clickSetting: PublishSubject<EventFormSetting> by lazy { PublishSubject.create() }
        val clickRemove: PublishSubject<Boolean> by lazy { PublishSubject.create() }
    }
}
