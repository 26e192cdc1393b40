/*
 * Builds a Koin module that registers the preference data source, the repository and one save and
 * one read use case per stored setting. Each definition is a factory, so every injection runs its
 * lambda again and gets a new instance rather than a shared one. Each get() inside a lambda is
 * resolved by Koin when that instance is created, by matching the constructor parameter's type
 * against the loaded definitions. Nothing is built when the module is defined or loaded, only when
 * something is injected.
 */
package net.wellavik.libs.lib_preferences.di

import net.wellavik.libraries.base.interfaces.PreferenceStore
import net.wellavik.libs.lib_preferences.data.datasources.PreferencesDataSourceImpl
import net.wellavik.libs.lib_preferences.data.repositories.PreferencesRepositoryImpl
import net.wellavik.libs.lib_preferences.domain.repositories.PreferencesRepository
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited.SaveGuestListVisited
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.savenativeguestlistvisited.SaveGuestListVisitedImpl
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited.GetGuestListVisited
import net.wellavik.libs.lib_preferences.usecases.nativeguestlistvisited.getnativeguestlistvisited.GetGuestListVisitedImpl
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility.GetTaskPostponementBannerVisibility
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.gettaskpostponementbannervisibility.GetTaskPostponementBannerVisibilityImpl
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner.HideTaskPostponementBanner
import net.wellavik.libs.lib_preferences.usecases.taskpostponementbanner.hidetaskpostponementbanner.HideTaskPostponementBannerImpl
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility.GetPromotedWWSLayerVisibility
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility.GetPromotedWWSLayerVisibilityImpl
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer.HidePromotedWwsLayer
import net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.hidepromotedwwslayer.HidePromotedWwsLayerImpl
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.savetrackexperimentinfodone.TrackExperimentInfoSaver
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.savetrackexperimentinfodone.SaveTrackExperimentInfoPreferences
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.gettrackexperimentinfodone.GetTrackExperimentInfoDone
import net.wellavik.libs.lib_preferences.usecases.trackexperimentinfo.gettrackexperimentinfodone.GetTrackExperimentInfoDoneImpl
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth.SaveAuth
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.saveauth.SaveAuthPreferences
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.getauth.GetAuth
import net.wellavik.libs.lib_preferences.usecases.userinfo.auth.getauth.GetAuthPreferences
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate.SaveWeddingDateContract
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.saveweddingdate.SaveWeddingDateUseCase
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.getweddingdate.GetWeddingDateContract
import net.wellavik.libs.lib_preferences.usecases.userinfo.weddingdate.getweddingdate.GetWeddingDateUseCase
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto.SaveBackgroundPhoto
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.savebackgroundphoto.SaveBackgroundPhotoPreferences
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.getbackgroundphoto.GetBackgroundPhoto
import net.wellavik.libs.lib_preferences.usecases.userinfo.backgroundphoto.getbackgroundphoto.GetBackgroundPhotoPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

@Suppress("LongMethod", "LocalVariableName")
object PreferencesModule {

    /**
     * Each call returns a new Module value. The caller must pass it to Koin's startup or
     * loadModules before any of these types can be injected.
     */
    fun getModule(): Module = module {
        // androidContext() reads the Context given to Koin at startup and throws when the instance
        // is resolved if none was set. The bind lets callers ask for PreferenceStore instead of
        // the concrete class.
        factory { PreferencesDataSourceImpl(androidContext()) } bind PreferenceStore::class
        // Every lambda here passes one get() to its constructor. A missing definition for that
        // parameter type fails only when this factory first runs, not when the module loads.
        factory { PreferencesRepositoryImpl(get()) } bind PreferencesRepository::class
        // Each use case is bound to its interface, so it is injected by asking for that interface.
        // The interface's simple name differs from the class name, so callers must use the bound
        // name.
        factory { SaveGuestListVisitedImpl(get()) } bind SaveGuestListVisited::class
        factory { GetGuestListVisitedImpl(get()) } bind GetGuestListVisited::class

        factory { GetTaskPostponementBannerVisibilityImpl(get()) } bind GetTaskPostponementBannerVisibility::class
        factory { HideTaskPostponementBannerImpl(get()) } bind HideTaskPostponementBanner::class
        factory { GetPromotedWWSLayerVisibilityImpl(get()) } bind GetPromotedWWSLayerVisibility::class
        factory { HidePromotedWwsLayerImpl(get()) } bind HidePromotedWwsLayer::class
        // The bound type, TrackExperimentInfoSaver, does not follow the Save and Impl naming of
        // the other pairs. Asking for it returns a new SaveTrackExperimentInfoPreferences.
        factory { SaveTrackExperimentInfoPreferences(get()) } bind TrackExperimentInfoSaver::class
        factory { GetTrackExperimentInfoDoneImpl(get()) } bind GetTrackExperimentInfoDone::class
        factory { SaveAuthPreferences(get()) } bind SaveAuth::class
        factory { GetAuthPreferences(get()) } bind GetAuth::class
        // The wedding date pair binds to Contract interfaces, so injection sites must request
        // SaveWeddingDateContract and GetWeddingDateContract.
        factory { SaveWeddingDateUseCase(get()) } bind SaveWeddingDateContract::class
        factory { GetWeddingDateUseCase(get()) } bind GetWeddingDateContract::class
        factory { SaveBackgroundPhotoPreferences(get()) } bind SaveBackgroundPhoto::class
        // This is the last read use case. A new save and get pair for another setting follows the
        // same factory and bind pattern with one get() for its dependency.
        factory { GetBackgroundPhotoPreferences(get()) } bind GetBackgroundPhoto::class
    }
}
