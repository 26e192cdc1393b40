package net.wellavik.planner.multi.checklist.presentation.commons.models

/**
 * BannerItem is a marker interface that declares no members, so any class can implement it.
 */
interface BannerItem
