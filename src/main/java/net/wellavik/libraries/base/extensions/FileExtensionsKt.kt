package net.wellavik.libraries.base.extensions

import java.io.File

@Suppress("unused")
fun File.deleteFile() {
    // Runs on a background thread. Children are deleted asynchronously, so it
    // doesn't ensure the directory and its subdirectories are removed.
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
                                File(this@deleteFile, f).deleteFile();
                            }
                            // Children are deleted on their own threads, so this check usually
                            // still finds entries and leaves the directory in place.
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
