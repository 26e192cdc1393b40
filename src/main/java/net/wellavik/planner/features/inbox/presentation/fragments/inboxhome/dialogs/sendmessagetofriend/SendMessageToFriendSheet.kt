/*
 * Shows a bottom sheet that lists friends and passes the chosen friend's conversation URL to a
 * callback the caller sets. Once the view exists, the sheet observes the view model's state, wires
 * the cancel control and the list adapter, and then asks the view model to load friends. Loading
 * and Waiting states show the loading view, and a Content state holding a FriendList replaces the
 * adapter's rows. The view binding exists only between onCreateView and onDestroyView, so every
 * use of it goes through a nullable reference.
 */
package net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.wellavik.libraries.android.extensions.visibleIf
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.features.inbox.StringIds
import net.wellavik.planner.features.inbox.databinding.BottomSheetSendMessageToFriendBinding
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.adapter.FriendAdapter
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.model.FriendList
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModel
import net.wellavik.planner.features.inbox.presentation.fragments.inboxhome.dialogs.sendmessagetofriend.viewmodel.SendMessageToFriendViewModelApi
import net.wellavik.planner.ui.extensions.prepareBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SendMessageToFriendSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * The callback is held only in a field, not in arguments, so a sheet recreated by the
         * system comes back with no callback until its host sets onFriendSelected again, as
         * InboxHomeFragment does when its view is created.
         */
        fun newInstance(onFriendSelected: ((String) -> Unit)?): SendMessageToFriendSheet = SendMessageToFriendSheet().apply {
            this.onFriendSelected = onFriendSelected
        }
    }

    private val viewModel: SendMessageToFriendViewModelApi by viewModel<SendMessageToFriendViewModel>()

    var onFriendSelected: ((String) -> Unit)? = null

    /**
     * Null outside the view's lifetime; the observer and the helpers use safe calls, so a state
     * that arrives while there is no view does nothing.
     */
    private var binding: BottomSheetSendMessageToFriendBinding? = null

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setStyle(0, StringIds.stringId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetSendMessageToFriendBinding.inflate(inflater, container, false)

        return binding?.root!!
    }

    override fun onDestroyView() {
        // Cleared so that the fragment, which outlives its view, holds no reference to the
        // destroyed view hierarchy.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: updateAdapter can only reach a FriendAdapter after setupList has
        // installed it, and a Content state handled before then is dropped because the cast yields
        // null. loadFriends runs last, so the request starts only once both the observer and the
        // list are in place.
        observeViewModel()
        binding?.let { setupViews(it) }
        viewModel.loadFriends()
    }

    private fun setupViews(binding: BottomSheetSendMessageToFriendBinding) {
        setupCancelButton()
        prepareBottomSheet(binding.root, skipCollapsed = false)
        this.binding?.list?.let { setupList(it) }
    }

    private fun setupList(view: RecyclerView) {
        // Picking a friend passes its conversation URL to the callback and then dismisses the sheet.
        view.adapter = FriendAdapter { friend ->
            onFriendSelected?.invoke(friend.conversationUrl)
            dismiss()
        }
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this) { state ->
            binding?.loadingView?.visibleIf((state == ViewState.Loading || state is ViewState.Waiting))
            binding?.errorView?.hide()
            when (state) {
                is ViewState.Error<*> -> Unit
                is ViewState.MultipleErrors<*> -> Unit
                ViewState.Loading -> Unit
                is ViewState.Waiting -> Unit
                is ViewState.Content -> updateAdapter(state.value as? FriendList ?: return@observe)
            }
        }
    }

    private fun updateAdapter(friendList: FriendList) {
        (binding?.list?.adapter as? FriendAdapter)?.updateItems(friendList.friends)
    }

    private fun setupCancelButton() {
        // Tapping emptyText dismisses the sheet, as picking a friend does.
        binding?.emptyText?.setOnClickListener { dismiss() }
    }
}
