/*
 * Shows a full-screen dialog with analytics for one event. Once the view exists, onViewCreated
 * wires the header, the three list sections and the error retry, starts observing the view model's
 * state and requests the analytics. A Content state carrying EventAnalyticsResponse fills the
 * header and sections and then asks for event settings, while one carrying EventFormInfo toggles
 * the menu section. The settings button opens EventFormFragment, whose callbacks reload the
 * analytics and forward to the owner's callbacks.
 */
package net.wellavik.planner.multi.guestlist.presentation.fragments.analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.isVisible
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.base.classes.ErrorResponse
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libs.lib_tracking.utils.TrackingDebugFormatter
import net.wellavik.planner.multi.guestlist.R
import net.wellavik.planner.multi.guestlist.databinding.GuestListAnalyticsBinding
import net.wellavik.planner.multi.guestlist.presentation.commons.model.EventFormInfo
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GroupsInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.GuestStatsAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.adapters.MenuInfoAdapter
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.model.EventAnalyticsResponse
import net.wellavik.planner.multi.guestlist.presentation.fragments.analytics.viewmodel.AnalyticsViewModelContract
import net.wellavik.planner.multi.guestlist.presentation.fragments.event.form.EventFormFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EventAnalyticsFragment : DialogFragment() {

    /**
     * Read once, in setupViews, and copied into the header, so it must be set before the view is
     * created; a later assignment does not reach the header.
     */
    var onCloseClick: (() -> Unit)? = null

    /**
     * These three are invoked from the settings form's callbacks; while one is null, its event is
     * ignored.
     */
    var onFormSuccess: (() -> Unit)? = null
    var onFormCancel: (() -> Unit)? = null
    var onFormRefresh: (() -> Unit)? = null

    /**
     * Non-null only between onViewCreated and onDestroyView, which is why every view access goes
     * through binding?.
     */
    private var binding: GuestListAnalyticsBinding? = null

    /**
     * newInstance keeps this in the arguments, so analytics the system recreates still have it.
     */
    private val eventId: Int get() = requireArguments().getInt(EVENT_ID)
    /**
     * Resolved lazily on first access, in onViewCreated, from the id in the arguments.
     */
    private val viewModel: AnalyticsViewModelContract by inject { parametersOf(eventId) }
    private val guestStatsAdapter: GuestStatsAdapter by inject()
    private val groupsAdapter: GroupsInfoAdapter by inject()
    private val menuAdapter: MenuInfoAdapter by inject()

    companion object {
        private const val EVENT_ID = "eventId"

        // The id travels in the arguments Bundle rather than a constructor parameter, so eventId
        // can read it back with requireArguments.
        fun newInstance(eventId: Int): EventAnalyticsFragment =
            EventAnalyticsFragment().also {
                it.arguments = Bundle().apply { putInt(EVENT_ID, eventId) }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because a DialogFragment's style must be set before its dialog is
        // built.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_event_analytics, container, false)

    override fun onDestroyView() {
        // Cleared before super, so observer callbacks that arrive after the view is gone find a
        // null binding and skip their view updates.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GuestListAnalyticsBinding.bind(view)
        setupViews()
        observeViewModel()
        // The load is requested only after the adapters and the observer are in place.
        viewModel.loadEventAnalytics()
    }

    /**
     * Both payload types arrive as ViewState.Content, so each safe cast picks its own handler and
     * ignores any other value.
     */
    private fun handleContent(state: ViewState.Content<*>) {
        binding?.let {
            val eventAnalyticsResponse = (state.value as? EventAnalyticsResponse)

            eventAnalyticsResponse?.let { response ->
                bindAnalytics(response)
                // Each successful analytics bind triggers a settings request; the second cast
                // handles Content carrying EventFormInfo.
                viewModel.loadEventSettings()
            }

            (state.value as? EventFormInfo)?.let { eventFormInfo ->
                bindMenuVisibility(eventFormInfo)
            }
        }
    }

    private fun handleError(error: Throwable) {
        val isNoInternet = error is ErrorResponse.NoInternet
        // The flag passed is the opposite of isNoInternet, and the same flag decides which message
        // the error view shows.
        val errorMessage = TrackingDebugFormatter().format(
            !isNoInternet,
            "EventAnalyticsDialogFragment",
            null
        )
        binding?.errorView?.showMessage(isNoInternet, errorMessage)
    }

    private fun setupViews() {
        binding?.let {
            it.header.onCloseClick = onCloseClick
            it.header.onSettingsClick = ::showSettings

            it.firstSection.adapter = guestStatsAdapter
            // Guest stats and menu items are laid out two per row, while groups use a single
            // column.
            it.firstSection.layoutManager = GridLayoutManager(context, 2)

            it.secondSection.adapter = groupsAdapter
            it.secondSection.layoutManager = LinearLayoutManager(context)

            it.thirdSection.adapter = menuAdapter
            it.thirdSection.layoutManager = GridLayoutManager(context, 2)

            // Gives the error view the view model and this fragment, so its retry can reach the
            // load.
            it.errorView.attachRetryListener(viewModel, this)
        }
    }

    /**
     * The menu section's visibility follows isMenuEnabled from the event settings.
     */
    private fun bindMenuVisibility(eventFormInfo: EventFormInfo) = binding?.thirdSection?.isVisible(
        eventFormInfo.settings.isMenuEnabled
    )

    private fun bindAnalytics(responseModel: EventAnalyticsResponse) {
        binding?.let { binding ->
            binding.svContent.show()

            binding.header.apply {
                eventIconUrl = responseModel.iconUrl
                eventTitle = responseModel.title
                guestCount = responseModel.attendanceInfo.total
                attendingGuestCount = responseModel.attendanceInfo.attending
                declinedGuestCount = responseModel.attendanceInfo.declined
            }

            binding.firstSection.also {
                it.title = responseModel.guestStatsInfo.title
                guestStatsAdapter.setItems(responseModel.guestStatsInfo.itemList)
            }

            binding.secondSection.also {
                it.title = responseModel.groupsInfo.title
                groupsAdapter.setItems(responseModel.groupsInfo.itemList)
            }

            binding.thirdSection.also {
                it.title = responseModel.menuInfo.title
                menuAdapter.setItems(responseModel.menuInfo.itemList)
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // Observed with the fragment, not its view, as owner, so states can arrive while binding
        // is null.
        viewState.observe(this@EventAnalyticsFragment) { state ->
            binding?.loadingView?.isVisible(state is ViewState.Loading)
            binding?.errorView?.hide()

            when (state) {
                is ViewState.Content<*> -> handleContent(state)
                is ViewState.Error<*> -> handleError(state.error)
                else -> {}
            }
        }
    }

    private fun showSettings() {
        // The form gets the id directly through its constructor.
        EventFormFragment(eventId).also { form ->
            // A saved change reloads this screen's analytics and then tells the owner; a removed
            // event (the form dismissed) cancels.
            form.setOnSwitchChangedListener {
                viewModel.loadEventAnalytics()
                onFormSuccess?.invoke()
            }
            form.setOnDismissCallback { onFormCancel?.invoke() }
            // Adding an item reloads the analytics, then notifies the owner through onFormRefresh.
            form.onAddItemClicked = {
                viewModel.loadEventAnalytics()
                onFormRefresh?.invoke()
            }
        }.show(childFragmentManager, EventFormFragment::class.java.name)
    }
}
