/*
 * Reads and writes WebView cookies through the shared CookieManager, turning the session fields
 * UC, USER_ID, USER_TIPO, PHPSESSID and GUID into cookies and back. The raw store string is parsed
 * by splitting on semicolons and then on equals signs. getCookieString builds a header from the
 * in-memory UserSession user and falls back to the WebView store. Both of those strings list UC
 * first, which isValidCookieString relies on. Other methods copy cookie values onto a User or
 * compare the stored UC with the logged-in user.
 */
package net.wellavik.launcher.commons.legacycode.managers.cookies

import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import net.wellavik.launcher.commons.legacycode.api.models.User
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.environment.providers.UrlProvider
import timber.log.Timber

object WebCookieHelper : CookieProvider {
    fun setSessionCookies(url: String, domainName: String, cookies: SessionCookies) {
        // The domain attribute shares each cookie across domainName's subdomains; with domainName
        // example.com a line reads UC=abc; domain=.example.com. A null field is written as the
        // text null.
        val postFix = "; domain=." + domainName
        CookieManager.getInstance().setCookie(
            url,
            "UC" + "=" + cookies.uc + postFix
        )
        CookieManager.getInstance().setCookie(
            url,
            "USER_ID" + "=" + cookies.userId + postFix
        )
        CookieManager.getInstance().setCookie(
            url,
            "USER_TIPO" + "=" + cookies.userType + postFix
        )
        CookieManager.getInstance().setCookie(
            url,
            "PHPSESSID" + "=" + cookies.phpSessionId + postFix
        )
    }

    fun flushCookies() {
        // Flush writes in-memory cookies to persistent storage; it runs only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Timber.tag("LogUsersAndroid").d("Cookie Flush")
            CookieManager.getInstance()
                .flush()
        }
    }

    // Overwrites the session cookies of the domain with empty values
    fun setDomainCookies(url: String, domainName: String) {
        val postFix = "; domain=.$domainName"
        CookieManager.getInstance().setCookie(url, "UC" + "=" + postFix)
        CookieManager.getInstance()
            .setCookie(url, "USER_ID" + "=" + postFix)
        CookieManager.getInstance()
            .setCookie(url, "USER_TIPO" + "=" + postFix)
        CookieManager.getInstance()
            .setCookie(url, "PHPSESSID" + "=" + postFix)
    }

    fun getCookieValue(url: String, key: String): String? {
        // Returns null when the URL has no cookies. Otherwise the first pair whose name equals key
        // wins, and entries without a value part are skipped. Example: UC=abc; GUID=x9 with key
        // GUID gives x9.
        val cookie = CookieManager.getInstance().getCookie(url) ?: return null
        val cookies = cookie.split(";")
        for (c in cookies) {
            val keyValue = c.trim().split("=")
            if (keyValue.size > 1 && keyValue[0] == key) {
                return keyValue[1]
            }
        }
        return null
    }

    fun normalizeCookies(url: String?): String {
        // Missing keys keep these defaults, so the output always has five pairs; USER_ID defaults
        // to 0 and the rest to the text null.
        var uc = "null"
        var userId = "0"
        var userType = "null"
        var phpSessionId = "null"
        var guid = "null"
        val cookies = getCookies(url)

        if (cookies != null && !TextUtils.isEmpty(cookies)) {
            val cookiesArray =
                cookies.split(";")
            for (kv in cookiesArray) {
                val keyValue = kv.trim().split("=")
                if (keyValue.size > 1) {
                    when (keyValue[0]) {
                        "UC" -> uc = keyValue[1]
                        "USER_ID" -> userId = keyValue[1]
                        "USER_TIPO" -> userType = keyValue[1]
                        "PHPSESSID" -> phpSessionId = keyValue[1]
                        "GUID" -> guid = keyValue[1]
                    }
                }
            }
        }

        // Example: a store holding only UC=abc gives
        // UC=abc;USER_ID=0;USER_TIPO=null;PHPSESSID=null;GUID=null.
        return ("UC" + "=" + uc + ";"
                + "USER_ID" + "=" + userId + ";"
                + "USER_TIPO" + "=" + userType + ";"
                + "PHPSESSID" + "=" + phpSessionId + ";"
                + "GUID" + "=" + guid)
    }

    override fun getCookieString(domain: String): String? {
        // The in-memory user is preferred when its UC is usable. Otherwise the WebView store for
        // domain is tried, and an empty string is returned if neither has a UC.
        val trustedCookie = buildUserCookieString()
        val isTrusted = isValidCookieString(trustedCookie)
        if (isTrusted) return trustedCookie
        val newCookie = normalizeCookies(domain)
        return if (isValidCookieString(newCookie)) newCookie else ""
    }

    fun buildUserCookieString(): String {
        val user = UserSession.user
        // UC must stay first because isValidCookieString reads only the first pair; null user
        // fields become the text null.
        return ("UC" + "=" + user.uc + ";"
                + "USER_ID" + "=" + user.userId + ";"
                + "USER_TIPO" + "=" + user.userType + ";"
                + "PHPSESSID" + "=" + user.phpSessionId + ";"
                + "GUID" + "=" + user.guid)
    }

    fun getCookies(url: String?): String? {
        return CookieManager.getInstance().getCookie(url)
    }

    fun findUserIdCookie(): String? {
        // Looks up cookies for UrlProvider.getDomain() and returns the first USER_ID value, or
        // null.
        val cookie = CookieManager.getInstance().getCookie(
            UrlProvider.getDomain()
        ) ?: return null
        val cookies = cookie.split(";")
        for (c in cookies) {
            val keyValue = c.trim().split("=")
            if (keyValue.size > 1) {
                when (keyValue[0]) {
                    "USER_ID" -> return keyValue[1]
                }
            }
        }
        return null
    }

    private fun hasCookie(url: String, key: String): Boolean {
        val cookieValue = getCookieValue(url, key)
        // True only when the key is present with a non-empty value.
        return if (cookieValue != null) cookieValue.length > 0 else false
    }

    fun hasUcCookie(url: String): Boolean {
        return hasCookie(url, "UC")
    }

    private fun isValidCookieString(cookie: String): Boolean {
        return try {
            // Reads the value of the first pair; a first segment without an equals sign throws and
            // is reported as false. Both UC=null and UC= count as invalid.
            val ucValue = cookie.split(";")[0].split("=")[1]
            !TextUtils.isEmpty(ucValue) && !TextUtils.equals(ucValue, "null")
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    // Returns [hasUserCookie, isNewUser]
    fun checkUserCookieChanged(urlString: String): Array<Boolean> {
        var isNewUser = false
        var hasUserCookie = false
        val currentUser = UserSession.user

        val rawCookie = CookieManager.getInstance().getCookie(urlString)
        // Only the first UC pair is examined; without one, both flags stay false.
        rawCookie?.run {
            Timber.tag("LogUsersAndroid")
                .d("onPageFinished: %s | Cookies: %s", urlString, this)
            val cookies = split(";")
            for (c in cookies) {
                val keyValue = c.trim().split("=")
                if (keyValue.size > 1) {
                    if (keyValue[0] == "UC") {
                        hasUserCookie = true
                        // Because && binds tighter than ||, a logged-out user always counts as
                        // new, and a logged-in one only when its uc is non-null and differs.
                        // Example: stored uc a with cookie UC=b gives true, while stored uc null
                        // gives false.
                        isNewUser =
                            !currentUser.isLogged || currentUser.uc != null && currentUser.uc != keyValue[1]
                        return arrayOf(hasUserCookie, isNewUser)
                    }
                }
            }
        }
        return arrayOf(hasUserCookie, isNewUser)
    }

    fun setCookie(domain: String, cookieId: String, cookieValue: String) {
        // The cookie URL is the domain with a leading dot, while the domain attribute is set
        // without one.
        CookieManager.getInstance()
            .setCookie(".$domain", "$cookieId=$cookieValue;domain=$domain")
    }

    fun fillUserFromCookies(cookies: String, currentUser: User) {
        // Only fields whose keys appear are overwritten; other User fields keep their values, and
        // a repeated key leaves the last value.
        val cookieList = cookies.split(";")
        for (c in cookieList) {
            val keyValue = c.trim().split("=")
            if (keyValue.size > 1) {
                when (keyValue[0]) {
                    "PHPSESSID" -> currentUser.phpSessionId =
                        keyValue[1]
                    "USER_TIPO" -> currentUser.userType = keyValue[1]
                    "UC" -> currentUser.uc = keyValue[1]
                    "GUID" -> currentUser.guid = keyValue[1]
                    "USER_ID" -> currentUser.userId = keyValue[1]
                }
            }
        }
    }
}
