package net.wellavik.framework.network

import java.io.File
import java.util.Base64
import java.util.Properties
import net.wellavik.planner.cpp.KaluesProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The native keys come from the stand-in native-lib, which answers from the settings file named by
 * the "keys.file" property.
 */
@RunWith(RobolectricTestRunner::class)
class NativeKeysTest {

    /**
     * Loaded when the test is constructed; without the "keys.file" property, File gets null and
     * construction fails.
     */
    private val keys = Properties().apply { File(System.getProperty("keys.file")).inputStream().use { load(it) } }

    @Test
    fun apiCredentialsComeFromTheNativeLibrary() {
        assertEquals(keys.getProperty("apiPartner"), PartnerKeys.partnerKey)
        val credentials = keys.getProperty("apiAuthUser") + ":" + keys.getProperty("apiAuthPwd")
        // The header is "Basic " and base64 of user:password; for user "a" and password "b" that
        // is "Basic YTpi".
        assertEquals("Basic " + Base64.getEncoder().encodeToString(credentials.toByteArray()), AuthTokenProvider.getAuthToken())
        // a key read for the default country "uY" falls back to the key without a country
        assertEquals(keys.getProperty("pusherPrdKey"), KaluesProvider.getPusherPrdKey())
    }
}
