/*
 * Content states of the guest layer dialog: fetched info, or a completed save.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.guestlayer.model

sealed class GuestLayerContent{
    class Loaded(val info: GuestLayerInfo) : GuestLayerContent()
    object Saved : GuestLayerContent()
}
