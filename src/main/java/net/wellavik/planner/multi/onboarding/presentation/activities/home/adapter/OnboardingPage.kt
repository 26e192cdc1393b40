/*
 * Lists the onboarding pager pages, each pairing a title string, a message string and an image.
 * Declaration order matters: the pager adapter indexes values() by position, so FIRST is position
 * 0 and THIRD is position 2. The number of constants is the page count, so adding one adds a page.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.adapter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import net.wellavik.planner.multi.onboarding.OnboardingImageIds
import net.wellavik.planner.multi.onboarding.R

internal enum class OnboardingPage(
    @StringRes
    val titleRes: Int,
    @StringRes
    val messageRes: Int,
    @DrawableRes
    val imageRes: Int,
) {

    FIRST(
        titleRes = R.string.description_onboarding_page_column,
        messageRes = R.string.message_onboarding_page_first,
        imageRes = OnboardingImageIds.firstIconId,
    ),
    SECOND(
        titleRes = R.string.description_onboarding_page_notebook,
        messageRes = R.string.message_onboarding_page_second,
        imageRes = OnboardingImageIds.secondIconId,
    ),
    THIRD(
        titleRes = R.string.description_onboarding_page_house,
        messageRes = R.string.message_onboarding_page_third,
        imageRes = OnboardingImageIds.thirdIconId,
    ),
}
