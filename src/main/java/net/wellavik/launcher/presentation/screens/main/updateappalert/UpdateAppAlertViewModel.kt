/*
 * Implements UpdateAppAlertCallbacks by passing each call to one injected use case. This is how
 * the flow in UpdateAppAlert reaches the domain logic behind the update dialog. The only logic of
 * its own is in resetIfRecommendedVersion, which chains two use cases. RxDisposableOwner is
 * supplied by delegation to DefaultRxDisposableOwner.
 */
package net.wellavik.launcher.presentation.screens.main.updateappalert

import androidx.lifecycle.ViewModel
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdate
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlertUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlertUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCase
import net.wellavik.planner.android.managers.rxdisposable.DefaultRxDisposableOwner
import net.wellavik.planner.android.managers.rxdisposable.RxDisposableOwner

class UpdateAppAlertViewModel(
    private val isNewAppUpdateUC: IsNewAppUpdate,
    private val hasToShowAppLayerUC: HasToShowAppUseCase,
    private val markUpdateClickedOnUpdateAppAlertUC: MarkUpdateClickedOnUpdateAppAlertUseCase,
    private val markCloseClickedOnUpdateAppAlertUC: MarkCloseClickedOnUpdateAppAlertUseCase,
    private val isAppInRecommendedVersionUC: IsAppInRecommendedVersionUseCase,
    private val resetUpdateAppButtonInteractionsUC: ResetUpdateAppButtonInteractionsUseCase,
) : ViewModel(), RxDisposableOwner by DefaultRxDisposableOwner(), UpdateAppAlertCallbacks {

    override fun isNewAppUpdate(appVersion: String): Boolean {
        return isNewAppUpdateUC(appVersion)
    }

    /**
     * Called by checkAndShowAlert only after isNewAppUpdate returns true. The recorded button
     * interactions are reset only when the version check reports the recommended version;
     * otherwise they stay as they are.
     */
    override fun resetIfRecommendedVersion(appVersion: String) {
        isAppInRecommendedVersionUC(appVersion).also {
            if (it) resetUpdateAppButtonInteractionsUC()
        }
    }

    /**
     * Invoked from the dialog's update button after the Play Store has been opened.
     */
    override fun onUpdateClicked() {
        markUpdateClickedOnUpdateAppAlertUC()
    }

    override fun hasToShowAlert(appVersion: String): Boolean {
        return hasToShowAppLayerUC(appVersion)
    }

    /**
     * Invoked from the dialog's close button before the dialog is dismissed.
     */
    override fun onCloseClicked() {
        markCloseClickedOnUpdateAppAlertUC()
    }

}
