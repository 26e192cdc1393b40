package stubs.backend

import java.net.URLEncoder
import java.util.UUID
import stubs.backend.StandInBackend.Companion.fail
import stubs.backend.StandInBackend.Companion.json
import stubs.signin.signInAccounts

/**
 * STAND-IN for the backend's account endpoints (app_users: sign in, e-mail check, sign-up check,
 * sign-up, password recovery) and for the countries and cities that registration offers. Accounts
 * live in memory for the life of the server: one registered is one that can sign in. A Facebook or
 * Google token is looked up in the sign-in providers' stand-in (stubs.signin), as the backend asks
 * the provider, and links the provider's account to the user at sign-up. Refusals come
 * as a 2xx body with the backend's error code, as the app reads them: 26000 wrong credentials,
 * 26010 / 26020 Facebook / Google account not linked, 20590 data missing, 20591 e-mail already
 * registered, 20592 e-mail not valid, 20593 e-mail unknown.
 */
object AuthHandlers {

    class Account(
        val id: Int, val name: String, val mail: String, val password: String, val role: String,
        val facebookId: String?, val googleId: String?, val avatar: ByteArray?, val countryId: String? = null
    )

    class City(val id: String, val desc: String, val region: String, val regionDesc: String, val countryId: String)

    class Store {
        val accounts = mutableListOf<Account>()
        val passwordResets = mutableListOf<String>()
        /** The account signed in (or signed up) last: the couple the home's profile belongs to. */
        var signedIn: Account? = null
        /** The countries; the first is the app's default market. */
        val countries = listOf("1" to "Uruguay", "2" to "Argentina")
        val cities = listOf(
            City("10", "Montevideo", "100", "Montevideo", "1"), City("11", "Punta del Este", "101", "Maldonado", "1"),
            City("12", "Colonia del Sacramento", "102", "Colonia", "1"), City("20", "Buenos Aires", "200", "Buenos Aires", "2")
        )
    }

    private val email = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")

    fun register(backend: StandInBackend) {
        val store = { backend.state("auth") { Store() } }

        backend.route("POST", "auth/signin") { call ->
            val s = store()
            val account = synchronized(s) {
                when (call.arg("type").orEmpty()) {
                    "facebook" -> {
                        val id = backend.providerId("facebook", call.arg("access_token_fb")) ?: return@route fail(200, 26000, "Facebook refused the token")
                        s.accounts.firstOrNull { it.facebookId == id } ?: return@route fail(200, 26010, "This Facebook account is not linked to a user")
                    }
                    "google" -> {
                        val id = backend.providerId("google", call.arg("access_token_google")) ?: return@route fail(200, 26000, "Google refused the token")
                        s.accounts.firstOrNull { it.googleId == id } ?: return@route fail(200, 26020, "This Google account is not linked to a user")
                    }
                    else -> s.accounts.firstOrNull { it.mail.equals(call.arg("mail"), true) && it.password == call.arg("password") }
                        ?: return@route fail(200, 26000, "Wrong e-mail or password")
                }
            }
            s.session(account)
        }

        backend.route("POST", "auth/email/validate") { call ->
            checkMail(store(), call.arg("mail").orEmpty()) ?: plain()
        }

        backend.route("POST", "auth/signup/validate") { call ->
            checkSignUp(store(), call) ?: plain()
        }

        backend.route("POST", "auth/signup") { call ->
            val s = store()
            synchronized(s) {
                checkSignUp(s, call)?.let { return@route it }
                val account = Account(
                    s.accounts.size + 1, call.arg("name")!!, call.arg("mail")!!, call.arg("password")!!, call.arg("role").orEmpty(),
                    backend.providerId("facebook", call.arg("access_token_fb")) ?: call.arg("fcb_id")?.takeIf { it.isNotEmpty() },
                    backend.providerId("google", call.arg("access_token_google")), call.files["avatar"],
                    call.arg("idPais")?.takeIf { it.isNotEmpty() }
                )
                s.accounts.add(account)
                s.session(account)
            }
        }

        backend.route("POST", "users/password/recover") { call ->
            val s = store()
            val mail = call.arg("mail").orEmpty()
            synchronized(s) {
                if (s.accounts.none { it.mail.equals(mail, true) }) return@route fail(200, 20593, "No user with this e-mail")
                s.passwordResets.add(mail)
            }
            plain()
        }

        backend.route("GET", "countries/all") { _ ->
            StandInBackend.Reply(200, json(mapOf("result" to store().countries.map { (id, name) ->
                mapOf("id" to id, "code" to name.take(2).uppercase(), "desc" to name, "url" to "https://${backend.host}/$id")
            })))
        }

        backend.route("GET", "cities/search") { call ->
            val text = call.arg("searchText").orEmpty()
            StandInBackend.Reply(200, json(mapOf("result" to store().cities
                .filter { it.countryId == call.arg("idPais") && it.desc.contains(text, true) }
                .map { mapOf("id" to it.id, "desc" to it.desc, "region" to it.region, "regionDesc" to it.regionDesc) })))
        }
    }

    /** The provider's own id of the account a token was handed for, or null when the provider doesn't know the token. */
    private fun StandInBackend.providerId(provider: String, token: String?) =
        token?.let { signInAccounts()[it] }?.takeIf { it.provider == provider }?.id

    private fun checkMail(s: Store, mail: String): StandInBackend.Reply? = when {
        !email.matches(mail) -> fail(200, 20592, "The e-mail is not valid")
        synchronized(s) { s.accounts.any { it.mail.equals(mail, true) } } -> fail(200, 20591, "The e-mail is already registered")
        else -> null
    }

    private fun checkSignUp(s: Store, call: StandInBackend.Call): StandInBackend.Reply? =
        checkMail(s, call.arg("mail").orEmpty())
            ?: if (call.arg("name").isNullOrBlank() || call.arg("password").orEmpty().length < 6) {
                fail(200, 20590, "Name and a password of 6 characters or more are required")
            } else null

    /** The session of [account], and the account's pb_* cookies for the web pages. */
    private fun Store.session(account: Account) = StandInBackend.Reply(200, json(mapOf("cookie" to mapOf(
        "PHPSESSID" to UUID.randomUUID().toString(), "UC" to UUID.randomUUID().toString(),
        "USER_ID" to account.id.toString(), "USER_TIPO" to account.role.ifEmpty { "1" }
    ))), headers = mapOf("Set-Cookie" to listOf("pb_name" to account.name, "pb_mail" to account.mail, "pb_rol" to account.role)
        .map { (name, value) -> "$name=${URLEncoder.encode(value, "UTF-8")}; Path=/" })).also { signedIn = account }

    private fun plain() = StandInBackend.Reply(200, json(mapOf("error" to null)))
}
