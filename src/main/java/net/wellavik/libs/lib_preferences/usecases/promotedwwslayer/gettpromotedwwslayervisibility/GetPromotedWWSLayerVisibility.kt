/*
 * Declares whether the promoted layer should be shown, given a threshold in days.
 */
package net.wellavik.libs.lib_preferences.usecases.promotedwwslayer.gettpromotedwwslayervisibility

interface GetPromotedWWSLayerVisibility {
    fun isVisible(days: Int): Boolean
}
