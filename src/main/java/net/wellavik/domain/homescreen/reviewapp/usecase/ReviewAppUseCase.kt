/*
 * Domain contract exposing the review-app card as a single-value source of ReviewAppEntity.
 */
package net.wellavik.domain.homescreen.reviewapp.usecase

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.reviewapp.ReviewAppEntity

interface ReviewAppUseCase : DataSource<ReviewAppEntity>
