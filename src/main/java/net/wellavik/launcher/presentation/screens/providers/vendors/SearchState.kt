/*
 * A process-wide singleton that keeps the current vendor search choices in memory: sector, group,
 * region, city and the broad-search flag. reset puts every value back to its empty default.
 */
package net.wellavik.launcher.presentation.screens.providers.vendors

import net.wellavik.launcher.presentation.screens.providers.commons.model.Provider

object SearchState {
    // Keep the search state values in memory
    var sectorId: String? = ""
        get(){
            return field ?: ""
        }
    var groupId: String? = ""
        get() {
            return field ?: ""
        }
    var regionId: String? = ""
        get(){
            return field ?: ""
        }
    var city: Provider.City? = null
    var broadSearch: Boolean? = false
        private set

    /**
     * Only an index of exactly 1 turns broad search on. Null or any other index, such as 0 or 2,
     * turns it off.
     */
    fun setBroadSearch(broadSearchIndex: Int?){
        broadSearch = broadSearchIndex == 1
    }

    fun clearSectorId(){
        sectorId = ""
    }
    fun clearGroupId(){
        groupId = ""
    }
    fun clearRegionId(){
        regionId = ""
    }
    fun clearCity(){
        city = null
    }
    fun clearBroadSearch(){
        broadSearch = false
    }
    fun reset(){
        clearSectorId()
        clearGroupId()
        clearRegionId()
        clearCity()
        clearBroadSearch()
    }

}
