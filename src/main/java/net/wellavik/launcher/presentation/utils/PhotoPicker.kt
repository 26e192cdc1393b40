/*
 * Runs photo selection for the home screen's cover, user avatar and partner avatar. A dialog
 * offers camera or gallery. Each path checks runtime permissions, asking for missing ones with
 * per-category codes 701–706; otherwise it starts an activity for result with codes 770–772. The
 * load methods then decode the chosen image with Glide, write it as a JPEG in the uploads cache
 * dir, and either pass the file to the view model's upload methods or post it as an event tagged
 * 13001–13003. The view model's state holds the current image Uri that launching sets and loading
 * reads, and the fragment's appActivity holds the open dialog.
 */
package net.wellavik.launcher.presentation.utils

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.homescreen.HomeScreenFragment
import net.wellavik.launcher.presentation.homescreen.HomeScreenViewModel2
import net.wellavik.libraries.android.classes.createMediaUri
import net.wellavik.libraries.android.classes.getUploadsCacheDir
import net.wellavik.libraries.android.extensions.isActivityAlive
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.planner.android.managers.media.CustomSchemeProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every member sits in the companion object and keeps no state of its own; shared state lives in
 * the view model and fragment passed in.
 */
class PhotoPicker {
    companion object {

        /**
         * Only builds the path, it does not create the file. For example, a partner avatar at
         * 12345 ms is named "partner-12345.jpg". Two saves of one category in the same millisecond
         * get the same name, and the later write truncates the earlier file.
         */
        private fun createImageFile(uploadsDir: File, type: ImageCategory): File {
            return File(uploadsDir, "${
                when (type) {
                    ImageCategory.COVER -> {
                        "cover-"
                    }
                    ImageCategory.USER_AVATAR -> {
                        "user-"
                    }
                    ImageCategory.PARTNER_AVATAR -> {
                        "partner-"
                    }
                }
            }${System.currentTimeMillis()}.jpg")
        }

        /**
         * Copies the bitmap through createBitmap with an identity Matrix, then compresses it at
         * JPEG quality 90 into the file. Any failure is rethrown as a bare Throwable with no
         * cause, so callers learn only that it failed.
         */
        private fun writeBitmapToFile(bitmap: Bitmap, file: File) {
            var outputStream: FileOutputStream? = null
            try {
                outputStream = FileOutputStream(file)
                Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width,
                    bitmap.height, Matrix(), true
                ).compress(Bitmap.CompressFormat.JPEG, 90,
                    outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (e: Throwable) {
                try {
                    // Closing here releases the stream when compress or flush threw; a failure
                    // while closing is swallowed so the rethrow below still runs.
                    outputStream?.close()
                } catch (ignored: Throwable) {
                }
                throw Throwable()
            }
        }

        /**
         * Returns the written file, or null when bitmap is null or the write threw. Callers treat
         * null as a failed image.
         */
        private fun saveBitmapToFile(vm: HomeScreenViewModel2, bitmap: Bitmap?, type: ImageCategory): File? {
            bitmap?.let {
                val uploadsDir = getUploadsCacheDir(vm.getApp())
                val file = createImageFile(uploadsDir, type)
                try {
                    writeBitmapToFile(bitmap, file)
                    return file
                } catch (t: Throwable) {}
            }
            return null
        }

        fun createImageRequestBody(file: File): RequestBody {
            return file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        }

        /**
         * The form field is always "file" and the file name is always "image.jpg", whatever the
         * real file is called.
         */
        fun buildImagePart(requestBody: RequestBody): MultipartBody.Part {
            return MultipartBody.Part.createFormData("file", "image.jpg", requestBody)
        }

        /**
         * Sends "partner" for true and "owner" for false as a plain form value.
         */
        fun createUserTypeBody(isPartner: Boolean): RequestBody {
            return (if (isPartner) "partner" else "owner").toRequestBody(MultipartBody.FORM)
        }

        /**
         * Takes the picked Uri from the result intent. When the intent or its data is null, the
         * Uri already in state is kept, which after launchCamera is the EXTRA_OUTPUT target. The
         * bitmap is decoded at full size with no override. It is then saved and posted as an event
         * rather than uploaded here.
         */
        fun loadImageFromIntent(vm: HomeScreenViewModel2, data: Intent?, type: ImageCategory) {
            data?.data?.let { uri ->
                vm.state.setImageUri(uri)
            }
            val appContext = vm.getApp()
            // Returning here skips Glide entirely, so neither an upload call nor an event reaches
            // the view model.
            if (!appContext.isActivityAlive()) {
                return
            }

            Glide.with(appContext)
                .asBitmap()
                .load(vm.state.getImageUri())
                .listener(object : RequestListener<Bitmap> {
                    // A failed decode uploads null for the matching category; returning false lets
                    // Glide still notify its own target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        when (type) {
                            ImageCategory.COVER -> {
                                vm.uploadCover(null)
                            }
                            ImageCategory.USER_AVATAR -> {
                                vm.uploadAvatar(null, false)
                            }
                            ImageCategory.PARTNER_AVATAR -> {
                                vm.uploadAvatar(null, true)
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ) : Boolean {
                        // The file may be null if the write failed, which is then handled like a
                        // failed load; the event codes below are the same ones loadImageFromUri
                        // expects as requestCode.
                        val file = saveBitmapToFile(vm, resource, type)
                        if (file == null) {
                            onLoadFailed(null, model, target, isFirstResource)
                            return false
                        }
                        val uri = Uri.fromFile(file)
                        // 13001: cover, 13002: user avatar, 13003: partner avatar
                        when (type) {
                            ImageCategory.COVER -> {
                                vm.state.imageReadyEvent.postValue(ConsumableEvent(Pair(uri, 13001)))
                            }
                            ImageCategory.USER_AVATAR -> {
                                vm.state.imageReadyEvent.postValue(ConsumableEvent(Pair(uri, 13002)))
                            }
                            ImageCategory.PARTNER_AVATAR -> {
                                vm.state.imageReadyEvent.postValue(ConsumableEvent(Pair(uri, 13003)))
                            }
                        }
                        return false
                    }
                })
                .submit()
        }

        /**
         * The second stage, keyed by 13001 (cover), 13002 (user avatar) or 13003 (partner avatar).
         * A null Uri reports a null upload for a known code and does nothing for any other code.
         * An unknown code with a Uri still decodes, but neither callback acts on it.
         */
        fun loadImageFromUri(vm: HomeScreenViewModel2, imageUri: Uri?, requestCode: Int) {
            if (imageUri == null) {
                return when (requestCode) {
                    13001 -> vm.uploadCover(null)
                    13002 -> vm.uploadAvatar(null, false)
                    13003 -> vm.uploadAvatar(null, true)
                    else -> { return }
                }
            }
            vm.state.setImageUri(imageUri)
            // Only the cover gets 400x400; for example, 13002 and any unknown code take the
            // 300x300 branch.
            val (requestedWidth, requestedHeight) = when (requestCode) {
                13001 -> {
                    Pair(400, 400)
                }
                else -> {
                    Pair(300, 300)
                }
            }
            val options = RequestOptions().override(requestedWidth, requestedHeight)
            val appContext = vm.getApp()
            // The Uri is already stored in state at this point, even when this early return skips
            // the load.
            if (!appContext.isActivityAlive()) {
                return
            }

            Glide.with(appContext)
                .asBitmap()
                .apply(options)
                .load(vm.state.getImageUri())
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        when (requestCode) {
                            13001 -> {
                                vm.uploadCover(null)
                            }
                            13002 -> {
                                vm.uploadAvatar(null, false)
                            }
                            13003 -> {
                                vm.uploadAvatar(null, true)
                            }
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ) : Boolean {
                        // saveBitmapToFile can return null, so a failed write reaches the upload
                        // as null, the same as a failed decode.
                        when (requestCode) {
                            13001 -> {
                                vm.uploadCover(saveBitmapToFile(vm, resource, ImageCategory.COVER))
                            }
                            13002 -> {
                                vm.uploadAvatar(saveBitmapToFile(vm, resource, ImageCategory.USER_AVATAR), false)
                            }
                            13003 -> {
                                vm.uploadAvatar(saveBitmapToFile(vm, resource, ImageCategory.PARTNER_AVATAR), true)
                            }
                        }
                        return false
                    }
                })
                .submit()
        }

        /**
         * The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. When both are granted it
         * launches at once; otherwise it asks only for the missing ones, using 701, 703 or 705.
         * The grant result goes to the activity under that code, and nothing here launches the
         * camera afterwards. With no context or no activity, nothing happens.
         */
        fun requestCameraPermissions(homeScreenFragment: HomeScreenFragment, type: ImageCategory) {
            homeScreenFragment.context?.let {
                if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(homeScreenFragment, type)
                } else {
                    val permissions = mutableListOf<String>()
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.CAMERA)
                    }
                    if (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED) {
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }
                    homeScreenFragment.activity?.let { fragmentActivity ->
                        when (type) {
                            ImageCategory.COVER -> {
                                ActivityCompat.requestPermissions(
                                    fragmentActivity,
                                    permissions.toTypedArray(),
                                    701
                                )
                            }
                            ImageCategory.USER_AVATAR -> {
                                ActivityCompat.requestPermissions(
                                    fragmentActivity,
                                    permissions.toTypedArray(),
                                    703
                                )
                            }
                            ImageCategory.PARTNER_AVATAR -> {
                                ActivityCompat.requestPermissions(
                                    fragmentActivity,
                                    permissions.toTypedArray(),
                                    705
                                )
                            }
                        }
                    }
                }
            }
        }

        fun requestGalleryPermission(homeScreenFragment: HomeScreenFragment, type: ImageCategory) {
            // Closes the source dialog kept in appActivity before the permission check or gallery
            // launch.
            homeScreenFragment.appActivity.let {
                it?.dismiss()
            }
            homeScreenFragment.context?.let {
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                    launchGallery(homeScreenFragment, type)
                    // This return leaves the whole function from inside the inline let, so no
                    // permission request follows a launch.
                    return
                }
            }
            // Reached when the permission is missing or when context is null; in the latter case a
            // request is still made if an activity exists. Codes 702, 704 and 706 mark the gallery
            // path.
            homeScreenFragment.activity?.let { fragmentActivity ->
                when (type) {
                    ImageCategory.COVER -> {
                        ActivityCompat.requestPermissions(
                            fragmentActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            702
                        )
                    }
                    ImageCategory.USER_AVATAR -> {
                        ActivityCompat.requestPermissions(
                            fragmentActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            704
                        )
                    }
                    ImageCategory.PARTNER_AVATAR -> {
                        ActivityCompat.requestPermissions(
                            fragmentActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            706
                        )
                    }
                }
            }
        }

        /**
         * Does nothing when detached or when a previous dialog is still showing, so dialogs do not
         * stack. The positive button leads to the camera and the negative to the gallery. The
         * dialog is stored in appActivity so later calls can see it and requestGalleryPermission
         * can dismiss it.
         */
        fun showImageSourceDialog(homeScreenFragment: HomeScreenFragment, type: ImageCategory) {
            val context = homeScreenFragment.context ?: return
            if (homeScreenFragment.appActivity != null && homeScreenFragment.appActivity?.isShowing == true) {
                return
            }
            val builder = AlertDialog.Builder(context)
            builder.setTitle(LauncherStrings.canvas_bubble_change_photo)
                .setMessage(LauncherStrings.canvas_camera_gallery_dialog_message)
                .setPositiveButton(LauncherStrings.canvas_camera_dialog_button) { _, _ ->
                    requestCameraPermissions(homeScreenFragment, type)
                }
                .setNegativeButton(LauncherStrings.canvas_gallery_dialog_button) { _, _ ->
                    requestGalleryPermission(homeScreenFragment, type)
                }
            homeScreenFragment.appActivity = builder.create()
            homeScreenFragment.appActivity?.show()
        }

        /**
         * Creates a media Uri under the custom scheme and stores it in state. The same Uri goes to
         * the camera as EXTRA_OUTPUT, so the photo is written there and loadImageFromIntent can
         * fall back to it when the result carries no data.
         */
        private fun launchCamera(homeScreenFragment: HomeScreenFragment, type: ImageCategory) {
            homeScreenFragment.context?.let {
                homeScreenFragment.viewModel.state.setImageUri(it.contentResolver.createMediaUri(CustomSchemeProvider.getCustomScheme(it)))
            }

            // If context was null, whatever Uri was already in state is used. If state holds null,
            // no camera is started.
            homeScreenFragment.viewModel.state.getImageUri()?.let {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                // These are the same codes the gallery uses, so the result code alone does not
                // tell camera from gallery.
                val requestCode = when (type) {
                    ImageCategory.COVER -> 770
                    ImageCategory.USER_AVATAR -> 771
                    ImageCategory.PARTNER_AVATAR -> 772
                }
                homeScreenFragment.activity?.startActivityForResult(intent, requestCode)
            }
        }

        private fun launchGallery(homeScreenFragment: HomeScreenFragment, type: ImageCategory) {
            // Clearing the Uri keeps an earlier camera target from being loaded; the picked image
            // must come back in the result intent's data.
            homeScreenFragment.viewModel.state.setImageUri(null)
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            val requestCode = when (type) {
                ImageCategory.COVER -> 770
                ImageCategory.USER_AVATAR -> 771
                ImageCategory.PARTNER_AVATAR -> 772
            }
            homeScreenFragment.activity?.startActivityForResult(intent, requestCode)
        }
    }
}
