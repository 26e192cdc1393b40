/*
 * Builds a Koin module for the update-layer stack: a preference-backed data source bound to the
 * given preferencesName, a repository over it, and five use cases. Each definition registers its
 * implementation class and, through bind, its interface, so callers can inject either type. Each
 * call to the function returns a separate module object, and the lambda of the data source
 * definition captures the name.
 */
package net.wellavik.core.core_domain_updateapplayer.di

import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSource
import net.wellavik.core.core_domain_updateapplayer.data.datasources.preferencesupdateapplayer.PreferencesUpdateAppLayerDataSourceImpl
import net.wellavik.core.core_domain_updateapplayer.data.repositories.UpdateAppLayerRepositoryImpl
import net.wellavik.core.core_domain_updateapplayer.domain.repositories.UpdateAppLayerRepository
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.hastoshowapplayer.HasToShowAppUseCaseImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.isappinrecommendedversion.IsAppInRecommendedVersionUseCaseImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlertUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markcloseclickedonupdateappalert.MarkCloseClickedOnUpdateAppAlertUseCaseImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlertUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.markupdateclickedonupdateappalert.MarkUpdateClickedOnUpdateAppAlertUseCaseImpl
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCase
import net.wellavik.core.core_domain_updateapplayer.usecases.resetupdateappbuttoninteractions.ResetUpdateAppButtonInteractionsUseCaseImpl
import org.koin.dsl.bind
import org.koin.dsl.module

fun createUpdateAppLayerModule(preferencesName: String) = module {
    // A single keeps one instance per Koin container, so every consumer shares the same data
    // source and its preferencesName; bind also registers it under the interface type that the
    // repository constructor requests through get().
    single<PreferencesUpdateAppLayerDataSourceImpl>() {
        // This get() resolves a PreferenceStore, which this module does not define, so another
        // module loaded into the same Koin application must supply it, or creation fails on first
        // resolution.
        PreferencesUpdateAppLayerDataSourceImpl(
            get(), preferencesName
        )
    } bind PreferencesUpdateAppLayerDataSource::class

    // The repository is also a single, so it wraps the one shared data source instance.
    single<UpdateAppLayerRepositoryImpl>() { UpdateAppLayerRepositoryImpl(get()) } bind UpdateAppLayerRepository::class

    // Use cases are factories, so each injection builds a new instance, while the singletons
    // beneath them are reused.
    factory<HasToShowAppUseCaseImpl>() { HasToShowAppUseCaseImpl(get()) } bind HasToShowAppUseCase::class

    factory<MarkUpdateClickedOnUpdateAppAlertUseCaseImpl>() {
        MarkUpdateClickedOnUpdateAppAlertUseCaseImpl(
            get()
        )
    } bind MarkUpdateClickedOnUpdateAppAlertUseCase::class

    factory<MarkCloseClickedOnUpdateAppAlertUseCaseImpl>() {
        MarkCloseClickedOnUpdateAppAlertUseCaseImpl(
            get()
        )
    } bind MarkCloseClickedOnUpdateAppAlertUseCase::class

    factory<IsAppInRecommendedVersionUseCaseImpl>() {
        IsAppInRecommendedVersionUseCaseImpl(
            get()
        )
    } bind IsAppInRecommendedVersionUseCase::class

    factory<ResetUpdateAppButtonInteractionsUseCaseImpl>() {
        ResetUpdateAppButtonInteractionsUseCaseImpl(
            get()
        )
    } bind ResetUpdateAppButtonInteractionsUseCase::class
}
