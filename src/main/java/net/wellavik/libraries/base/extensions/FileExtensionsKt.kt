package net.wellavik.libraries.base.extensions

import java.io.File

@Suppress("unused")
fun File.deleteFile() {
    // Runs on a background thread. Children are deleted on that same thread
    // before the directory itself is removed.
    if (exists()) {
        val runnable = object : Runnable {
            override fun run() {
                try {
                    if (this@deleteFile.isDirectory) {
                        // An empty directory is deleted at once, while a non-empty one needs its
                        // children handled first.
                        if (this@deleteFile.list()?.isEmpty() == true) {
                            this@deleteFile.delete();
                        } else {
                            this@deleteFile.list()?.forEach { f ->
                                File(this@deleteFile, f).deleteRecursively();
                            }
                            // Children have been deleted by now, so the directory is removed
                            // once it is empty.
                            if (this@deleteFile.list()?.isEmpty() == true) {
                                this@deleteFile.delete();
                            }
                        }
                    } else {
                        this@deleteFile.delete()
                    }
                } catch (e: Throwable) {
                    // Failures are only printed, and the caller is never told whether deletion
                    // happened.
                    e.printStackTrace()
                }
            }
        }
        Thread(runnable).start()
    }
}

/**
 * Only '/' is taken as a separator, and a path with none returns the whole path.
 */
@Suppress("unused")
val File.fileName: String
    get() = path.substring(path.lastIndexOf("/") + 1)

@JvmName("deleteFileOf")
fun deleteFile(file: File) = file.deleteFile()

@JvmName("fileNameOf")
fun File.getFileName(): String = fileName
