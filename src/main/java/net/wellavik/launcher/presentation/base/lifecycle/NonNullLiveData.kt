/*
 * Holds a value from construction on; requireValue throws if null is set later.
 */
package net.wellavik.launcher.presentation.base.lifecycle

import androidx.lifecycle.MutableLiveData

open class NonNullLiveData<T>(value: T) : MutableLiveData<T>() {
    init {
        setValue(value)
    }

    fun requireValue(): T = super.getValue()!!
}
