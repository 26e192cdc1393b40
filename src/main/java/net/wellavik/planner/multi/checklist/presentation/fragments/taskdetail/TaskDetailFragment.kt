/*
 * Shows one checklist task in detail and turns taps on it into view-model calls, dialogs or link
 * events. onViewCreated wires the views first, then observes viewModel.viewState, then starts the
 * load. renderContent handles each Content emission by its TaskDetailState subtype, and
 * renderTaskAction handles each Error emission that carries a TaskDetailError. No URL is opened
 * here: openUrl and the vendor-search callbacks put URLs as ConsumableEvents on the shared
 * EventStreams bus. The host learns of results through the public callbacks and the position
 * field, and this class never assigns either of them.
 */
package net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.TimeUnit
import net.wellavik.core_navigation.navigation_structure.navigation.planner_deep_navigation.DeepNavigationPlanner
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.getMipmapDrawable
import net.wellavik.libraries.android.extensions.setEnabledState
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.libraries.base.extensions.formatDate
import net.wellavik.libraries.base.extensions.formatTimeString
import net.wellavik.libraries.base.extensions.toDate
import net.wellavik.libraries.lib_events.interfaces.EventStreams
import net.wellavik.libraries.lib_events.model.ConsumableEvent
import net.wellavik.launcher.commons.domain.managers.RemoteConfigManager
import net.wellavik.navigation_structure.interfaces.NavigationEntry
import net.wellavik.navigation_structure.navigation.deepnavigationcontroller.DeepNavigationController
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.VendorSearchDialogFragment
import net.wellavik.planner.multi.checklist.R
import net.wellavik.planner.multi.checklist.presentation.commons.models.Banner
import net.wellavik.planner.multi.checklist.presentation.commons.models.Budget
import net.wellavik.planner.multi.checklist.presentation.commons.models.Deal
import net.wellavik.planner.multi.checklist.presentation.commons.models.TaskDetail
import net.wellavik.planner.multi.checklist.presentation.commons.models.vendors.VendorCategory
import net.wellavik.planner.multi.checklist.presentation.fragments.addnewexpense.AddNewExpenseFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.addrelatedexpense.AddRelatedExpenseFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.managetask.ManageTaskFragment
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.ArticleAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.DealAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.RecommendedVendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.VendorAdapter
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.adapters.viewholders.RecommendedVendorViewHolder
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailError
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailResponse
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.model.TaskDetailState
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModel
import net.wellavik.planner.multi.checklist.presentation.fragments.taskdetail.viewmodel.TaskDetailViewModelImpl
import net.wellavik.planner.multi.checklist.presentation.views.ActionButtonView
import net.wellavik.planner.multi.checklist.presentation.views.BannerAccommodationView
import net.wellavik.planner.multi.checklist.presentation.views.BannerWebsiteView
import net.wellavik.planner.multi.checklist.presentation.views.PriceView
import net.wellavik.planner.multi.checklist.presentation.views.VendorInfoView
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.addAnimationWhenTapWithAction
import net.wellavik.planner.ui.extensions.addSpaceBetweenItems
import net.wellavik.planner.ui.extensions.animateStrike
import net.wellavik.planner.ui.extensions.buildAlertDialog
import net.wellavik.planner.ui.extensions.dpToPx
import net.wellavik.planner.ui.extensions.setSafeOnClickListener
import net.wellavik.planner.ui.extensions.showSnackbar
import net.wellavik.planner.ui.extensions.strikeText
import net.wellavik.planner.ui.fragments.selector.SelectorFragment
import net.wellavik.planner.ui.fragments.selector.SelectorItem
import net.wellavik.planner.ui.views.banners.BannerGenericView
import net.wellavik.planner.ui.views.check.CheckView
import net.wellavik.planner.ui.views.loading.CorporateLoadingView
import net.wellavik.planner.ui.views.recommendedvendor.RecommendedVendorView
import net.wellavik.planner.ui.views.simpleimagetext.SimpleImageTextView
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A tab page in the deep navigation structure, built through newInstance. Its public callbacks are
 * left for the host to set after construction.
 */
internal class TaskDetailFragment : Fragment(R.layout.fragment_task_detail), NavigationEntry,
    DeepNavigationController.TabLifecycleListener {

    companion object {

        /**
         * taskPosition and onTitleChanged are set as plain fields, not Bundle arguments. When the
         * system recreates the fragment they go back to 0 and null.
         */
        fun newInstance(position: Int, callback: ((String) -> Unit)?) = TaskDetailFragment().apply {
            taskPosition = position
            onTitleChanged = callback
        }
    }

    /**
     * Resolved through Koin on first access. In onViewCreated that happens no earlier than the
     * setPriority call, because the vendor-search callbacks only capture it.
     */
    private val viewModel: TaskDetailViewModel by lazy {
        getViewModel<TaskDetailViewModelImpl>()
    }

    /**
     * Each adapter is fetched from Koin on first use in setupViews. Its click listener is set
     * there before it is attached to its RecyclerView.
     */
    private val vendorAdapter by lazy {
        getKoin().get<VendorAdapter>()
    }

    private val articlesAdapter by lazy {
        getKoin().get<ArticleAdapter>()
    }

    private val recommendedVendorAdapter by lazy {
        getKoin().get<RecommendedVendorAdapter>()
    }

    private val dealsAdapter by lazy {
        getKoin().get<DealAdapter>()
    }

    /**
     * Shared event streams. messageEvents carries URLs to open, and visibilityEvents,
     * refreshEvents and enabledEvents carry true flags from this screen.
     */
    private val eventBus by lazy {
        getKoin().get<EventStreams>()
    }

    private val navigationPlanner by lazy {
        getKoin().get<DeepNavigationPlanner>()
    }

    /**
     * Sent to viewModel.setPriority before the first load. It is 0 unless newInstance set it.
     */
    private var taskPosition: Int = 0
    /**
     * Stays -1 until the host assigns it. It is only echoed back through onFailure and
     * onTaskUpdated.
     */
    var position: Int = -1
    private var onTitleChanged: ((String) -> Unit)? = null
    /**
     * Takes (position, task id). The id is null after a completion change from ItemState and is
     * viewModel.taskId after an edit saved in ManageTaskFragment.
     */
    var onTaskUpdated: ((Int, Int?) -> Unit)? = null
    var onFailure: ((Int) -> Unit)? = null
    /**
     * Null until renderTaskDetail runs. Until the first Detail state arrives, edit taps (ib_edit,
     * action_edit, due date, category) do nothing.
     */
    private var onActionClick: (() -> Unit)? = null
    /**
     * Invoked only for TaskDetailError.DetailNotFound.
     */
    var onDetailNotFound: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A vendor search the system recreated comes back without its callbacks; it gets them
        // again, as openVendorSearch gives them.
        (childFragmentManager.findFragmentByTag("vendor_search") as? VendorSearchDialogFragment)?.let {
            it.onTextSelected = { url -> eventBus.messageEvents.setValue(ConsumableEvent(url)) }
            it.onSearchSubmitted = { viewModel.onRefresh() }
            it.onPairSelected = { _, url -> eventBus.messageEvents.setValue(ConsumableEvent(url)) }
        }

        // The views and adapters must exist before observeViewState, because a state may be
        // delivered to the observer right away.
        setupViews()

        observeViewState()

        // The priority must be set before onReloadClicked so that the first load uses this tab's
        // position.
        viewModel.setPriority(taskPosition)

        viewModel.onReloadClicked()
    }

    /**
     * Posts true whatever value estado has.
     */
    override fun onVisibilityChanged(estado: Boolean) {
        super.onVisibilityChanged(estado)

        eventBus.visibilityEvents.postValue(ConsumableEvent(true))
    }

    /**
     * Binds toolbar, lists and click handlers once per view. Lookups through view? skip quietly
     * when an id is absent, while the requireView() lookups throw if the view is gone.
     */
    private fun setupViews() {
        view?.findViewById<MaterialToolbar?>(R.id.mtb_task_detail)?.run {
            setupToolbar(this)
        }

        // getDimension returns pixels as a float. toInt truncates, so 12.75 px becomes 12.
        val marginDecoration =
            resources.getDimension(R.dimen.checklist_divider_space_between_items).toInt()

        // Every vendor, article and recommended-vendor tap sends the item's URL through openUrl.
        vendorAdapter.onVendorClickListener = { vendor ->
            openUrl(vendor.url)
        }
        view?.findViewById<RecyclerView?>(R.id.rv_vendors)?.adapter = vendorAdapter
        view?.findViewById<RecyclerView?>(R.id.rv_vendors)
            ?.addSpaceBetweenItems(marginDecoration)

        // The deal is flagged checked locally and the whole list is redrawn before the view model
        // hears of it. The tick shows at once, whatever later comes back in UpdateDeals.
        dealsAdapter.onDealClickListener = { deal ->
            deal.isChecked = true
            dealsAdapter.notifyDataSetChanged()

            viewModel.setNote2(getString(R.string.tracking_checklist_detail_accept_deal))
            viewModel.onQuantityChanged(deal.dealId)
        }
        view?.findViewById<RecyclerView?>(R.id.rv_deals)?.adapter = dealsAdapter
        view?.findViewById<RecyclerView?>(R.id.rv_deals)
            ?.addSpaceBetweenItems(marginDecoration)

        articlesAdapter.onArticleClickListener = { article ->
            openUrl(article.link)
        }
        view?.findViewById<RecyclerView?>(R.id.rv_articles)?.adapter = articlesAdapter
        view?.findViewById<RecyclerView?>(R.id.rv_articles)
            ?.addSpaceBetweenItems(marginDecoration)

        recommendedVendorAdapter.onItemClickListener = { item ->
            openUrl(item.url)
        }
        view?.findViewById<RecyclerView?>(R.id.rv_recomended_vendors)?.adapter =
            recommendedVendorAdapter
        view?.findViewById<RecyclerView?>(R.id.rv_recomended_vendors)
            ?.addSpaceBetweenItems(marginDecoration)

        // Read once here. The same flag decides at 242 whether the toolbar menu is inflated, so
        // header and menu appear together. The old title and card show only when the flag is off.
        val newDesign = RemoteConfigManager.isNewTaskSummaryEnabled()
        view?.findViewById<LinearLayout?>(R.id.ll_header)?.setVisible(newDesign)
        view?.findViewById<TextView?>(R.id.tv_task_title)?.setVisible(!newDesign)
        view?.findViewById<View?>(R.id.mcv_item)?.setVisible(!newDesign)

        // Tracking text is sent before onEditClicked. The category list later comes back as
        // VendorCategoriesState.
        requireView().findViewById<SimpleImageTextView>(R.id.cl_add_vendor_category).setSafeOnClickListener {
            viewModel.setNote2(getString(R.string.tracking_checklist_detail_add_vendor))
            viewModel.onEditClicked()
        }

        requireView().findViewById<SimpleImageTextView>(R.id.cl_add_related_expense).setSafeOnClickListener {
            openAddRelatedExpense()
        }

        view?.findViewById<ImageButton?>(R.id.ib_edit)?.setSafeOnClickListener {
            onActionClick?.invoke()
        }

        // Deleting always goes through a confirmation dialog first.
        requireView().findViewById<ImageButton>(R.id.ib_delete_task).setSafeOnClickListener {
            confirmDeleteItem()
        }
    }

    /**
     * Back navigation goes to handleBackClick. Edit and delete from the menu reuse the same
     * handlers as the ib_edit and ib_delete_task buttons.
     */
    private fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                handleBackClick()
            }

            // Returns true to consume only the two known items. Any other item is left to default
            // handling.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_edit -> {
                        onActionClick?.invoke()
                        true
                    }
                    R.id.action_delete -> {
                        confirmDeleteItem()
                        true
                    }
                    else -> false
                }
            }

            // Without the flag no menu is inflated, so only the image buttons offer edit and
            // delete.
            if (RemoteConfigManager.isNewTaskSummaryEnabled()) {
                inflateMenu(R.menu.menu_task_detail)
            }
        }

        // A tap on the toolbar body scrolls the content back to its top.
        toolbar.setSafeOnClickListener {
            requireView().findViewById<ScrollView>(R.id.sv_content).scrollTo(0, 0)
        }
    }

    /**
     * Bound to viewLifecycleOwner so the observer stops with the view.
     */
    private fun observeViewState() {
        // On every emission, the loader, check enabling and actions row are updated before the
        // state-specific rendering. The latter two read viewModel.isCompleted(), not the emitted
        // state.
        viewModel.viewState.observe(
            viewLifecycleOwner,
            Observer { state ->
                view?.findViewById<CorporateLoadingView?>(R.id.manage_task_loading)
                    ?.setVisible(state is ViewState.Loading)

                view?.findViewById<CheckView?>(R.id.cv_item)
                    ?.setEnabledState(viewModel.isCompleted())

                view?.findViewById<LinearLayout?>(R.id.ll_actions)
                    ?.setVisible(viewModel.isCompleted())

                // Errors whose payload is not a TaskDetailError are ignored.
                if (state is ViewState.Error<*>) {
                    (state.error as? TaskDetailError)?.run {
                        renderTaskAction(this)
                    }
                } else if (state is ViewState.Content<*>) {
                    renderContent(state)
                }
            }
        )
    }

    /**
     * Dispatches on the TaskDetailState held by a Content emission. States not listed fall through
     * to the empty else branch.
     */
    private fun renderContent(content: ViewState.Content<*>) {
        when (val state = content.value) {
            is TaskDetailState.LoadingState, TaskDetailState.SuccessState -> {
                viewModel.onReloadClicked()
            }

            is TaskDetailState.FailureState -> {
                // Navigates back first, then reports the failure with this tab's position.
                handleBackClick()

                onFailure?.invoke(position)
            }

            is TaskDetailState.Detail -> {
                // Sections render in a fixed order. renderTaskDetail goes first, so onActionClick
                // and the title exist before the others run.
                state.detail.let { detail ->
                    renderTaskDetail(detail.taskDetail)
                    renderRelatedVendorCategory(detail.relatedVendorCategory)
                    renderBudget(detail.relatedBudget)
                    renderSavedVendors(detail.savedVendors)
                    renderRecommendedVendors(detail.recommendedVendors)
                    renderArticles(detail.relatedArticles)
                    renderSearchMultileadVendors(detail.searchMultileadVendors)

                    // A null title is passed on as an empty string.
                    onTitleChanged?.invoke(viewModel.getTaskTitle().orEmpty())
                }
            }

            is TaskDetailState.WaitingTaskStatus -> {
                // While a status change is pending, the action text keeps its current color and
                // loses its click listener, so repeat taps cannot fire. renderCompletedState
                // installs the listener again.
                view?.findViewById<AppCompatTextView?>(R.id.atv_action_check)?.let {
                    view?.findViewById<AppCompatTextView?>(
                        R.id.atv_action_check
                    )?.currentTextColor?.let { color -> it.setTextColor(color) }
                    it.setOnClickListener(null)
                }

                // The check view's listener is also removed for the wait.
                view?.findViewById<CheckView?>(R.id.cv_item)?.let { checkView ->
                    if (state.toCompleted != checkView.checked) {
                        checkView.updateChecked(state.toCompleted)
                        view?.findViewById<TextView?>(R.id.tv_task_title_header)
                            ?.animateStrike(state.toCompleted)
                    }

                    checkView.setOnClickListener(null)
                }
            }

            is TaskDetailState.ItemState -> {
                (content.value as? TaskDetailState.ItemState)?.run {
                    // Reports the change with a null id, then redraws the check and action button
                    // for the new value.
                    onTaskUpdated?.invoke(position, null)
                    renderCompletedState(completed)
                }
            }

            is TaskDetailState.VendorCategoriesState -> {
                (content.value as? TaskDetailState.VendorCategoriesState)?.run {
                    categories.let {
                        openVendorCategorySelector(it)
                    }
                }
            }

            is TaskDetailState.UpdateDeals -> {
                // The UpdateDeals case also toggles the empty-deals placeholder. updateDeals alone
                // only toggles the container.
                val state = (content.value as TaskDetailState.UpdateDeals)

                updateDeals(state.deals)
                view?.findViewById<View?>(R.id.v_deals_empty)
                    ?.setVisible(state.deals.isEmpty())
            }

            else -> Unit
        }
    }

    /**
     * Maps each error to UI. Apart from DetailNotFound and the rollback in StatusNotChanged, every
     * case shows an error snackbar.
     */
    private fun renderTaskAction(state: TaskDetailError) {
        when (state) {
            is TaskDetailError.DetailNotFound -> {
                onDetailNotFound?.invoke()
            }

            is TaskDetailError.StatusNotChanged -> {
                // Redraws the completion value carried by the error, undoing the optimistic check,
                // before the snackbar shows.
                renderCompletedState(state.completed)

                showSnackbar(R.string.message_task_status_updated_error)
            }

            is TaskDetailError.TaskNotDeleted -> {
                showSnackbar(R.string.message_task_delete_error)
            }

            is TaskDetailError.NoteNotAdded -> {
                showSnackbar(R.string.message_task_note_add_error)
            }

            is TaskDetailError.NoteNotDeleted -> {
                showSnackbar(R.string.message_task_note_delete_error)
            }

            is TaskDetailError.BudgetNotLinked -> {
                showSnackbar(R.string.message_task_budget_add_error)
            }

            is TaskDetailError.BudgetNotUnlinked -> {
                showSnackbar(R.string.message_task_budget_delete_error)
            }

            is TaskDetailError.CategoryNotLinked -> {
                showSnackbar(R.string.message_task_category_add_error)
            }

            is TaskDetailError.CategoryNotUnlinked -> {
                showSnackbar(R.string.message_task_category_delete_error)
            }

            is TaskDetailError.DealNotSubscribed -> {
                showSnackbar(R.string.message_task_deal_add_error)
            }
        }
    }

    /**
     * Fills the main task card from one TaskDetail and picks which vendor and budget sections are
     * visible.
     */
    private fun renderTaskDetail(taskDetail: TaskDetail) {
        // The lambda captures this taskDetail, so editing always opens with the data of the latest
        // Detail state.
        onActionClick = {
            openEditTask(taskDetail)
        }

        view?.findViewById<TextView?>(R.id.tv_task_title_header)?.text =
            taskDetail.title

        view?.findViewById<TextView?>(R.id.tv_task_title)?.text =
            taskDetail.title

        // Links tapped inside the description are posted on messageEvents like any other URL.
        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_detail)
            ?.setTextWithUrlClick(taskDetail.description) { url ->
                eventBus.messageEvents.postValue(ConsumableEvent(url))
            }
        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_detail)
            ?.setVisible(taskDetail.description.isNotEmpty())

        // date is in seconds. A positive value is formatted as a date, and 0 or below falls back
        // to the period text. For example, date 0 shows taskDetail.period.text.
        val dueDateSeconds = taskDetail.date
        val dueDate = if (dueDateSeconds > 0) {
            dueDateSeconds.toDate(TimeUnit.SECONDS).formatDate(1)
        } else {
            taskDetail.period.text
        }
        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_due_date)?.text =
            dueDate

        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_due_date)
            ?.setSafeOnClickListener {
                onActionClick?.invoke()
            }

        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_category)?.text =
            taskDetail.category.text

        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_category)
            ?.setSafeOnClickListener {
                onActionClick?.invoke()
            }

        // An empty note shows the label_add_notes placeholder in its place.
        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_notes)?.text =
            taskDetail.note.takeIf { it.isNotEmpty() }
                ?: context?.getString(R.string.label_add_notes)

        // The chip background appears only behind a real note. The placeholder gets a transparent
        // background.
        context?.run {
            view?.findViewById<SimpleImageTextView?>(R.id.itv_task_notes)
                ?.textBackgroundColor = (
                    getColorCompat(
                        if (taskDetail.note.isNotEmpty()) {
                            R.color.chip_background
                        } else {
                            android.R.color.transparent
                        }
                    )
                )
        }

        view?.findViewById<SimpleImageTextView?>(R.id.itv_task_notes)?.setSafeOnClickListener {
            openNoteDialog()
        }

        // The vendor category state chooses one of three views: the add button for BUTTON, the
        // category card for CATEGORY, or the vendor card for VENDOR.
        view?.findViewById<SimpleImageTextView?>(R.id.cl_add_vendor_category)?.setVisible(
            taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.BUTTON
        )

        view?.findViewById<View?>(R.id.ll_vendor_category_card)?.setVisible(
            taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.CATEGORY
        )

        view?.findViewById<View?>(R.id.ll_vendor_card)?.setVisible(
            taskDetail.relatedVendorCategoryState == TaskDetail.VendorCategoryState.VENDOR
        )

        // The budget state chooses between the add-expense button (BUTTON) and the budget card
        // (CATEGORY).
        view?.findViewById<SimpleImageTextView?>(R.id.cl_add_related_expense)?.setVisible(
            taskDetail.relatedBudgetState == TaskDetail.BudgetState.BUTTON
        )

        view?.findViewById<View?>(R.id.ll_budget_card)?.setVisible(
            taskDetail.relatedBudgetState == TaskDetail.BudgetState.CATEGORY
        )

        renderBanner(taskDetail.banner)

        // Runs after the title text is set at 399, because the strike length is taken from that
        // text.
        renderCompletedState(taskDetail.isCompleted)
    }

    /**
     * Checks banner.value against each subtype. Every branch except Deals replaces the content of
     * fl_banner. Deals fills the deals section instead.
     */
    private fun renderBanner(banner: Banner) {
        (banner.value as? Banner.Generic)?.run {
            addGenericBanner(this)
        }
        (banner.value as? Banner.Button)?.run {
            addButtonBanner(this)
        }
        (banner.value as? Banner.Website)?.run {
            addWebsiteBanner(this)
        }
        (banner.value as? Banner.Accommodation)?.run {
            addAccommodationBanner(this)
        }
        (banner.value as? Banner.Deals)?.run {
            addDealsBanner(this)
        }
        (banner.value as? Banner.None)?.run {
            setBannerView(null)
        }
    }

    /**
     * Builds the accommodation banner. Check-in and check-out pass through formatTimeString, and
     * the button URL is opened on tap. Nothing renders while context is null.
     */
    private fun addAccommodationBanner(banner: Banner.Accommodation) {
        context?.run {
            val bannerView = BannerAccommodationView(this).apply {
                title = banner.title
                description = banner.subtitle
                zipCode = banner.zipCode
                checkIn = banner.checkIn.formatTimeString()
                checkOut = banner.checkOut.formatTimeString()
                buttonText = banner.button.title
                buttonUrl = banner.button.url
                buttonClicked = { url ->
                    openUrl(url)
                }
            }

            setBannerView(bannerView)
        }
    }

    /**
     * Generic banner: title, subtitle, main image, subtitle image and one button whose URL goes to
     * openUrl.
     */
    private fun addGenericBanner(banner: Banner.Generic) {
        context?.run {
            val bannerView = BannerGenericView(this).apply {
                title = banner.title
                description = banner.subtitle
                imageUrl = banner.image.url
                descriptionImageUrl = banner.subtitleImage
                buttonText = banner.button.title
                buttonUrl = banner.button.url
                bannerClicked = { url ->
                    openUrl(url)
                }
            }

            setBannerView(bannerView)
        }
    }

    /**
     * Website banner: title, image and one button.
     */
    private fun addWebsiteBanner(banner: Banner.Website) {
        context?.run {
            val bannerView = BannerWebsiteView(this).apply {
                title = banner.title
                imageUrl = banner.imageUrl
                buttonText = banner.button.title
                buttonUrl = banner.button.url
                bannerClicked = { url ->
                    openUrl(url)
                }
            }

            setBannerView(bannerView)
        }
    }

    /**
     * A banner made of only a button labelled with the banner title.
     */
    private fun addButtonBanner(banner: Banner.Button) {
        context?.run {
            val bannerView = ActionButtonView(this).apply {
                text = banner.title
                buttonUrl = banner.url
                buttonClicked = { url ->
                    openUrl(url)
                }
            }

            setBannerView(bannerView)
        }
    }

    /**
     * Fills the deals header and its view-all link. The link sends a tracking note before opening
     * its URL.
     */
    private fun addDealsBanner(banner: Banner.Deals) {
        view?.findViewById<TextView?>(R.id.tv_title_deal)?.text = banner.title
        view?.findViewById<TextView?>(R.id.tv_url_deal_list)?.run {
            text = banner.link.title
            setSafeOnClickListener {
                viewModel.setNote2(getString(R.string.tracking_checklist_detail_view_all_deals))
                openUrl(banner.link.url)
            }
        }

        updateDeals(banner.deals)
    }

    /**
     * Clears fl_banner and shows it only when a view is given. null hides it.
     */
    private fun setBannerView(bannerView: View?) {
        view?.findViewById<FrameLayout?>(R.id.fl_banner)?.run {
            removeAllViews()
            setVisible(bannerView != null)

            if (bannerView != null) {
                addView(bannerView)
            }
        }
    }

    /**
     * Shared by the deals banner and the UpdateDeals state. An empty list hides the whole deal
     * container.
     */
    private fun updateDeals(deals: List<Deal>) {
        dealsAdapter.replaceItems(deals)
        view?.findViewById<View?>(R.id.ll_deal_container)?.setVisible(deals.isNotEmpty())
    }

    /**
     * One listener is shared by the check view and the action text. completed is captured at
     * render time, so a tap acts on the value from the last render. Not completed calls
     * onConfirmClicked, setNote2 and onShareClicked in that order. Completed calls onScreenShown.
     */
    private fun renderCompletedState(completed: Boolean) {
        val onClickListener = View.OnClickListener {
            if (!completed) {
                viewModel.onConfirmClicked()
                viewModel.setNote2(getString(R.string.tracking_checklist_detail_item_completed))
                viewModel.onShareClicked()
            } else if (completed) {
                viewModel.onScreenShown()
            }
        }

        view?.findViewById<CheckView?>(R.id.cv_item)?.let { checkView ->
            checkView.setOnClickListener(onClickListener)
            checkView.updateChecked(completed, false)

            // Strikes the whole title when completed and none otherwise. For example, a
            // 10-character title gets strikeText(10) when completed and strikeText(0) when not.
            view?.findViewById<TextView?>(R.id.tv_task_title_header)?.let { titleView ->
                titleView.strikeText(titleView.text.length.takeIf { completed } ?: 0)
            }
        }

        // The action text mirrors the state. Completed gives the secondary_surface color and the
        // mark_uncompleted label. Not completed gives the primary color and the mark_completed
        // label.
        view?.findViewById<AppCompatTextView?>(R.id.atv_action_check)?.let { checkView ->
            checkView.setOnClickListener(onClickListener)
            checkView.isSelected = completed

            val colorRes = if (completed) {
                R.color.secondary_surface
            } else {
                R.color.primary
            }
            val color = checkView.context.getColorCompat(colorRes)

            checkView.setTextColor(color)
            // Tints every compound drawable with the text color. Unset drawable slots are null and
            // are skipped.
            checkView.compoundDrawables.forEach { drawable ->
                drawable?.setTint(color)
            }

            checkView.text = if (completed) {
                checkView.context.getString(R.string.action_task_mark_uncompleted)
            } else {
                checkView.context.getString(R.string.action_task_mark_completed)
            }
        }
    }

    /**
     * Fills the budget card. Its title's action view asks for confirmation, then calls
     * viewModel.onSaveClicked.
     */
    private fun renderBudget(budget: Budget) {
        view?.findViewById<SimpleImageTextView?>(R.id.itv_budget_title)?.run {
            text = budget.category
            getActionView().setSafeOnClickListener {
                confirmSave()
            }
        }

        view?.findViewById<PriceView?>(R.id.pv_estimated_cost)?.run {
            title = budget.estimatedCost.title
            value = budget.estimatedCost.price
        }

        view?.findViewById<PriceView?>(R.id.pv_paid)?.run {
            title = budget.paid.title
            value = budget.paid.price
        }
    }

    /**
     * Fills both the vendor card and the category card from one RelatedVendorCategory. Visibility
     * was already decided in renderTaskDetail.
     */
    private fun renderRelatedVendorCategory(relatedVendorCategory: TaskDetailResponse.RelatedVendorCategory) {
        val vendorCard = view?.findViewById<VendorInfoView?>(R.id.vendor_card)

        // For example, rate 450 becomes rating 4.5, rate 0 becomes 0.0, and rate -1 becomes null.
        vendorCard?.run {
            imageUrl = relatedVendorCategory.vendor.imageUrl
            name = relatedVendorCategory.vendor.name
            location = relatedVendorCategory.vendor.location
            numOfReviews = relatedVendorCategory.vendor.numOfReviews
            // Negative ratings mean "no rating"; the rest comes in hundredths
            rating = (
                relatedVendorCategory.vendor.rate.takeIf { it >= 0 }?.toFloat()?.let { it / 100 }
            )
        }

        view?.findViewById<MaterialCardView?>(R.id.mcv_get_vendors)?.addAnimationWhenTapWithAction {
            openUrl(relatedVendorCategory.vendor.url)
        }

        // With an empty button URL, no tap action is attached to the category card here.
        relatedVendorCategory.buttonLink.url.takeIf { it.isNotEmpty() }?.let { buttonUrl ->
            view?.findViewById<MaterialCardView?>(R.id.mcv_get_vendor_category)?.addAnimationWhenTapWithAction {
                openUrl(buttonUrl)
            }
        }

        // Both cards contain an itv_card_title, so each lookup is scoped to its own container.
        // Both titles ask confirmDiscard.
        view?.findViewById<View?>(R.id.ll_vendor_card)?.findViewById<SimpleImageTextView?>(
            R.id.itv_card_title
        )?.run {
            text = relatedVendorCategory.boxTitle
            getActionView().setSafeOnClickListener {
                confirmDiscard()
            }
        }

        view?.findViewById<View?>(R.id.ll_vendor_category_card)
            ?.findViewById<SimpleImageTextView?>(R.id.itv_card_title)?.run {
                text = relatedVendorCategory.boxTitle
                getActionView().setSafeOnClickListener {
                    confirmDiscard()
                }
            }

        view?.findViewById<TextView?>(R.id.tv_subtitle_vendor_category)?.text =
            relatedVendorCategory.boxSubtitle

        view?.findViewById<TextView?>(R.id.tv_button_r_vendor)?.text =
            relatedVendorCategory.buttonLink.title

        // Builds a VendorSearchCategory from the related category and opens the vendor search
        // after sending a tracking note.
        view?.findViewById<MaterialCardView?>(R.id.mcv_suggested)?.setSafeOnClickListener {
            viewModel.setNote2(getString(R.string.tracking_checklist_detail_add_hired_vendor))

            val item = VendorSearchCategory(
                categoryId = relatedVendorCategory.id,
                name = relatedVendorCategory.title,
                icon = relatedVendorCategory.iconName,
                url = relatedVendorCategory.buttonLink.url
            )
            openVendorSearch(item)
        }
    }

    /**
     * The section hides when the list is empty, but the adapter is still given the empty list.
     */
    private fun renderSavedVendors(savedVendors: TaskDetailResponse.SavedVendors) {
        view?.findViewById<View?>(R.id.ll_vendor_container)
            ?.setVisible(savedVendors.vendors.isNotEmpty())

        view?.findViewById<TextView?>(R.id.tv_vendor_title)?.text =
            savedVendors.title
        view?.findViewById<TextView?>(R.id.tv_vendor_see_more)?.run {
            text = savedVendors.link.title
            setSafeOnClickListener {
                openUrl(savedVendors.link.url)
            }
        }

        vendorAdapter.replaceItems(savedVendors.vendors)
    }

    /**
     * Hides the section when there are no items. One item is shown as a standalone card, and any
     * other count is shown as a list.
     */
    private fun renderRecommendedVendors(recommendedVendors: TaskDetailResponse.RecommendedVendors) {
        view?.findViewById<View?>(R.id.ll_recommended_vendor_container)
            ?.setVisible(recommendedVendors.items.isNotEmpty())

        view?.findViewById<TextView?>(R.id.tv_recommended_vendors_title)?.text =
            recommendedVendors.title

        view?.findViewById<TextView?>(R.id.tv_recommended_vendors_subtitle)?.run {
            setVisible(recommendedVendors.subtitle.isNotEmpty())
            text = recommendedVendors.subtitle
        }

        view?.findViewById<TextView?>(R.id.btn_recommended_vendors_link)
            ?.setSafeOnClickListener {
                openUrl(recommendedVendors.button.url)
            }

        // For example, 3 items show the list and hide the card, and 1 item does the opposite. With
        // 0 items the list flag is on, but the container at 737 is hidden.
        view?.findViewById<RecyclerView?>(R.id.rv_recomended_vendors)
            ?.setVisible(recommendedVendors.items.size != 1)

        val rvTaskDetailRecommendedVendor =
            view?.findViewById<RecommendedVendorView?>(R.id.v_single_recommended_vendor)

        rvTaskDetailRecommendedVendor?.setVisible(recommendedVendors.items.size == 1)

        // A single vendor is shown as a standalone card instead of a one-item list
        if (recommendedVendors.items.size == 1) {
            // The !! throws if the layout has no v_single_recommended_vendor. The view holder is
            // used only to bind the item into that standalone view.
            RecommendedVendorViewHolder(rvTaskDetailRecommendedVendor!!).bindVendor(recommendedVendors.items.first())

            rvTaskDetailRecommendedVendor.addAnimationWhenTapWithAction {
                openUrl(recommendedVendors.items.first().url)
            }
        } else {
            recommendedVendorAdapter.replaceItems(recommendedVendors.items)
            // Returns to the first item after the list is replaced.
            requireView().findViewById<RecyclerView>(R.id.rv_recomended_vendors)
                .scrollToPosition(0)
        }
    }

    /**
     * Same pattern as saved vendors: hidden when empty, and a see-all link opens viewAll.url.
     */
    private fun renderArticles(relatedArticles: TaskDetailResponse.RelatedArticles) {
        view?.findViewById<View?>(R.id.ll_article_container)
            ?.setVisible(relatedArticles.articles.isNotEmpty())

        view?.findViewById<TextView?>(R.id.tv_articles_title)?.text =
            relatedArticles.title
        view?.findViewById<TextView?>(R.id.tv_articles_see_more)?.setSafeOnClickListener {
            openUrl(relatedArticles.viewAll.url)
        }

        articlesAdapter.replaceItems(relatedArticles.articles)
    }

    /**
     * Rebuilt on every Detail. A banner is added only when the title is not empty, and the frame
     * is visible exactly when it holds a child.
     */
    private fun renderSearchMultileadVendors(vendors: TaskDetailResponse.SearchMultileadVendors) {
        view?.findViewById<FrameLayout?>(R.id.fl_container_requested_vendors)?.run {
            removeAllViews()
            if (vendors.title.isNotEmpty()) {
                addView(
                    BannerGenericView(context).apply {
                        setBackgroundColor(context.getColorCompat(R.color.secondary_surface))
                        title = vendors.title
                        imageUrl = vendors.imageUrl
                        buttonText = vendors.link.title
                        buttonUrl = vendors.link.url
                        bannerClicked = {
                            openUrl(it)
                        }
                    }
                )
            }

            setVisible(childCount > 0)
        }
    }

    /**
     * Back is handed to navigationPlanner rather than the fragment manager. Used by the toolbar
     * and by FailureState.
     */
    private fun handleBackClick() {
        navigationPlanner.updateCurrentEntry(true)
    }

    /**
     * Reached only when the related-expense sheet is closed. A null budget id from the new-expense
     * sheet is ignored.
     */
    private fun openAddExpense() {
        val addExpense = AddNewExpenseFragment().apply {
            onBudgetSelected = { budgetId ->
                budgetId?.let { viewModel.onTaskSelected(it) }
            }
        }
        addExpense.onDismissed = {
            addExpense.dismiss()
        }

        addExpense.show(childFragmentManager.beginTransaction(), "ADD_NEW_EXPENSE_FRAGMENT")
    }

    /**
     * Closing this sheet opens the new-expense sheet instead, and a picked budget id goes to
     * viewModel.onTaskSelected.
     */
    private fun openAddRelatedExpense() {
        viewModel.setNote2(getString(R.string.tracking_checklist_detail_add_rel_expense))

        val addExpense = AddRelatedExpenseFragment.newInstance().apply {
            onCloseCallback = {
                openAddExpense()
            }
            onItemSelected = { budgetId ->
                viewModel.onTaskSelected(budgetId)
            }
        }

        addExpense.show(childFragmentManager.beginTransaction(), addExpense::class.java.simpleName)
    }

    /**
     * After a saved edit, the host gets the position and the current task id, and then the view
     * model refreshes.
     */
    private fun openEditTask(taskDetail: TaskDetail) {
        viewModel.setNote2(getString(R.string.tracking_checklist_detail_item_edited))

        val manageTask = ManageTaskFragment.newInstance(taskDetail)
        manageTask.setOnTaskUpdated {
            onTaskUpdated?.invoke(position, viewModel.taskId)

            viewModel.onRefresh()
        }
        manageTask.show(childFragmentManager, ManageTaskFragment::class.java.simpleName)
    }

    /**
     * Every link on this screen leaves through this single event rather than being opened here.
     */
    private fun openUrl(url: String) {
        val event = ConsumableEvent(url)

        eventBus.messageEvents.postValue(event)
    }

    /**
     * The tag must stay "vendor_search". onViewCreated looks it up to give the same three
     * callbacks back to a recreated dialog.
     */
    private fun openVendorSearch(item: VendorSearchCategory) {
        val view = VendorSearchDialogFragment.create(
            vendorSearchCategory = item,
            titleRes = R.string.related_vendor_label_searchlead,
            subtitleRes = R.string.related_vendor_label_searchlead_location,
            primaryHintRes = R.string.related_vendor_label_searchlead_hinttitle,
            secondaryHintRes = R.string.related_vendor_label_searchlead_hintdescription,
            isExpanded = true,
            showKeyboard = true,
            onTextSelected = { url ->
                eventBus.messageEvents.setValue(ConsumableEvent(url))
            },
            onSearchSubmitted = {
                viewModel.onRefresh()
            },
            onPairSelected = { _, url ->
                eventBus.messageEvents.setValue(ConsumableEvent(url))
            }
        )
        view.show(childFragmentManager.beginTransaction(), "vendor_search")
    }

    /**
     * The selector items are built in list order, so index which maps back to list[which]. An
     * index at or past the end is ignored. For example, with 3 categories, which = 3 does nothing.
     */
    private fun openVendorCategorySelector(list: List<VendorCategory>) {
        val selectorItems = list.map { item ->
            SelectorItem.Item(
                title = item.title,
                imageDrawable = context?.getMipmapDrawable(item.iconName)
            )
        }
        val vendorSelector = SelectorFragment.newInstance(
            getString(R.string.checklist_add_vendor_category_title),
            selectorItems
        )
        // The selected category's id goes to viewModel.onOptionSelected.
        vendorSelector.selectionListener = { which ->
            this.takeIf { which < list.size }?.run {
                viewModel.onOptionSelected(list[which].categoryId)
            }
        }

        vendorSelector.show(
            childFragmentManager.beginTransaction(),
            vendorSelector::class.java.simpleName
        )
    }

    /**
     * Opens a multi-line note editor prefilled with the note from the latest Detail state.
     */
    private fun openNoteDialog() {
        context?.run {
            // currentNote is null unless the last emission is Content holding a Detail. In that
            // case the field starts empty and the dialog counts as adding a note.
            val currentNote = (viewModel.viewState.value as? ViewState.Content<*>)?.value
                ?.let {
                    it as? TaskDetailState.Detail
                }?.detail?.taskDetail?.note

            val editNotes = EditText(this).apply {
                minLines = 6
                gravity = Gravity.TOP
                setText(currentNote)
                // Places the cursor after the existing text, or at 0 when there is none.
                setSelection(currentNote?.length ?: 0)
                setRawInputType(
                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                        InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                )
            }

            // Wraps the field to give it 16 dp side padding inside the dialog.
            val padding = FrameLayout(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
                addView(editNotes)
            }

            // Decides both the tracking text and whether the delete-note button is offered.
            val hasNote = !currentNote.isNullOrEmpty()

            val viewModelNote = getString(
                if (hasNote) {
                    R.string.tracking_checklist_detail_edit_note
                } else {
                    R.string.tracking_checklist_detail_add_note
                }
            )
            viewModel.setNote2(viewModelNote)

            // Save passes the trimmed text to viewModel.onNoteChanged. Cancel only closes.
            val alertDialog = buildAlertDialog(
                titleResId = R.string.label_title_notes,
                positiveButton = AlertDialogButton(
                    textRes = R.string.general_action_save,
                    clickListener = EditTextSaveListener(editNotes, this@TaskDetailFragment)
                ),
                negativeButton = AlertDialogButton(textRes = R.string.general_action_cancel)
            )
            alertDialog.setView(padding)

            if (hasNote) {
                // Only an existing note can be deleted. This path calls onDeleteClicked after its
                // tracking note.
                alertDialog.setNeutralButton(R.string.action_delete_note) { _, _ ->
                    viewModel.setNote2(getString(R.string.tracking_checklist_detail_delete_note))
                    viewModel.onDeleteClicked()
                }
            }

            val dialog = alertDialog.show()
            // Let the keyboard open for the note field
            dialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * The tracking note is sent when the dialog opens, even if the user then cancels. Confirming
     * calls viewModel.onCancelClicked.
     */
    private fun confirmDeleteItem() {
        viewModel.setNote2(getString(R.string.tracking_checklist_detail_item_deleted))

        context?.run {
            buildAlertDialog(
                titleResId = R.string.general_alert_title,
                messageResId = R.string.message_delete_alert,
                positiveButton = AlertDialogButton(
                    textRes = R.string.general_action_delete,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        viewModel.onCancelClicked()
                    }
                ),
                negativeButton = AlertDialogButton(
                    textRes = R.string.general_action_cancel,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            )?.show()
        }
    }

    /**
     * Shared by both vendor cards. Confirming calls viewModel.onBackClicked.
     */
    private fun confirmDiscard() {
        context?.run {
            buildAlertDialog(
                titleResId = R.string.general_alert_title,
                messageResId = R.string.message_discard_alert,
                positiveButton = AlertDialogButton(
                    textRes = R.string.general_action_confirm,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        viewModel.onBackClicked()
                    }
                ),
                negativeButton = AlertDialogButton(
                    textRes = R.string.general_action_cancel,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            )?.show()
        }
    }

    /**
     * Asked from the budget title's action view. Confirming calls viewModel.onSaveClicked.
     */
    private fun confirmSave() {
        context?.run {
            buildAlertDialog(
                titleResId = R.string.general_alert_title,
                messageResId = R.string.message_save_alert,
                positiveButton = AlertDialogButton(
                    textRes = R.string.general_action_confirm,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        viewModel.onSaveClicked()
                    }
                ),
                negativeButton = AlertDialogButton(
                    textRes = R.string.general_action_cancel,
                    clickListener = DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            )?.show()
        }
    }

    /**
     * Inside activity?.run, the named-argument call resolves to the Activity showSnackbar
     * extension, not to this method, so there is no recursion. Nothing shows without an activity.
     */
    private fun showSnackbar(@StringRes message: Int) {
        activity?.run {
            showSnackbar(
                titleResId = message,
                tintResId = R.color.error,
                callback = object : Snackbar.Callback() {
                    // Posts true on refreshEvents as soon as the snackbar appears.
                    override fun onShown(sb: Snackbar?) {
                        super.onShown(sb)

                        eventBus.refreshEvents.postValue(ConsumableEvent(true))
                    }

                    // Posts true on enabledEvents once the snackbar goes away, whatever the
                    // dismiss reason.
                    override fun onDismissed(sb: Snackbar?, event: Int) {
                        super.onDismissed(sb, event)

                        eventBus.enabledEvents.postValue(ConsumableEvent(true))
                    }
                },
                duration = Snackbar.LENGTH_LONG
            )
        }
    }

    /**
     * A named listener that reads the field only when Save is pressed. It keeps the fragment so it
     * can reach its private viewModel.
     */
    private class EditTextSaveListener(
        private val editNotes: EditText,
        private val taskDetailFragment: TaskDetailFragment
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface?, which: Int) {
            // Surrounding whitespace is trimmed. For example, "  buy rings \n" is saved as "buy
            // rings", and a blank field is saved as "".
            val notesText = editNotes.text?.trim().toString()
            taskDetailFragment.viewModel.onNoteChanged(notesText)
            dialogInterface?.dismiss()
        }
    }
}
