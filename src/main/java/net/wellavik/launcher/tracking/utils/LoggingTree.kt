package net.wellavik.launcher.tracking.utils

import timber.log.Timber

/**
 * The app's log: Timber's messages go to the Android log under their tag.
 */
class LoggingTree : Timber.DebugTree()
