/*
 * Domain contract exposing review data as a single-value source of ReviewEntity.
 */
package net.wellavik.domain.homescreen.review.usecases

import net.wellavik.domain.DataSource
import net.wellavik.domain.homescreen.review.ReviewEntity

interface ReviewUseCase : DataSource<ReviewEntity>
