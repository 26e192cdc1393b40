package net.wellavik.launcher.tracking.utils

import net.wellavik.launcher.domain.usecases.MainTabsUseCase

/**
 * The section each main tab is tracked under, by tab index (a web page view is tracked with the
 * section of the tab it shows in).
 */
object SectionTracker {
    /**
     * Indexes follow getMainTabs order; a tab without tracking gives null there.
     */
    fun getSections(): List<String?> = MainTabsUseCase.getMainTabs().map { it.tracking }
}
