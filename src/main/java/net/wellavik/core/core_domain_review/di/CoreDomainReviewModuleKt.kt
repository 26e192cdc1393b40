package net.wellavik.core.core_domain_review.di

import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferences
import net.wellavik.core.core_domain_review.data.datasources.preferencesreview.ReviewPreferencesStore
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewDataSource
import net.wellavik.core.core_domain_review.data.datasources.remotereview.RemoteReviewDataSourceImpl
import net.wellavik.core.core_domain_review.data.repositories.ReviewRepositoryImpl
import net.wellavik.core.core_domain_review.domain.repositories.ReviewRepository
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.avoidshowoncurrentversion.AvoidShowOnCurrentVersionImpl
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayer
import net.wellavik.core.core_domain_review.usecases.hastoopenreviewlayer.HasToOpenReviewLayerImpl
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.hasuserinteractedwithreviewsoncurrentversion.HasUserInteractedWithReviewsOnCurrentVersionImpl
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessions
import net.wellavik.core.core_domain_review.usecases.increasenumappsessions.IncreaseNumAppSessionsImpl
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstall
import net.wellavik.core.core_domain_review.usecases.isnewappinstall.IsNewAppInstallImpl
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdate
import net.wellavik.core.core_domain_review.usecases.isnewappupdate.IsNewAppUpdateImpl
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersion
import net.wellavik.core.core_domain_review.usecases.markuserhasinteractedwithreviewsoncurrentversion.MarkUserHasInteractedWithReviewsOnCurrentVersionImpl
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDate
import net.wellavik.core.core_domain_review.usecases.resetinstallorupdatedate.ResetInstallOrUpdateDateImpl
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessions
import net.wellavik.core.core_domain_review.usecases.resetnumappsessions.ResetNumAppSessionsImpl
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicData
import net.wellavik.core.core_domain_review.usecases.resetreviewslogicdata.ResetReviewsLogicDataImpl
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReview
import net.wellavik.core.core_domain_review.usecases.sendreview.SendReviewImpl
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDate
import net.wellavik.core.core_domain_review.usecases.setappinstalledorupdateddate.SetAppInstalledOrUpdatedDateImpl
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersion
import net.wellavik.core.core_domain_review.usecases.setappversion.SetAppVersionImpl
import net.wellavik.core.core_domain_review.usecases.setdontreview.SetDontReview
import net.wellavik.core.core_domain_review.usecases.setdontreview.SetDontReviewImpl
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSent
import net.wellavik.core.core_domain_review.usecases.setinternalreviewsent.SetInternalReviewSentImpl
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDate
import net.wellavik.core.core_domain_review.usecases.setremindmelaterdate.SetRemindMeLaterDateImpl
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDone
import net.wellavik.core.core_domain_review.usecases.setreviewdone.SetReviewDoneImpl
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelected
import net.wellavik.core.core_domain_review.usecases.wasdontreviewselected.WasDontReviewSelectedImpl
import net.wellavik.libraries.base.interfaces.Validatable

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Builds a Koin module whose three arguments are captured by the definition lambdas below and read
 * only when an instance is first created. The `httpClient` and `preferencesDataSource`
 * dependencies fetched with get() are not declared here, so a module that supplies them must be
 * loaded into the same Koin application, or resolution fails at that first request.
 */
fun createReviewModule(
    apiUrl: String,
    networkManager: Validatable,
    preferencesName: String,
): Module =
    module {
        // Datasource
        single {
            // As a single, this is built lazily on first request and then reused for the
            // container's lifetime, so apiUrl and networkManager are fixed at module-creation
            // time. The bind lets callers, including the repository below, resolve it by the
            // RemoteReviewDataSource interface as well as by its concrete class.
            RemoteReviewDataSourceImpl(
                httpClient = get(),
                apiUrl = apiUrl,
                networkManager = networkManager,
            )
        } bind RemoteReviewDataSource::class

        // Review Preferences
        single {
            // Also a single, so every consumer shares one ReviewPreferencesStore bound to the same
            // preferencesName. The bind makes it resolvable as ReviewPreferences.
            ReviewPreferencesStore(
                preferencesDataSource = get(),
                preferencesName = preferencesName,
            )
        } bind ReviewPreferences::class

        // Repository
        single {
            // Each get() here is resolved from the constructor parameter's declared type, which is
            // what links this repository to the two singles above. Being a single, the repository
            // is shared by every use case registered after it.
            ReviewRepositoryImpl(
                remoteReviewDS = get(),
                preferenceReviewDS = get(),
            )
        } bind ReviewRepository::class

        // Use cases
        factory { AvoidShowOnCurrentVersionImpl(reviewRepository = get()) } bind AvoidShowOnCurrentVersion::class
        // Use cases are factories, so each injection yields a fresh instance, yet all receive the
        // same singleton repository. Any state they have in common therefore lives behind that one
        // repository rather than in the use case objects.
        factory { HasToOpenReviewLayerImpl(reviewRepository = get()) } bind HasToOpenReviewLayer::class
        factory { HasUserInteractedWithReviewsOnCurrentVersionImpl(reviewRepository = get()) } bind HasUserInteractedWithReviewsOnCurrentVersion::class
        factory { IncreaseNumAppSessionsImpl(reviewRepository = get()) } bind IncreaseNumAppSessions::class
        // Koin looks definitions up by type, not by position, so the order of these lines does not
        // affect which instance a caller gets.
        factory { IsNewAppInstallImpl(reviewRepository = get()) } bind IsNewAppInstall::class
        factory { IsNewAppUpdateImpl(reviewRepository = get()) } bind IsNewAppUpdate::class
        factory { MarkUserHasInteractedWithReviewsOnCurrentVersionImpl(reviewRepository = get()) } bind MarkUserHasInteractedWithReviewsOnCurrentVersion::class
        // Each interface in this block is bound by exactly one definition, so a lookup by
        // interface has a single candidate. Adding a second definition bound to the same interface
        // would make Koin either override the earlier one or report a conflict, depending on how
        // the application is configured.
        factory { ResetInstallOrUpdateDateImpl(reviewRepository = get()) } bind ResetInstallOrUpdateDate::class
        factory { ResetNumAppSessionsImpl(reviewRepository = get()) } bind ResetNumAppSessions::class
        factory { ResetReviewsLogicDataImpl(reviewRepository = get()) } bind ResetReviewsLogicData::class
        // Resolving any of these use cases also creates the repository, and with it both data
        // sources, if nothing has requested them yet. A failure to construct a data source
        // therefore appears at the first use case request.
        factory { SendReviewImpl(reviewRepository = get()) } bind SendReview::class
        factory { SetAppInstalledOrUpdatedDateImpl(reviewRepository = get()) } bind SetAppInstalledOrUpdatedDate::class
        factory { SetAppVersionImpl(reviewRepository = get()) } bind SetAppVersion::class
        // The concrete Impl class is registered as the primary type and the interface as an extra
        // binding, so callers can inject either type.
        factory { SetDontReviewImpl(reviewRepository = get()) } bind SetDontReview::class
        factory { WasDontReviewSelectedImpl(reviewRepository = get()) } bind WasDontReviewSelected::class
        factory { SetInternalReviewSentImpl(reviewRepository = get()) } bind SetInternalReviewSent::class
        factory { SetRemindMeLaterDateImpl(reviewRepository = get()) } bind SetRemindMeLaterDate::class
        // This last factory closes the module block, which is returned as the function's result.
        // Nothing is instantiated until the caller loads the module and requests a definition.
        factory { SetReviewDoneImpl(reviewRepository = get()) } bind SetReviewDone::class
    }
