/*
 * Lists the four sides a view can be moved toward, plus CENTER.
 */
package net.wellavik.planner.multi.onboarding.presentation.activities.home.animations

enum class Direction { TOP, BOTTOM, LEFT, RIGHT, CENTER }
