package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

/**
 * STAND-IN for Firebase's instance-id token service (com.google.firebase:firebase-iid, which issues its
 * tokens through Google Play services, absent here): the members the app calls. Each Firebase app gets
 * one instance id and one push token, issued on its first ask and kept in the app's preferences as the
 * real one keeps them, so every later ask for that app answers the same token and another app's differs.
 */
class FirebaseInstanceId private constructor(private val app: FirebaseApp) {

    /** The app's instance id and token, as a completed task (getInstanceId()). */
    val instanceId: Task<InstanceIdResult> get() {
        val prefs = app.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = app.persistenceKey + "|T"
        val token = synchronized(FirebaseInstanceId::class.java) {
            prefs.getString(key, null) ?: (UUID.randomUUID().toString().replace("-", "").take(22) + ":APA91b" +
                UUID.randomUUID().toString().replace("-", "")).also { prefs.edit().putString(key, it).commit() }
        }
        return Tasks.forResult(InstanceIdResult(token.substringBefore(':'), token))
    }

    companion object {
        private const val PREFS = "com.google.android.gms.appid"

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseInstanceId = FirebaseInstanceId(app)
    }
}

/** The instance id of a Firebase app and the push token issued to it. */
class InstanceIdResult(val id: String, val token: String)
