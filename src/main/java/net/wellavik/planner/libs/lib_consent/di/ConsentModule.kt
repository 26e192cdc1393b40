/*
 * Builds a Koin module that keeps one ConsentManagerImpl, set up with the given CDN location,
 * domain id and language, and serves it wherever a ConsentManager is requested.
 */
package net.wellavik.planner.libs.lib_consent.di

import net.wellavik.planner.libs.lib_consent.managers.ConsentManager
import net.wellavik.planner.libs.lib_consent.managers.ConsentManagerImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createConsentModule(
    cdnLocation: String,
    domainId: String,
    language: String
): Module =
    module {
        single { ConsentManagerImpl(cdnLocation, domainId, language) } bind ConsentManager::class
    }
