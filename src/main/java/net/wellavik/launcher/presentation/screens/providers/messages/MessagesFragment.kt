/*
 * Hosts the vendor message list and acts as the view side of MessagesPresenter. onCreateView
 * inflates the layout, records the root container, resets the empty notice and creates the
 * presenter. onViewCreated then sets up the RecyclerView and, for a logged-in user, asks the
 * presenter to load. The presenter calls back through the ProvidersUiView methods to show the
 * list, the empty notice, loading and connection errors, and to update the header on the
 * ToolbarHost given in newInstance. The list is looked up from the current view on each use, so
 * calls made while there is no view leave it untouched.
 */
package net.wellavik.launcher.presentation.screens.providers.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.commons.legacycode.data.utils.UserSession
import net.wellavik.launcher.commons.utils.FeatureFlags
import net.wellavik.launcher.presentation.core.BaseToolbarFragment
import net.wellavik.launcher.presentation.core.NavigationCallbacks
import net.wellavik.launcher.presentation.core.ToolbarHost
import net.wellavik.launcher.presentation.screens.providers.MessagesView
import net.wellavik.launcher.presentation.screens.providers.ProvidersUiView
import net.wellavik.launcher.presentation.screens.providers.messages.adapter.MessageAdapter
import net.wellavik.launcher.tracking.utils.TrackingHelper
import net.wellavik.planner.ui.views.connectionerror.RetryListener
import org.koin.android.ext.android.inject
import uy.com.casamiento.launcher.R

class MessagesFragment : BaseToolbarFragment(), NavigationCallbacks, ProvidersUiView {

    /**
     * Created in onCreateView; setupRecyclerView hands it to the adapter, so onCreateView must run
     * before the list is set up.
     */
    var presenter: MessagesView? = null
    var adapter: MessageAdapter? = null
    var emptyView: EmptyMessagesView? = null
    val trackingUtils: TrackingHelper by inject()
    /**
     * Looked up on every access, and null whenever the fragment has no view.
     */
    private val rsMessageList: RecyclerView? get() = view?.findViewById(R.id.rsMessageList)

    companion object {
        fun newInstance(parent: ToolbarHost) =
            MessagesFragment().apply {
                // Every header, toolbar and offset call goes through host with ?. and does nothing
                // while it is null.
                host = parent
            }
    }

    override fun updateHeader(
        hasPendingMessage: Boolean,
        pendingMessageTitle: String,
        messageUrl: String
    ) {
        // Empty strings reach the host as null, so "" becomes null while "Offer" stays "Offer".
        host?.setPendingMessages(hasPendingMessage, pendingMessageTitle.ifEmpty { null }, messageUrl.ifEmpty { null })
    }

    /**
     * Makes the list visible; the presenter calls this first for every load result, both success
     * and error.
     */
    override fun showRetry() {
        val messageList: RecyclerView? = rsMessageList
        if (messageList != null) {
            messageList.visibility = View.VISIBLE
        }
    }

    override fun showSuccess() {
        // emptyView!! is safe here only because the null check comes first in the same expression
        // and the field is not touched from another thread. Messages arrived: the empty view goes.
        if (hostActivity != null && emptyView != null && emptyView!!.visibility == View.VISIBLE) emptyView!!.hideView()
    }

    /**
     * Reapplies the base toolbar title; the presenter calls this both for an empty result and
     * before showing messages.
     */
    override fun showEmptyState() {
        super.applyToolbarTitle(host?.toolbar)
    }

    override fun reload() {
        // Offsets the loading indicator below the toolbar, truncating its height, so 56.7f gives
        // 56; with no host the offset is 0.
        showLoadingWithMargins(0, host?.toolbarHeight?.toInt() ?: 0)
    }

    /**
     * Shows the empty notice; the presenter reaches this from showNoMessages.
     */
    override fun hideLoadingMore() {
        val activity = hostActivity
        if (activity != null) {
            if (emptyView == null) {
                // Built lazily on first use and attached to container by its own init, so it is
                // added once per view and then reused.
                emptyView = EmptyMessagesView(activity, container = container)
            }
            emptyView?.showView()
        }
    }

    override fun updateState(showError: Boolean, trackingInfo: String?) {
        // The presenter is passed as the retry listener, so a retry from the error view reaches
        // MessagesPresenter.onRetry, which reloads. The toolbar height falls back to 0 when there
        // is no host.
        showConnectionError(
            container,
            presenter as RetryListener,
            showError,
            host?.toolbar,
            0.0f,
            host?.toolbarHeight ?: 0.0f,
            trackingInfo.orEmpty()
        )
    }

    override fun showContent() {
        // Redraws every row after the presenter has replaced its message list.
        adapter?.notifyDataSetChanged()
    }

    /**
     * INVISIBLE hides the list but keeps its layout space, unlike GONE.
     */
    fun hideList() {
        val messageList: RecyclerView? = rsMessageList
        if (messageList != null) {
            messageList.visibility = View.INVISIBLE
        }
    }

    /**
     * Needs the view, so it must run after onCreateView. Each call builds a new adapter and adds
     * one more scroll listener.
     */
    fun setupRecyclerView() {
        adapter = MessageAdapter(presenter)
        val messageList: RecyclerView? = rsMessageList
        if (messageList != null) {
            messageList.setHasFixedSize(true)
        }
        val messageList2: RecyclerView? = rsMessageList
        if (messageList2 != null) {
            messageList2.layoutManager =
                LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        }
        if (!FeatureFlags.isScrollTrackingDisabled()) {
            val messageList3: RecyclerView? = rsMessageList
            if (messageList3 != null) {
                messageList3.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Forwards the total vertical scroll in pixels so the host can move its
                        // toolbar with the content.
                        val offset = recyclerView.computeVerticalScrollOffset()
                        host?.setToolbarOffset(offset)
                    }
                })
            }
        }
        val messageList4: RecyclerView? = rsMessageList
        if (messageList4 != null) {
            messageList4.setAdapter(adapter)
        }
    }

    /**
     * Drops the cached rows and reloads through the presenter's markAllRead.
     */
    fun retry() {
        presenter?.markAllRead()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_vendors_messages, container, false)
        // The empty notice and the connection error view are attached to this container.
        this.container = rootView.findViewById<ViewGroup>(R.id.rootView)
        // Reset so that a newly created view builds its own empty notice, instead of reusing one
        // attached to the old container.
        emptyView = null
        // A fresh presenter for each created view, wired to this fragment as its ProvidersUiView.
        presenter = MessagesPresenter(this, trackingUtils)
        return rootView
    }

    override fun onDestroy() {
        // Disposes any pending load before the fragment goes away, so late results are not
        // delivered to it.
        presenter?.onCleared()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
        // Only a logged-in user triggers a load; otherwise the list stays empty and the presenter
        // is not asked for data.
        if (UserSession.current().isLogged) presenter?.clearMessages()
    }

    fun initList() {
        setupRecyclerView()
    }

    override fun onResume2() {
        val messageList: RecyclerView? = rsMessageList
        // Each resume scrolls the list back to its first row.
        messageList?.smoothScrollToPosition(0)
    }
}
