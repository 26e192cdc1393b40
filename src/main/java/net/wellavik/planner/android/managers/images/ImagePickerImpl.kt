/*
 * Runs a photo flow on Android: choose camera or gallery, request any missing permissions, load
 * the chosen image with Glide, open a crop screen, then load the cropped result resized and
 * deliver it as a JPEG file. State is kept between calls in imageUri, which launchCamera sets to
 * the capture target and launchGallery clears, so onCropImage can fall back to it when the result
 * intent carries no data. onCropImage copies the source to a cache file and opens the cropper;
 * cropImage takes the cropped Uri, applies targetSize, writes a new file and calls fileCallback.
 * Each load or write failure goes to cancelCallback instead.
 */
package net.wellavik.planner.android.managers.images

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import java.io.FileOutputStream
import net.wellavik.libraries.android.classes.createMediaUri
import net.wellavik.libraries.android.classes.getUploadsCacheDir
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.planner.android.PlannerAndroidIds
import net.wellavik.planner.android.StringResources
import net.wellavik.planner.android.managers.media.CustomSchemeProvider

/**
 * targetSize is the width and height cropImage asks Glide for, and cropSize is the locked crop
 * aspect ratio; either may be null.
 */
class ImagePickerImpl(
    private val targetSize: Pair<Int, Int>? = null,
    private val cropSize: Pair<Int, Int>? = null
) : ImagePicker {
    /**
     * Source image of the current flow. launchCamera, onCropImage and cropImage set it, and
     * launchGallery clears it.
     */
    private var imageUri: Uri? = null
    private var fileCallback: ((File) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override fun takePhoto(activity: Activity?) {
        activity?.let {
            // The camera opens only when both permissions are held. Otherwise only the missing
            // ones are requested, with code 40: camera granted but storage not gives an array with
            // just WRITE_EXTERNAL_STORAGE. Nothing is launched in that call.
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                launchCamera(activity)
            } else {
                val requestingPermissions = arrayListOf<String>()
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestingPermissions += Manifest.permission.CAMERA
                }
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestingPermissions += Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
                ActivityCompat.requestPermissions(
                    activity,
                    requestingPermissions.toTypedArray(),
                    40
                )
            }
        }
    }

    override fun pickFromGallery(activity: Activity?) {
        activity?.let {
            val requestedWritePermission =
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            // Without storage permission only the request is made, with code 30; the gallery opens
            // only on a call made once the permission is granted.
            if (requestedWritePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    30
                )
            } else {
                launchGallery(activity)
            }
        }
    }

    override fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }

    override fun onCropImage(activity: Activity?, intent: Intent?) {
        // A result intent with data replaces imageUri. When the intent has no data, the Uri set by
        // launchCamera is used instead. If both are null nothing is loaded and no callback fires.
        intent?.data?.let { this.imageUri = it }
        this.imageUri?.let { uri ->
            activity?.let { selectedActivity ->
                selectedActivity.takeIf { it.isActivityAlive() }?.run {
                    // Loaded at original size and copied to a cache file first, so the cropper
                    // receives a file Uri rather than the camera or gallery Uri.
                    Glide.with(this)
                        .asBitmap()
                        .load(uri)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                writeBitmapToFile(selectedActivity, resource)?.also {
                                    startCropActivity(selectedActivity, Uri.fromFile(it))
                                } ?: run {
                                    cancelCallback?.invoke()
                                }
                                // Returning false lets Glide carry on with its normal handling of
                                // the result.
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                cancelCallback?.invoke()
                                return false
                            }
                        }).submit()
                }
            }
        }
    }

    override fun cropImage(activity: Activity?, uri: Uri?) {
        activity?.let { selectedActivity ->
            selectedActivity.takeIf { it.isActivityAlive() }?.run {
                uri?.let { fileUri ->
                    imageUri = fileUri
                    val requestOptions = RequestOptions()
                    // With a targetSize of, for example, 800 by 600, Glide is asked for those
                    // bounds; without it the bitmap keeps its original size.
                    targetSize?.let { requestOptions.override(it.first, it.second) }
                    Glide.with(this)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(imageUri)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(
                                resource: Bitmap?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                writeBitmapToFile(selectedActivity, resource)?.also {
                                    // The written file goes to fileCallback; if writing fails,
                                    // cancelCallback runs instead, and with no callback set
                                    // nothing is reported.
                                    fileCallback?.invoke(it)
                                } ?: run {
                                    cancelCallback?.invoke()
                                }
                                return false
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                cancelCallback?.invoke()
                                return false
                            }
                        })
                        .submit()
                }
            }
        }
    }

    override fun setFileCallback(fileCallback: ((File) -> Unit)?) {
        this.fileCallback = fileCallback
    }

    override fun showImageSourceDialog(activity: Activity?) {
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(StringResources.imageSourceDialogTitle)
            builder.setMessage(StringResources.imageSourceDialogMessage)
            // Camera is on the positive button and gallery on the negative; each dismisses the
            // dialog before starting.
            builder.setPositiveButton(StringResources.imageSourceCamera) { dialog, _ ->
                dialog.dismiss()
                takePhoto(activity)
            }
            builder.setNegativeButton(StringResources.imageSourceGallery) { dialog, _ ->
                dialog.dismiss()
                pickFromGallery(activity)
            }
            val dialog = builder.create()
            dialog.show()
        }
    }

    override fun getCroppedImageUri(data: Intent?): Uri? {
        // With no crop result in the intent this yields null.
        return CropImage.getActivityResult(data)?.uri
    }

    private fun createImageFile(dir: File): File {
        // Names are unique only to the millisecond; two writes in the same millisecond share one
        // path.
        val fileName = "image-" + System.currentTimeMillis()
        return File(dir, "$fileName.jpg")
    }

    /**
     * Returns null for a null bitmap or for any failure in compressBitmap, and callers turn that
     * null into cancelCallback.
     */
    private fun writeBitmapToFile(context: Context, bitmap: Bitmap?): File? =
        bitmap?.let {
            val imageFile = createImageFile(context.getUploadsCacheDir())
            try {
                bitmap.compressBitmap(imageFile)
                imageFile
            } catch (e: Throwable) {
                null
            }
        }

    private fun launchCamera(activity: Activity?) {
        activity?.let {
            // The capture target is kept in imageUri so onCropImage can load it after the camera
            // returns; if createMediaUri yields null the camera is not started.
            imageUri = it.contentResolver.createMediaUri(
                CustomSchemeProvider.getCustomScheme(it)
            )
            imageUri?.let { uri ->
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    it.startActivityForResult(takePictureIntent, 401)
                }
            }
        }
    }

    private fun launchGallery(activity: Activity?) {
        activity?.let {
            // Cleared so a stale camera Uri is not cropped when the gallery result has no data.
            imageUri = null
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).also { intent ->
                intent.type = "image/*"
                activity.startActivityForResult(intent, 301)
            }
        }
    }

    private fun Bitmap.compressBitmap(imageFile: File) {
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(imageFile)
            // Copies the whole bitmap with an identity matrix before encoding at JPEG quality 90.
            val bmp =
                Bitmap.createBitmap(this@compressBitmap, 0, 0, width, height, Matrix(), true)
            bmp!!.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            stream.flush()
            stream.close()
        } catch (e: Throwable) {
            try {
                stream?.close()
            } catch (closeError: Throwable) {
                // The write failure is reported by the throw below
            }
            // Any failure, including the copy, closes the stream and rethrows as a plain
            // Throwable, which writeBitmapToFile turns into null.
            throw Throwable()
        }
    }

    private fun startCropActivity(activity: Activity?, croppedImageUri: Uri) {
        activity?.let {
            val cropActivityBuilder = CropImage.activity(croppedImageUri)
            // No output Uri is given here; the cropped Uri is read back from the result with
            // getCroppedImageUri.
            cropActivityBuilder.setOutputUri(null)
            cropActivityBuilder.setActivityTitle(it.getString(StringResources.cropImageTitle))
            cropActivityBuilder.setActivityMenuIconColor(it.getColorCompat(PlannerAndroidIds.appIconId))
            // The ratio is always fixed. A cropSize such as 1 by 1 gives a square; without
            // cropSize the library's default ratio applies.
            cropActivityBuilder.setFixAspectRatio(true)
            cropActivityBuilder.setAllowRotation(false)
            cropActivityBuilder.setAllowFlipping(false)
            cropSize?.let { setting ->
                cropActivityBuilder.setAspectRatio(setting.first, setting.second)
            }
            // The crop result arrives under request code 501.
            it.startActivityForResult(cropActivityBuilder.getIntent(it), 501)
        }
    }
}
