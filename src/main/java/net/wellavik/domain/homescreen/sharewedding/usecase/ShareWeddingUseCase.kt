package net.wellavik.domain.homescreen.sharewedding.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.sharewedding.ShareRealWeddingEntity

/**
 * Domain contract for the share-your-wedding card, exposed through DataSource.
 */
interface ShareWeddingUseCase : DataSource<ShareRealWeddingEntity>

/** The use case under the name the launcher uses. */
typealias ShareRealWeddingUseCase = ShareWeddingUseCase
