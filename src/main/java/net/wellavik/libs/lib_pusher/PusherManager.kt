/*
 * Holds one Pusher client and at most one current private channel, and exposes that channel's
 * events as an RxJava stream of PusherMessage. start builds the client with an HTTP authorizer,
 * connect opens the socket, and subscribeAnonymous or subscribeSigned returns an Observable that
 * subscribes only when it is itself subscribed. The client, the current channel name and the user
 * ids are mutable fields shared by all methods. stop tears down the client, and unsubscribe only
 * leaves the current channel. Both clear the stored channel name.
 */
package net.wellavik.libs.lib_pusher

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import net.wellavik.framework.network.AuthTokenProvider
import net.wellavik.launcher.commons.legacycode.managers.chat.ChatConfig
import net.wellavik.libs.lib_pusher.exception.PusherException
import net.wellavik.libs.lib_pusher.model.BodyMessage
import net.wellavik.libs.lib_pusher.model.ConciergeMessage
import net.wellavik.libs.lib_pusher.model.JsonMessage
import net.wellavik.libs.lib_pusher.model.PusherBody
import net.wellavik.libs.lib_pusher.model.PusherMessage
import timber.log.Timber
import java.util.HashMap

class PusherManager(
    private val endpoint: String,
    val channelSignedPrefix: String,
    val channelAnonymousPrefix: String,
    val apiKey: String,
    val cluster: String
) {
    companion object {
        const val PUSHER_MANAGER_TAG = "PUSHER_USERS"
    }

    /**
     * Kept across stop and unsubscribe so that subscribeAnonymous(null) can reuse the last
     * anonymous id.
     */
    var anonymousUserId: String? = null
    /**
     * Holds the id of whichever channel is current, because subscribeAnonymous also writes it.
     */
    var signedUserId: String? = null
    /**
     * Current channel, read by the no-argument unsubscribe. Null means there is nothing to leave.
     */
    private var channelName: String? = null
    /**
     * Null until start succeeds and again after stop, so connect and any subscription do nothing
     * without start.
     */
    private var client: Pusher? = null

    fun connect() {
        client?.let {
            // Returns early when already connected, so calling connect twice does not register a
            // second listener.
            if (it.connection?.state != null && ConnectionState.CONNECTED == it.connection.state) {
                Timber.tag(PUSHER_MANAGER_TAG).d("CONNECTING -> Already connected")
                return
            }
            it.connect(object : ConnectionEventListener {
                @SuppressLint("BinaryOperationInTimber")
                override fun onConnectionStateChange(change: ConnectionStateChange) {
                    Timber.tag(PUSHER_MANAGER_TAG)
                        .d("CONNECTING -> state: " + change.previousState + " ---> " + change.currentState)
                    // Reads the field instead of it, so once stop has set client to null, a later
                    // DISCONNECTED change does not reconnect.
                    if (ConnectionState.DISCONNECTED == change.currentState) {
                        client?.connect()
                    }
                }

                // Errors are only logged. The exception is ignored and no subscriber is told.
                override fun onError(message: String?, code: String?, e: Exception?) {
                    with(Timber.tag(PUSHER_MANAGER_TAG)) {
                        d("CONNECTING -> ERROR: message = %s", message)
                        d("CONNECTING -> ERROR: code = %s", code)
                    }
                }
            })
        }
    }

    /**
     * url and endpoint are joined with no separator, so one of them must carry the slash. Any
     * failure is logged and swallowed, which leaves client null.
     */
    fun start(url: String) {
        with(Timber.tag(PUSHER_MANAGER_TAG)) {
            d("---------------------------------------")
            d("*** Init Pusher...")
            d("---------------------------------------")
        }
        try {
            initPusher(url + endpoint)
        } catch (e: Exception) {
            Timber.tag(PUSHER_MANAGER_TAG).d("startPusher -> ERROR: %s", e.localizedMessage)
        }
    }

    private fun initPusher(endPoint: String?) {
        // Builds the client only once. A second start with another url keeps the first client and
        // its auth endpoint until stop.
        if (client == null) {
            Timber.tag(PUSHER_MANAGER_TAG).d("INIT -> endPoint: %s", endPoint)
            val headers = HashMap<String, String>()

            // The header is read once when the client is built, so a later token change takes
            // effect only after stop and start.
            headers["Authorization"] = AuthTokenProvider.getAuthorizationHeader()
            val authorizer = com.pusher.client.util.HttpAuthorizer(endPoint)
            authorizer.setHeaders(headers)
            val options = PusherOptions()

            with(options) {
                setUseTLS(false)
                setCluster(cluster)
                setAuthorizer(authorizer)
                setMaxReconnectionAttempts(1)
            }
            client = Pusher(apiKey, options)
        }
    }

    /**
     * Clears signedUserId and channelName but not anonymousUserId, so an anonymous user can be
     * resubscribed after a restart.
     */
    fun stop() {
        with(Timber.tag(PUSHER_MANAGER_TAG)) {
            d("---------------------------------------")
            d("*** Stop Pusher...")
            d("---------------------------------------")
        }
        signedUserId = null
        channelName = null
        client?.let {
            // Disconnects only when not already disconnected, then always drops the client.
            if (it.connection != null && ConnectionState.DISCONNECTED != it.connection.state) {
                it.disconnect()
            }
            client = null
        }
    }

    fun subscribeAnonymous(anonymousId: String?): Observable<PusherMessage> {
        with(Timber.tag(PUSHER_MANAGER_TAG)) {
            d("---------------------------------------")
            d("*** Subscribe Anonymous User...")
            d("---------------------------------------")
        }
        // A given id wins, otherwise the stored one is used. For example, a prefix of "anon-" and
        // an id of "42" give the channel "anon-42". If both ids are null, the interpolation yields
        // "anon-null".
        signedUserId = if (anonymousId != null) anonymousId else anonymousUserId

        anonymousId?.let { anonymousUserId = it }

        // The channel name is fixed when this method runs, not when the Observable is subscribed.
        channelName = "${channelAnonymousPrefix}${signedUserId}"

        return subscribeToChannel(signedUserId, channelName)
    }

    fun subscribeSigned(userId: String?): Observable<PusherMessage> {
        with(Timber.tag(PUSHER_MANAGER_TAG)) {
            d("---------------------------------------")
            d("*** Subscribe Signed User...")
            d("---------------------------------------")
        }
        signedUserId = userId

        channelName = "${channelSignedPrefix}${signedUserId}"

        // userId goes straight through. A null id makes the channel name end in "null" and is
        // passed to PusherException on authentication failure.
        return subscribeToChannel(userId, channelName)
    }

    /**
     * channelId is captured here, so later changes to channelName do not affect an existing
     * Observable. The stream never completes. If client is null at subscription time, it emits
     * nothing at all.
     */
    private fun subscribeToChannel(userId: String?, channelId: String?): Observable<PusherMessage> {
        return Observable.create(object : ObservableOnSubscribe<PusherMessage> {
            override fun subscribe(emitter: ObservableEmitter<PusherMessage>) {
                client?.apply {
                    Timber.tag(PUSHER_MANAGER_TAG).d("INIT -> channelId: %s", channelId)

                    // If the channel is already subscribed, no listener is bound for this emitter,
                    // so this subscriber receives no events.
                    val channel = getPrivateChannel(channelId)

                    when {
                        channel != null && channel.isSubscribed ->
                            Timber.tag(PUSHER_MANAGER_TAG)
                                .d("SUBSCRIBING -> Already subscribed")
                        else -> {
                            // Resolves to the client's unsubscribe(String) inside apply. It drops
                            // any existing, unsubscribed channel of that name before a fresh one
                            // is bound.
                            unsubscribe(channelId)
                            // Only the two event names passed at the end reach onEvent.
                            subscribePrivate(
                                channelId,
                                object : PrivateChannelEventListener {
                                    override fun onSubscriptionSucceeded(s: String) {
                                        Timber.tag(PUSHER_MANAGER_TAG)
                                            .d("SUBSCRIBING -> OK = %s", s)
                                    }

                                    override fun onAuthenticationFailure(exceptionMessage: String, e: Exception) {
                                        Timber.tag(PUSHER_MANAGER_TAG)
                                            .d("SUBSCRIBING -> error = %s", exceptionMessage)
                                        // The emitter is checked because it may already be
                                        // disposed when the failure arrives, and nothing is
                                        // emitted to a disposed emitter. The error ends the
                                        // stream.
                                        if (!emitter.isDisposed) {
                                            emitter.onError(PusherException(userId))
                                        }
                                    }

                                    // Each event yields one or two messages. appLeadEvent gives
                                    // BodyMessage then JsonMessage, and message gives
                                    // ConciergeMessage, when it parses, then JsonMessage.
                                    override fun onEvent(event: PusherEvent) {
                                        // Receive event of Pusher

                                        Timber.tag(PUSHER_MANAGER_TAG)
                                            .d("onEvent: ${event.channelName}, event: ${event.eventName}, Data: ${event.data}")

                                        // Send a Pusher Body for lead events
                                        if ("appLeadEvent" == event.eventName) {
                                            val appLeadEvent: PusherBody =
                                                Gson().fromJson(event.data, PusherBody::class.java)
                                            // Send Pusher Body model
                                            emitter.onNext(BodyMessage(appLeadEvent))
                                        } else if ("message" == event.eventName) {
                                            // Parse failures are caught so that the raw
                                            // JsonMessage below still goes out.
                                            try {
                                                //Try to read the Data and parse
                                                val concierge: ChatConfig.Reply =
                                                    (Gson().fromJson(event.data, ChatConfig.Reply::class.java))
                                                //If everything is ok, send PusherMessage
                                                emitter.onNext(ConciergeMessage(concierge))
                                            } catch (t: Throwable) {
                                                // Data that can't be parsed is still sent below as raw Json
                                            }
                                        }

                                        // Always send the raw Json
                                        emitter.onNext(JsonMessage(event.data))
                                    }
                                },
                                "appLeadEvent",
                                "message"
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Does nothing when there is no client or no stored channel. return@apply leaves only the
     * lambda.
     */
    fun unsubscribe() {
        client?.apply {
            if (channelName.isNullOrEmpty()) return@apply
            with(Timber.tag(PUSHER_MANAGER_TAG)) {
                d("---------------------------------------")
                d("*** Unsubscribe User...")
                d("---------------------------------------")
            }
            // Calls the client's unsubscribe(String), not this method. Open Observables are not
            // completed and simply stop receiving events. The client stays connected and
            // anonymousUserId is kept.
            unsubscribe(channelName)
            signedUserId = null
            channelName = null
        }
    }
}
