/*
 * Turns an ordered list of card key strings into home screen cards in a RecyclerView.
 * getItemViewType maps each key to a layout id, which also serves as the view type.
 * onCreateViewHolder inflates that layout and picks the matching view holder, handing it tracking
 * event names and screen flags from the config. Binding, retries and card selection go to the
 * CardActionHandler, while some holders report clicks by posting to the LiveData in output.
 * updateItems replaces the keys and the guest layer model together, so holders created after the
 * call get the new model.
 */
package net.wellavik.launcher.presentation.homescreen.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.homescreen.cards.factory.CardActionHandler
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.checklist.viewholder.CheckListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.deals.viewholder.DealsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.dresses.viewholder.DressesCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.model.GuestLayerCard
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlayer.viewholder.GuestLayerViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestlist.viewholder.GuestListCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.guestsapp.viewholder.GuestsAppCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.keepsearchingvendors.viewholder.KeepSearchingVendorsViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.myvendor.viewholder.VendorTeamViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.recommendedvendors.viewholder.RecommendedVendorsCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.registry.viewholder.CardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.review.viewholder.ReviewCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reviewapp.viewholder.ReviewAppViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.reward.viewholder.RewardCardViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.sharerealwedding.viewholder.ShareRealWeddingViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.shop.viewholder.ShopViewHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.toolsstats.viewholder.ToolsStatsCardHolder
import net.wellavik.launcher.presentation.homescreen.cards.factory.cards.websites.viewholder.WebsiteViewHolder

/**
 * Because this is a data class, equals and hashCode come from items, factory and config, so they
 * change as the contents of the mutable items list change.
 */
data class HomeScreenCardAdapter(
    private val items: MutableList<String> = mutableListOf(),
    private val factory: CardActionHandler,
    private val config: HomeScreenCardAdapterConfig
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created on first access. The vendor team and keep searching holders post to it from their
     * click callbacks, so observers of output see the same instance those callbacks use.
     */
    val output: HomeScreenCardAdapterOutput by lazy(::HomeScreenCardAdapterOutput)

    /**
     * Taken from the context of the first parent passed to onCreateViewHolder and reused for every
     * later inflation.
     */
    private var layoutInflater: LayoutInflater? = null
    /**
     * Set only by updateItems. It is null until that call, and null again when updateItems
     * receives null.
     */
    private var guestLayerModel: GuestLayerCard? = null

    override fun getItemCount() = items.size

    /**
     * The key at the position picks a layout id, which onCreateViewHolder inflates directly. For
     * example, keys ["tasks", "deals"] give checklistCard and dealsCard, and any key not listed
     * here gets defaultCard.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        "registry" -> LayoutIds.registryCard
        "myDresses" -> LayoutIds.dressesCard
        "guestList" -> LayoutIds.guestListCard
        "tasks" -> LayoutIds.checklistCard
        "deals" -> LayoutIds.dealsCard
        "downloadGuestApp" -> LayoutIds.guestsAppCard
        "website" -> LayoutIds.websiteCard
        "shop" -> LayoutIds.shopCard
        "reviewCard" -> LayoutIds.reviewAppCard
        "reviewVendor" -> LayoutIds.reviewVendorCard
        "vendorsManager" -> LayoutIds.vendorTeamCard
        "toolsStats" -> LayoutIds.toolsStatsCard
        "venueRecommendations" -> LayoutIds.recommendedVendorsCard
        "keepSearching" -> LayoutIds.keepSearchingVendorsCard
        "guestLayerCard" -> LayoutIds.guestLayerCard
        "shareRealWedding" -> LayoutIds.shareRealWeddingCard
        "contest" -> LayoutIds.rewardCard
        else -> LayoutIds.defaultCard
    }

    /**
     * The factory receives the holder but not the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        factory.bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (layoutInflater == null)
            layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the returned view itself. The parent
        // is still passed so the layout params are resolved against it.
        val view = layoutInflater!!.inflate(viewType, parent, false)

        // Any view type that matches no branch falls to the final else and gets a ShopViewHolder,
        // including defaultCard when it equals none of the listed ids.
        return when (viewType) {
            LayoutIds.rewardCard -> RewardCardViewHolder(
                view,
                config.trackingEvents.rewards,
                config.isRetina,
                config.isWideDensityScreen
            )
            LayoutIds.registryCard -> CardViewHolder(
                view,
                config.trackingEvents.registry,
                config.isRetina
            )
            LayoutIds.dressesCard -> DressesCardViewHolder(
                view,
                config.trackingEvents.dressesList,
                config.trackingEvents.dressClick
            )
            LayoutIds.guestListCard -> GuestListCardViewHolder(
                view,
                config.isRetina
            )
            // isUserLogged is set after construction, from the config the adapter was built with.
            LayoutIds.checklistCard -> CheckListCardViewHolder(
                view,
                completeChecklistTrackingEvent = config.trackingEvents.completeChecklist,
                checklistTrackingEvent = config.trackingEvents.checklist
            ).apply {
                isUserLogged = config.isUserLogged
            }

            LayoutIds.dealsCard -> DealsViewHolder(view, config.trackingEvents.dealOptIn)
            LayoutIds.guestsAppCard -> GuestsAppCardViewHolder(
                view,
                config.trackingEvents.downloadGuestApp,
                config.isRetina
            )
            LayoutIds.websiteCard -> WebsiteViewHolder(view, config.isRetina, config.trackingEvents.weddingWebsite)
            LayoutIds.shopCard -> ShopViewHolder(view, config.isRetina)
            // Both tools stats layouts share one holder type.
            LayoutIds.toolsStatsNewCard,
            LayoutIds.toolsStatsCard -> ToolsStatsCardHolder(
                view,
                config.trackingEvents.summaryClick,
                vendorsClickTrackingEvent = config.trackingEvents.vendorsSummary,
                budgetClickTrackingEvent = config.trackingEvents.budgetSummary,
                checklistClickTrackingEvent = config.trackingEvents.checklistSummary,
                guestsClickTrackingEvent = config.trackingEvents.guestsSummary
            )
            LayoutIds.shareRealWeddingCard -> ShareRealWeddingViewHolder(view)
            LayoutIds.reviewAppCard -> ReviewAppViewHolder(view)
            LayoutIds.reviewVendorCard -> ReviewCardViewHolder(view)
            // Clicks on this card go back out through output. The first callback posts true to
            // openVendorSearch, and the second posts the tapped item to openVendorTeamItem.
            // postValue can be called from any thread, and only the last value posted before the
            // main thread dispatches is delivered.
            LayoutIds.vendorTeamCard -> VendorTeamViewHolder(
                view,
                { output.openVendorSearch.postValue(true) },
                { item -> output.openVendorTeamItem.postValue(item) }
            )
            LayoutIds.recommendedVendorsCard -> RecommendedVendorsCardViewHolder(view, trackingEvent = config.trackingEvents.recommendationClick)
            // A category tap posts that category to openVendorSearchDialog for whoever observes
            // output.
            LayoutIds.keepSearchingVendorsCard -> KeepSearchingVendorsViewHolder(view,
                trackingEvent = config.trackingEvents.recommendationClick,
                onCategoryClick = { category -> output.openVendorSearchDialog.postValue(category) })
            // Receives the guestLayerModel held when this holder is created. A later reassignment
            // in updateItems does not change the reference this holder already got.
            LayoutIds.guestLayerCard -> GuestLayerViewHolder(view, guestLayerModel)
            else -> ShopViewHolder(view, config.isRetina)
        }
    }

    /**
     * The guest layer model is set before the keys are replaced, so holders created for the new
     * list receive it. The list is then cleared and refilled in place, keeping the MutableList
     * instance passed at construction, and the factory is asked to retry and then dismiss, in that
     * order.
     */
    fun updateItems(newItems: Iterable<String>, newGuestLayer: GuestLayerCard?) {
        guestLayerModel = newGuestLayer
        items.clear()
        items.addAll(newItems)
        factory.onRetry()
        factory.dismiss()
    }

    /**
     * Leaves items unchanged and hands the position to the factory's onCardSelected.
     */
    fun removeItem(position: Int) {
        factory.onCardSelected(position)
    }
}
