/*
 * Exposes string values from the native library native-lib through JNI external functions. The
 * library is loaded once, when the object is first used. Several getters wrap external functions
 * whose parameter has a default argument, so callers can omit that parameter.
 */
package net.wellavik.planner.cpp

object KaluesProvider {

    init {
        // Runs before any external function can be called. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and the object fails to initialize.
        System.loadLibrary("native-lib")
    }

    fun getGoogleSigningRequestIdToken(): String {
        return googleSigningRequestIdToken()
    }

    fun getPusherPrdKey(): String {
        return pusherPrdKey()
    }

    fun getPusherPreKey(): String {
        return pusherPreKey()
    }

    fun getFirebaseApiKey(): String = firebaseProjectApiKey()

    fun getFirebaseAppId(): String = firebaseProjectAppId()

    fun consentKey(): String = consentDomainId()

    external fun apiAuthPwd(): String
    external fun apiAuthUser(): String
    external fun apiPartner(): String
    /**
     * The parameter is passed through to the native side, and the wrapper getters above always
     * rely on its default value.
     */
    external fun googleSigningRequestIdToken(value: String = "uY"): String
    external fun consentCdnLocation(): String
    external fun pusherChannelAnonymousPrefix(): String
    external fun pusherChannelSignedPrefix(): String
    external fun pusherEndPoint(): String
    external fun pusherPrdKey(value: String = "uY"): String
    external fun pusherPreKey(value: String = "uY"): String
    external fun firebaseProjectApiKey(value: String = "uY"): String
    external fun firebaseProjectAppId(value: String = "uY"): String
    external fun stripePrePublishableKey(): String
    external fun stripePrdPublishableKey(): String
    external fun comscoreProjectId(): String
    external fun consentDomainId(value: String = "uY"): String
}
