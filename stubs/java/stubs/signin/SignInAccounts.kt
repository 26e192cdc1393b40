package stubs.signin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import stubs.backend.StandInBackend

/**
 * STAND-IN for the sign-in providers' accounts (Facebook, Google), which can't be reached here:
 * the accounts people sign in with and the token the provider hands the app for each. They live in
 * the backend stand-in's state, so its social-login endpoints accept a token by looking it up here,
 * as the real backend asks the provider.
 */
class SignInAccount(
    val provider: String,
    val id: String,
    val name: String,
    val email: String,
    val token: String,
    val picture: String
)

/** Accounts signed in so far, by token. */
fun StandInBackend.signInAccounts(): MutableMap<String, SignInAccount> =
    state("signin.accounts") { ConcurrentHashMap<String, SignInAccount>() }

/** A person signs in at [provider] ("facebook", "google") as [name] <[email]>: the provider's account and token. */
fun StandInBackend.signIn(provider: String, name: String, email: String): SignInAccount {
    val id = (email.lowercase().hashCode().toLong() and 0xffffffffL).toString()
    val account = SignInAccount(provider, id, name, email, "$provider-" + UUID.randomUUID(), "https://$host/signin/$id/picture")
    signInAccounts()[account.token] = account
    return account
}

/**
 * The Facebook SDK's domain setting that keeps its Graph calls on this machine: the SDK puts
 * "graph." before it, which becomes the user-info part of the URL, so the host is the backend
 * stand-in's.
 */
fun StandInBackend.facebookDomain(): String = "stand-in@$host"
