package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * STAND-IN for Firebase Remote Config (com.google.firebase:firebase-config is not served): the
 * members the app calls. It keeps the defaults the app sets, and the values of the "console",
 * which [setRemoteValues] sets in place of the Firebase server. fetch() takes the console's
 * values, activate() makes the fetched values the active ones; getters read the active value,
 * else the default, else Firebase's static defaults ("" and false).
 */
class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private var fetched: Map<String, String>? = null
    private val active = HashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        synchronized(this) { defaults.forEach { (k, v) -> this.defaults[k] = v.toString() } }
        return Tasks.forResult(null)
    }

    /**
     * minimumFetchIntervalInSeconds is ignored: every call takes the console's values, where
     * Firebase serves cached values within the interval.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        synchronized(this) { fetched = HashMap(console) }
        return Tasks.forResult(null)
    }

    fun activate(): Task<Boolean> = synchronized(this) {
        val pending = fetched ?: return Tasks.forResult(false)
        fetched = null
        active.clear()
        active.putAll(pending)
        Tasks.forResult(true)
    }

    fun getString(key: String): String = synchronized(this) { active[key] ?: defaults[key] ?: "" }

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in TRUE_VALUES

    companion object {
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")
        private val console = HashMap<String, String>()
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }

        /** Sets the values the next fetch() receives, as the Remote Config console would. */
        @JvmStatic
        @Synchronized
        fun setRemoteValues(values: Map<String, Any>) {
            console.clear()
            values.forEach { (k, v) -> console[k] = v.toString() }
        }
    }
}
