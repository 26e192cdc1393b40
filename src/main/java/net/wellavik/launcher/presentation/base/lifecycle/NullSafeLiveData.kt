/*
 * Takes an optional first value and sets it only when it is non-null.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.lifecycle.MutableLiveData

open class NullSafeLiveData<T : Any>(value: T? = null) : MutableLiveData<T>() {
    init {
        value?.let { setValue(it) }
    }
}
