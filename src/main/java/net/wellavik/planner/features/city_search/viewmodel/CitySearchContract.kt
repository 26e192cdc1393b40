/*
 * A caller starts a lookup with search; the result comes later through viewState, not as a return
 * value.
 */
package net.wellavik.planner.features.city_search.viewmodel

import androidx.lifecycle.LiveData
import net.wellavik.libraries.base.classes.ViewState

interface CitySearchContract {

    val viewState: LiveData<ViewState<*>>

    fun search(query: String)
}
