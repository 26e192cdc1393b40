/*
 * Exposes the update-layer data source through the domain repository interface, forwarding each
 * call unchanged with the same argument and result, and holds no state of its own. Method names
 * differ from the data source's: shouldShowUpdateApp maps to shouldShowUpdateAppLayer, and
 * resetUpdateAppButtonInteractions maps to resetUpdateAppLayerInteractions.
 */
package net.wellavik.core.core_domain_updateapplayer.data.repositories

import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSource
import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository

internal class UpdateAppLayerRepositoryImpl(
    private val preferenceUpdateAppLayerDS: PreferencesUpdateAppLayerDataSource
) : UpdateAppLayerRepository {
    override fun shouldShowUpdateApp(currentVersion: String): Boolean {
        return preferenceUpdateAppLayerDS.shouldShowUpdateAppLayer(currentVersion)
    }

    override fun resetUpdateAppButtonInteractions() {
        preferenceUpdateAppLayerDS.resetUpdateAppLayerInteractions()
    }

    override fun markCloseClicked() {
        preferenceUpdateAppLayerDS.markCloseClickedOnUpdateAppAlert()
    }

    override fun markUpdateClicked() {
        preferenceUpdateAppLayerDS.markUpdateClickedOnUpdateAppAlert()
    }

    override fun isRecommendedVersion(currentVersion: String): Boolean {
        return preferenceUpdateAppLayerDS.isAppInRecommendedVersion(currentVersion)
    }
}
