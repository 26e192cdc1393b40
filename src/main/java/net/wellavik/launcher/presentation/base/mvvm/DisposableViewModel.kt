/*
 * Holds the view model's Rx subscriptions and disposes every one of them when the view model is
 * cleared.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel(application: Application) : AndroidViewModel(application) {
    val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
    }
}
