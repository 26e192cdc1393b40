/*
 * Context extensions for resources, the soft keyboard, outgoing intents, in-app review and assets.
 * Resource lookups turn missing resources into 0 or null instead of throwing. Keyboard helpers
 * find a window token and pass it to InputMethodManager, and hideKeyboardWhenTapOutside walks a
 * view tree installing touch listeners. Intent helpers return a Boolean telling whether an
 * activity accepted the VIEW intent; openPlayStore and rateApp use it to fall back from the market
 * scheme to the web page. The remaining functions are aliases and JvmName-tagged wrappers over
 * these.
 */
package net.wellavik.libraries.android.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Any Throwable, including a missing resource, yields 0, which callers can't tell apart from a
 * fully transparent colour.
 */
fun Context.color(colorRes: Int): Int {
  return try {
    ContextCompat.getColor(this, colorRes)
  } catch (e: Throwable) {
    e.printStackTrace()
    0
  }
}

/**
 * Only Resources.NotFoundException becomes null; any other failure propagates.
 */
fun Context.drawable(@DrawableRes resId: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, resId)
    } catch (_: Resources.NotFoundException) {
        null
    }
}

fun Context.getDrawableFromMipmap(name: String?): Drawable? {
  return drawable(getResourceIdFromMipmap(name))
}

/**
 * The name goes through stripImageExtensions before the lookup, and getIdentifier returns 0 when
 * no resource of that type matches in this package.
 */
private fun getResourceIdByName(context: Context, resourceName: String?, resourceType: String): Int {
    return try {
        val cleaned = stripImageExtensions(resourceName)
        context.resources.getIdentifier(cleaned, resourceType, context.packageName)
    } catch (_: Resources.NotFoundException) {
        0
    }
}

fun Context.getResourceIdFromDrawable(name: String?): Int =
    getResourceIdByName(this, name, "drawable")

fun Context.getResourceIdFromMipmap(name: String?): Int =
    getResourceIdByName(this, name, "mipmap")

/**
 * With a view, its own window token is used, or the hosting activity's decor view token when the
 * view has none; the view loses focus even if no token was found. Without a view, only an Activity
 * receiver has any effect, using its content view's token. Every Throwable is swallowed.
 */
fun Context.hideKeyboard(view: View? = null) {
    try {
        if (view != null) {
            val baseContext: Any = if (this is ContextThemeWrapper) this.baseContext else this
            // Falls back to the window of the hosting activity when the view has no token
            val token: IBinder? = view.windowToken ?: when (baseContext) {
                is Fragment -> baseContext.activity
                is Activity -> baseContext
                else -> {
                    Log.e("Context.hideKeyboard", "This context is not from a activity or fragment and no view was specified")
                    null
                }
            }?.window?.decorView?.windowToken
            token?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(it, 0)
            }
            view.clearFocus()
        } else {
            (this as? Activity)?.findViewById<View>(android.R.id.content)?.let { content ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(content.windowToken, 0)
            }
        }
    } catch (_: Throwable) {
    }
}

/**
 * Recurses through the whole tree and replaces the touch listener on every view that isn't an
 * EditText. The listener hides the keyboard for the EditText descendants of that view and returns
 * false, so the touch still reaches the view's own handling. Views added after this call get no
 * listener.
 */
fun Context.hideKeyboardWhenTapOutside(view: View) {
    if (view !is EditText) {
        view.setOnTouchListener { _, _ ->
            hideKeyboardInChildren(this, view)
            false
        }
    }
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            hideKeyboardWhenTapOutside(child)
        }
    }
}

/**
 * Only descendants are visited; the view passed in is never checked itself.
 */
private fun hideKeyboardInChildren(context: Context, view: View) {
    if (view is ViewGroup) {
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            hideKeyboardInChildren(context, innerView)
            if (innerView is EditText) context.hideKeyboard(innerView)
        }
    }
}

fun Context.openPlayStore() {
    // The market scheme is tried first, and the web store page opens only if no activity handles
    // it.
    val isAppOpened = sendIntentUrl("market://details?id=$packageName")
    if (!isAppOpened) {
        sendIntentUrl("https://play.google.com/store/apps/details?id=$packageName")
    }
}

/**
 * Null returns false; a context that isn't an Activity counts as alive whenever it is non-null.
 */
fun Context?.isActivityAlive(): Boolean {
    return if (this is Activity) {
        !isDestroyed && !isFinishing
    } else {
        this != null
    }
}

/**
 * The Boolean from sendIntentUri is dropped, so callers can't tell whether a dialer opened.
 */
fun Context.phoneCallTo(phone: String) {
    sendIntentUri(Uri.parse("tel:$phone"))
}

fun Context.popupMenu(anchor: View): PopupMenu {
    return PopupMenu(this, anchor)
}

/**
 * Only ActivityNotFoundException becomes false; other exceptions from startActivity propagate.
 */
fun Context.sendIntentUri(uri: Uri, mime: String? = null): Boolean {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        if (mime != null) intent.setDataAndType(uri, mime)
        else intent.data = uri
        startActivity(intent)
        true
    } catch (_: ActivityNotFoundException) {
        false
    }
}

/**
 * Unlike sendIntentUri, any Throwable here, including ones from startActivity, becomes false.
 */
fun Context.sendIntentUrl(url: String, mime: String? = null): Boolean = try {
    Uri.parse(url)?.let {
        sendIntentUri(it, mime)
    } ?: false
} catch (throwable: Throwable) {
    false
}

/**
 * Asks Play for review info and launches the in-app flow only from an Activity. An unsuccessful
 * request, a failed launch or a receiver that isn't an Activity falls back to openPlayStore.
 */
fun Context.rateApp() {
    val reviewManager = ReviewManagerFactory.create(this)
    val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow: Task<Void>? = (this as? Activity)?.let {
                reviewManager.launchReviewFlow(it, reviewInfo)
            }
            // Only a failed launch triggers the store fallback.
            flow?.addOnFailureListener {
                Log.d("RATE","$it")
                openPlayStore()
            }
            // Without an activity the in-app review cannot be shown
            if (flow == null) openPlayStore()
        } else {
            Log.d("RATE","${task.exception}")
            openPlayStore()
        }
    }
    request.addOnFailureListener {
        Log.d("RATE","$it")
        openPlayStore()
    }
}

/**
 * Lines are rejoined with '\n', so the original line endings become '\n' and a final newline is
 * dropped; any exception yields null.
 */
fun Context.readAsset(path: String): String? {
    return try {
        assets.open(path).use { ins ->
            BufferedReader(InputStreamReader(ins)).use { br ->
                val sb = StringBuilder(br.readLine())
                var line: String?
                while (true) {
                    line = br.readLine()
                    if (line == null) break
                    sb.append('\n').append(line)
                }
                sb.toString()
            }
        }
    } catch (e: Exception) {
        null
    }
}

fun Context.showKeyboard(editText: EditText) {
    // Handler() binds to the calling thread's Looper, so the call needs a thread with one. After
    // 100 ms the keyboard is requested only if the EditText takes focus.
    Handler().postDelayed({
        if (editText.requestFocus()) {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }, 100)
}

/** 0 without a context, as for a colour that can't be read. */
fun Context?.getColorCompat(@androidx.annotation.ColorRes colorRes: Int): Int = this?.color(colorRes) ?: 0

/**
 * Renamed because the nullable-receiver getColorCompat compiles to the same (Context, int)
 * signature.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @androidx.annotation.ColorRes colorRes: Int): Int = context.color(colorRes)

fun Context.colorCompat(@androidx.annotation.ColorRes colorRes: Int): Int = color(colorRes)

fun Context?.getDrawableCompat(@DrawableRes resId: Int): Drawable? = this?.drawable(resId)

/**
 * Renamed for the same clash with the nullable-receiver getDrawableCompat.
 */
@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, @DrawableRes resId: Int): Drawable? = context.drawable(resId)

fun Context.drawableCompat(@DrawableRes resId: Int): Drawable? = drawable(resId)

fun Context.getMipmapDrawable(name: String?): Drawable? = getDrawableFromMipmap(name)

fun Context.getMipmapResourceId(name: String?): Int = getResourceIdFromMipmap(name)

/**
 * Avoids the JVM signature of the getMipmapResourceId extension.
 */
@JvmName("getMipmapResourceIdOf")
fun getMipmapResourceId(context: Context, name: String?): Int = context.getResourceIdFromMipmap(name)

fun getDrawableResourceId(context: Context, name: String?): Int = context.getResourceIdFromDrawable(name)

/**
 * Avoids the JVM signature of the Context.hideKeyboard extension.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(context: Context, view: View? = null) = context.hideKeyboard(view)

fun View.hideKeyboard() = context.hideKeyboard(this)

/**
 * Avoids the JVM signature of the extension of the same name.
 */
@JvmName("hideKeyboardWhenTapOutsideOf")
fun hideKeyboardWhenTapOutside(context: Context, view: View) = context.hideKeyboardWhenTapOutside(view)

/**
 * Avoids the JVM signature of Context.showKeyboard.
 */
@JvmName("showKeyboardOf")
fun showKeyboard(context: Context, editText: EditText) = context.showKeyboard(editText)

/**
 * Without the rename, the getter would compile to isActivityAlive(Context), the same signature as
 * the extension function.
 */
@get:JvmName("isActivityAliveValue")
val Context?.isActivityAlive: Boolean
    get() = isActivityAlive()

/**
 * Renamed for the same clash with the extension function.
 */
@JvmName("isActivityAliveOf")
fun isActivityAlive(context: Context?): Boolean = context.isActivityAlive()

/**
 * Avoids the JVM signature of Context.openPlayStore.
 */
@JvmName("openPlayStoreOf")
fun openPlayStore(context: Context) = context.openPlayStore()

fun Context.requestAppReview() = rateApp()

fun Context.readAssetText(path: String): String? = readAsset(path)

fun dialPhoneNumber(context: Context, phone: String) = context.phoneCallTo(phone)

/** Null never comes back today; callers skip the menu when it does. */
fun createPopupMenu(context: Context, anchor: View): PopupMenu? = context.popupMenu(anchor)

/** Opens the url in whichever app handles it; false when none does. */
fun Context.startViewIntentForUrl(url: String): Boolean = sendIntentUrl(url)

/**
 * Avoids the JVM signature of the startViewIntentForUrl extension.
 */
@JvmName("startViewIntentForUrlOf")
fun startViewIntentForUrl(context: Context, url: String): Boolean = context.sendIntentUrl(url)

fun Context.startViewIntent(uri: Uri): Boolean = sendIntentUri(uri)

fun Context.openExternalUrl(url: String): Boolean = sendIntentUrl(url)
