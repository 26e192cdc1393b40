package net.wellavik.planner.android.managers.images

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Callers set the file and cancel callbacks before starting a pick, since results are delivered
 * only through them.
 */
interface ImagePicker {
    /**
     * Open the camera to take a picture
     *
     * @param[activity] The [Activity] in which the picker will be called
     */
    fun takePhoto(activity: Activity?)

    /**
     * Open Android gallery to select a photo
     *
     * @param[activity] The [Activity] in which the picker will be called
     */
    fun pickFromGallery(activity: Activity?)

    /**
     * Call Image Cropper library to crop the selected photo
     *
     * @param[activity] The [Activity] in which the picker will be called
     * @param[intent] Optional [Intent] selected from prior picker
     */
    fun onCropImage(activity: Activity?, intent: Intent? = null)

    /**
     * Loads the given [Uri] resized to the target size, writes it to a [File] and passes it to the file callback
     *
     * @param[activity] The [Activity] in which the picker will be called
     * @param[uri] The [Uri] of the photo from which the [File] is obtained
     */
    fun cropImage(activity: Activity?, uri: Uri?)

    /**
     * Open a Dialog to allow user pick a photo from camera or gallery
     *
     * @param[activity] The [Activity] in which the picker will be called
     */
    fun showImageSourceDialog(activity: Activity?)

    /**
     * Sets a callback in which will be received a [File]
     *
     * @param[fileCallback] The [Function] to be called when the selected photo was successfully resized
     */
    fun setFileCallback(fileCallback: ((File) -> Unit)?)

    /**
     * Sets a callback to be called when no [File] could be obtained
     *
     * @param[cancelCallback] The [Function] to be called when there was an error getting the [File] from the camera or the gallery
     */
    fun setCancelCallback(cancelCallback: (() -> Unit)?)

    /**
     * Extracts the cropped image URI from the cropping activity result
     *
     * @param data The [Intent] data returned from Activity.onActivityResult()
     *
     * @return The cropped image [Uri] if available, null otherwise
     */
    fun getCroppedImageUri(data: Intent?): Uri?
}
