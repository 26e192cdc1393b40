/*
 * Shows FilterGroup objects as an expandable RecyclerView with sticky headers. Each group is a
 * header row, and its visible children are the rows below it. Holders are chosen by integer view
 * types, 3 to 7 for groups and 8 to 13 for children, so the type methods, isGroup, isChild and
 * both create methods must agree. A header click on an expanded group first scrolls the group to
 * its header, then the library toggles it, and ExpandStateListener mirrors the result into
 * FilterGroup.isExpanded. Holders feed data-binding layouts, while the calendar holder and the
 * city search group also edit group children directly.
 */
package net.wellavik.launcher.presentation.vendors.filters.expanded.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.jay.widget.StickyHeaders
import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs
import kotlinx.android.extensions.LayoutContainer
import net.wellavik.domain.vendors.filters.FilterCitiesEntity
import net.wellavik.launcher.presentation.BR
import net.wellavik.launcher.presentation.ColorRes
import net.wellavik.launcher.presentation.DimenRes
import net.wellavik.launcher.presentation.LauncherStyles
import net.wellavik.launcher.presentation.LayoutIds
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.launcher.presentation.vendors.filters.expanded.ExpandedFiltersViewModel
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterExpandedChild.Visibility
import net.wellavik.launcher.presentation.vendors.filters.expanded.model.FilterGroup
import net.wellavik.libraries.android.extensions.getColorCompat
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard

/**
 * A null itemList becomes an empty ArrayList. viewModel is passed to the bindings as BR.viewModel,
 * and lifecycleOwner is set as the lifecycle owner on the bindings of most holders.
 */
class FilterExpandedAdapter(
    itemList: List<FilterGroup>?,
    val viewModel: ExpandedFiltersViewModel,
    val lifecycleOwner: LifecycleOwner)
    : MultiTypeExpandableRecyclerViewAdapter<FilterExpandedAdapter.GroupViewHolder, FilterExpandedAdapter.ItemViewHolder>(
    itemList ?: arrayListOf()
), StickyHeaders {

    /**
     * Assigned in onAttachedToRecyclerView. Header clicks, the city touch listener and the city
     * text watcher all use it, so none of them may run before the adapter is attached.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Set on the first onCreateGroupViewHolder call. onCreateChildViewHolder reads it unchecked
     * for types 9 to 12, so a group holder must have been created before any such child holder.
     */
    private lateinit var layoutInflater: LayoutInflater

    /**
     * Holds the city input text as it was just before the latest edit, written by
     * beforeTextChanged. It stays uninitialized until the first edit, and CitySearchGroupHolder
     * relies on that to prefill the input only once.
     */
    private lateinit var lastCitiesText: String

    /**
     * Created once, on the first CitySearchGroupHolder bind. Its afterTextChanged captures that
     * bind's group, so every later bind reattaches a watcher that filters that same group.
     */
    private lateinit var cityInputChanged: TextWatcher

    /**
     * Remembers the first city search field found. A drag on the list clears its focus, and a tap
     * on an expanded city group opens the keyboard on it.
     */
    private var cityInput: EditText? = null

    init {
        // Registering ExpandStateListener keeps each FilterGroup.isExpanded in step with the
        // library's expand state.
        initExpandListener()
        // RecyclerView only accepts this call while no observer is registered, which holds inside
        // init. The ids themselves come from getItemId.
        setHasStableIds(true)
    }

    // Get itemType response from list objets
    override fun getChildViewType(
        flatPosition: Int,
        group: ExpandableGroup<*>?,
        childIndex: Int
    ): Int = when (getVisibleItems(group as FilterGroup)[childIndex].visualType) {
        // childIndex counts only visible children, the same way onBindChildViewHolder indexes
        // them. For example, with items [hidden A, visible B], childIndex 0 yields B's visualType.
        // These values 8 to 13 must match isChild and onCreateChildViewHolder.
        FilterExpandedChild.VisualType.NONE -> 8
        FilterExpandedChild.VisualType.CHECK_BOX -> 9
        FilterExpandedChild.VisualType.CALENDAR -> 10
        FilterExpandedChild.VisualType.LOCATION_SEARCH_BOX -> 11
        FilterExpandedChild.VisualType.URL -> 12
        FilterExpandedChild.VisualType.NO_RESULTS -> 13
    }

    /**
     * DEFAULT, LOCATION and CALENDAR groups share type 5 and therefore ArrowGroupHolder. Type 3
     * matches no branch in onCreateGroupViewHolder and falls to PlainGroupHolder.
     */
    override fun getGroupViewType(flatPosition: Int, group: ExpandableGroup<*>?): Int =
        when ((group as FilterGroup).visualType) {
            FilterGroup.GroupVisualType.NONE -> 3
            FilterGroup.GroupVisualType.HEADER -> 4
            FilterGroup.GroupVisualType.DEFAULT,
            FilterGroup.GroupVisualType.LOCATION,
            FilterGroup.GroupVisualType.CALENDAR -> 5
            FilterGroup.GroupVisualType.CITIES -> 6
            FilterGroup.GroupVisualType.BROWSER -> 7
        }

    // Select only the child items set to visible
    private fun getVisibleItems(group: FilterGroup): MutableList<FilterExpandedChild> {
        // Builds a new list on every call and keeps the group's order. Each view-type lookup and
        // each child bind therefore walks all of group.items again.
        val groupOriginal = group.items

        // Iterate and exclude not valid
        val groupVisible = mutableListOf<FilterExpandedChild>()
        groupOriginal.forEach {
            if (it.isVisible()) groupVisible.add(it)
        }

        return groupVisible
    }

    // Create the view for the item in the middle. It can be one of the views from ItemViewHolder
    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Types 9 to 12 inflate data-binding layouts through the shared layoutInflater. Type 13
        // and every other type, including 8 for NONE, inflate plain layouts from the parent's
        // context as NoResultsItemHolder. onBindChildViewHolder never binds that holder.
        return when (viewType) {
            9 ->
                CheckBoxItemHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterCheckBoxItem,
                        parent,
                        false
                    )
                )
            10 ->
                CalendarItemHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterCalendarItem,
                        parent,
                        false
                    )
                )
            // Location search box rows use BindingItemHolder, which sets binding variables and
            // nothing else.
            11 -> {
                BindingItemHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterLocationSearchItem,
                        parent,
                        false
                    )
                )
            }

            // URL children use the city span holder. When extraValue is set, it appends the
            // FilterCitiesEntity resultType after the title.
            12 -> {
                CitySpanItemHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterUrlItem,
                        parent,
                        false
                    )
                )
            }
            13 -> {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.filterNoResultsItem, parent, false)
                NoResultsItemHolder(convertView)
            }
            else -> {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.filterPlainItem, parent, false)
                NoResultsItemHolder(convertView)
            }
        }
    }

    // Groups (position type 2) are the sticky headers
    override fun isStickyHeader(position: Int): Boolean =
        2 == expandableList.getUnflattenedPosition(position).type

    // Create the view for the header Item
    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        // Only the first parent's context is used. Later calls reuse that inflater.
        if (!::layoutInflater.isInitialized) {
            layoutInflater = LayoutInflater.from(parent.context)
        }

        // GroupVisualType.NONE (type 3) and any unknown type get PlainGroupHolder, which has no
        // binding and keeps only the base click handling.
        return when (viewType) {
            4 -> {
                GroupBindingHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterHeaderGroup,
                        parent,
                        false
                    )
                )
            }
            5 ->
                ArrowGroupHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterDefaultGroup,
                        parent,
                        false
                    )
                )
            // CitySearchGroupHolder extends ArrowGroupHolder, so city headers keep the arrow
            // animation and add the search input handling.
            6 -> {
                CitySearchGroupHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterCitiesGroup,
                        parent,
                        false
                    )
                )
            }
            // ActionGroupHolder replaces the base click listener, so browser headers never toggle
            // expansion.
            7 ->
                ActionGroupHolder(
                    DataBindingUtil.inflate(
                        layoutInflater,
                        LayoutIds.filterBrowserGroup,
                        parent,
                        false
                    )
                )
            else -> {
                PlainGroupHolder(
                    layoutInflater.inflate(
                        LayoutIds.filterPlainGroup,
                        parent,
                        false
                    )
                )
            }
        }
    }

    // On the header, bind the group to its holder
    override fun onBindGroupViewHolder(
        holder: GroupViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>
    ) {
        // Every group holder gets its behaviour through bindClick. Subclasses call super first and
        // then add their bindings.
        holder.bindClick(group as FilterGroup)
    }

    // On the children, enable/disable the check when needed on each child
    override fun onBindChildViewHolder(
        holder: ItemViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        if (group is FilterGroup) {

            // If no child is visible, the full group.items list is used instead, so childIndex
            // then indexes all items. Otherwise it indexes the visible subset, as getChildViewType
            // does.
            val groupItem = getVisibleItems(
                group
            ).iterator()

            val itemsList = if (groupItem.hasNext()) {
                getVisibleItems(group)
            } else {
                group.items
            }

            // An empty list or an out-of-range childIndex binds nothing, and the holder keeps
            // whatever it last showed.
            if (itemsList.isNotEmpty() && childIndex < itemsList.size) {
                val item = itemsList[childIndex]
                // True only for the final index of the chosen list. For example, with three
                // visible items, isLast is true at childIndex 2.
                val isLast = itemsList.size - 1 == childIndex

                when (holder) {

                    is CheckBoxItemHolder -> {
                        holder.bindItem(
                            item,
                            isLast
                        )
                    }
                    is CalendarItemHolder -> {
                        // The calendar receives the whole group rather than one child, because it
                        // marks every selected date of the group and adds new date children to it.
                        holder.bindCalendar(
                            group,
                            isLast
                        )
                    }
                    is BindingItemHolder -> {
                        holder.bindItem(
                            item,
                            isLast
                        )
                    }
                    is CitySpanItemHolder -> {
                        holder.bindItem(
                            item,
                            isLast
                        )
                    }
                }
            }
        }
    }

    override fun isGroup(viewType: Int): Boolean {
        // Must list exactly the values returned by getGroupViewType. The library uses this to
        // decide whether a view type is created and bound as a group.
        return viewType == 3 ||
                viewType == 4 ||
                viewType == 5 ||
                viewType == 6 ||
                viewType == 7
    }

    override fun isChild(viewType: Int): Boolean {
        // Must list exactly the values returned by getChildViewType.
        return viewType == 8 ||
                viewType == 9 ||
                viewType == 10 ||
                viewType == 11 ||
                viewType == 12 ||
                viewType == 13
    }

    private fun initExpandListener() {
        this.setOnGroupExpandCollapseListener(ExpandStateListener())
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the group and child position rather than the flat index. A row
        // therefore keeps its id while groups above it expand or collapse.
        val unflattenedPosition = expandableList.getUnflattenedPosition(position)
        return unflattenedPosition.getPackedPosition()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for later scrollToPosition, findViewHolderForAdapterPosition and post calls from
        // the holders.
        this.recyclerView = recyclerView

        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 1 is RecyclerView.SCROLL_STATE_DRAGGING. Starting a finger drag takes focus
                    // away from the city search field.
                    if (newState == 1) {
                        cityInput?.clearFocus()
                    }
                }
            }
        )
    }

    // ViewHolders for the header. These viewHolder are related to @layout resources
    open inner class GroupViewHolder(override val containerView: View) :
        com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder(containerView), LayoutContainer {

        open fun bindClick(
            group: FilterGroup
        ) {
            // Replaces any earlier listener on itemView. The click is not handled here directly
            // but passed to whichever holder sits at the group's flat position.
            itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Computed at click time, so the index reflects any groups above that
                        // expanded or collapsed after this row was bound.
                        val groupPosition = this@FilterExpandedAdapter.expandableList.getFlattenedGroupIndex(group)
                        // If the group is expanded, scroll to its header first and dispatch the click after a short delay
                        if (group.expandedState.value == true) {
                            recyclerView.scrollToPosition(groupPosition)

                            // Handler() uses the current thread's looper, which is the main one
                            // for click callbacks. The 50 ms delay puts the holder lookup after
                            // the scroll has had a chance to lay out the header row.
                            Handler().postDelayed({
                                dispatchClick(
                                    view,
                                    groupPosition
                                )
                            }, 50)
                        } else {
                            dispatchClick(view, groupPosition)
                        }
                    }
                }
            )
        }

        private fun dispatchClick(
            view: View,
            position: Int
        ) {
            (recyclerView.findViewHolderForAdapterPosition(position)
                    as? com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder)?.onClick(view)
        }
    }

    // ViewHolders for items int the list. These viewHolder are related to @layout resources
    open class ItemViewHolder(override val containerView: View) :
        com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder(containerView), LayoutContainer

    /**
     * Used for type 13 and every unknown child type. Nothing is ever bound into it.
     */
    inner class NoResultsItemHolder(view: View) : ItemViewHolder(view)

    // ViewHolders for the header without binding
    inner class PlainGroupHolder(view: View) : GroupViewHolder(view)

    // ViewHolders for the header with arrow. These viewHolder are related to @layout resources
    open inner class ArrowGroupHolder(
        private val binding: ViewDataBinding
    ) : GroupViewHolder(binding.root) {

        override fun bindClick(
            group: FilterGroup
        ) {
            // Installs the base click handling before the layout variables are set.
            super.bindClick(group)
            binding.setVariable(
                BR.item,
                group
            )
            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)

            // Duration 0 snaps the arrow to the pose for the current expandedState on every bind,
            // so a recycled row does not replay the rotation.
            if (group.expandedState.value == true) {
                animateArrowToUp(true)
            } else {
                animateArrowToDown(true)
            }

            // The expanded-card view is shown only while isExpanded is true. Note that this reads
            // isExpanded, not expandedState as the arrow does. If the layout lacks that view, the
            // step is skipped.
            val elevationExpanded = containerView.findViewById<MaterialCardView>(ViewIds.expandedCard)
            elevationExpanded?.setVisible(group.isExpanded.value == true)
        }

        private fun animateArrowToDown(
            hidden: Boolean
        ) {
            // Rotates the arrow from 180 to 0 degrees. With hidden true the duration is 0 and the
            // arrow jumps; with false it turns over 300 ms.
            val animator = ObjectAnimator.ofFloat(
                containerView.findViewById<ImageView>(ViewIds.arrow),
                View.ROTATION,
                180f,
                0f
            )
            animator.duration = if (hidden) 0 else 300
            animator.start()
        }

        private fun animateArrowToUp(
            hidden: Boolean
        ) {
            // Mirror of animateArrowToDown, from 0 to 180 degrees, with the same 0 or 300 ms
            // duration.
            val animator = ObjectAnimator.ofFloat(
                containerView.findViewById<ImageView>(ViewIds.arrow),
                View.ROTATION,
                0f,
                180f
            )
            animator.duration = if (hidden) 0 else 300
            animator.start()
        }

        // Collapse
        override fun collapse() {
            super.collapse()
            // Closes the soft keyboard, for example one opened from the city search field, before
            // the arrow turns.
            itemView.context.hideKeyboard()
            animateArrowToDown(false)
        }

        // Expand
        override fun expand() {
            super.expand()
            // Expanding also closes the keyboard, so any open input loses it when a group is
            // toggled.
            itemView.context.hideKeyboard()
            animateArrowToUp(false)
        }
    }

    // ViewHolders for the one selection options (Have a simple text and dynamic selected layout). These viewHolder are related to @layout resources
    inner class CheckBoxItemHolder(
        private val binding: ViewDataBinding
    ) : ItemViewHolder(binding.root) {

        fun bindItem(
            item: FilterExpandedChild,
            isLast: Boolean
        ) {
            binding.setVariable(
                BR.item,
                item
            )
            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.viewModel,
                viewModel
            )
            binding.setVariable(
                BR.isLast,
                isLast
            )

            binding.executePendingBindings()
            binding.setLifecycleOwner(binding.lifecycleOwner)

            // selected is nullable. true and false pick a text appearance, while null leaves the
            // previous one. The size and colour set just after always override the appearance, so
            // only its other attributes differ between selected and unselected.
            when (item.selected) {
                true -> androidx.core.widget.TextViewCompat.setTextAppearance(
                    containerView.findViewById<TextView>(ViewIds.filterItemTitle),
                    LauncherStyles.filterItemSelected
                )
                false -> androidx.core.widget.TextViewCompat.setTextAppearance(
                    containerView.findViewById<TextView>(ViewIds.filterItemTitle),
                    LauncherStyles.filterItemUnselected
                )
                else -> {
                }
            }
            // Applied after setTextAppearance so these two values win over whatever the appearance
            // defines.
            containerView.findViewById<TextView>(ViewIds.filterItemTitle).setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 17f
            )
            containerView.findViewById<TextView>(ViewIds.filterItemTitle).setTextColor(
                binding.root.context.getColorCompat(
                    ColorRes.filterItemText
                )
            )
        }
    }

    // ViewHolders for the item with calendar. These viewHolder are related to @layout resources
    inner class CalendarItemHolder(
        private val binding: ViewDataBinding
    ) : ItemViewHolder(binding.root) {

        /**
         * Produces the eight-digit year, month, day key compared with each child's value. A tapped
         * day is matched to an existing child through this key.
         */
        private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        fun bindCalendar(
            group: FilterGroup,
            isLast: Boolean
        ) {
            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.viewModel,
                viewModel
            )
            binding.setVariable(
                BR.isLast,
                isLast
            )

            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)
            val calendar = containerView.findViewById<MaterialCalendarView>(ViewIds.calendarView)
            // The minimum date makes days before today unselectable. commit applies the edited
            // calendar state.
            val toolbar = calendar.state().edit()
            toolbar.setMinimumDate(CalendarDay.today())
            toolbar.commit()

            // Every selected child whose extraValue is a Date is marked in the calendar. Children
            // with null or non-Date extraValue are skipped.
            val cActive = group.items.filter { it.selected == true }
            cActive.forEach {
                val calendar1 = Calendar.getInstance()
                if (it.extraValue as? Date != null) {
                    calendar1.time = it.extraValue as Date

                    // Calendar.MONTH is zero-based. The +1 here and the -1 in the listener convert
                    // to and from the one-based month this code passes to CalendarDay.
                    calendar.setDateSelected(
                        CalendarDay.from(
                            calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1,
                            calendar1.get(Calendar.DAY_OF_MONTH)
                        ),
                        true
                    )
                }
            }

            // Runs on each date tap, with selected being the day's new state. The tap either
            // updates a matching child or appends a new one, and the group's items change in
            // place.
            calendar.setOnDateChangedListener(
                OnDateSelectedListener { _, calendar, selected ->
                    val date: Date = GregorianCalendar(
                        calendar.year,
                        calendar.month - 1,
                        calendar.day
                    ).time

                    // singleOrNull returns null both when no child has this key and when several
                    // have it. In either case the else branch appends a new child.
                    val matchesDate = group.items.singleOrNull {
                        it.value == dateFormat.format(date)
                    }

                    if (matchesDate != null) {
                        // Only the flag changes on this path. refreshLabel is called only when a
                        // child is appended.
                        matchesDate.selected = selected
                    } else {
                        val newItem = FilterExpandedChild(
                            group,
                            DateFormat.getDateInstance().format(date),
                            dateFormat.format(date),
                            FilterExpandedChild.ChildType.DATE,
                            FilterExpandedChild.VisualType.NONE,
                            date,
                            true, Visibility.INVISIBLE
                        )
                        // The group's item list grows in place. refreshLabel runs right after so
                        // the group label can take the new date into account.
                        group.items.add(newItem)

                        group.refreshLabel()
                    }
                }
            )
        }
    }

    // ViewHolders for the city span item. These viewHolder are related to @layout resources
    inner class CitySpanItemHolder(
        private val binding: ViewDataBinding
    ) : ItemViewHolder(binding.root) {

        fun bindItem(
            item: FilterExpandedChild,
            isLast: Boolean
        ) {
            // For LOCATION groups this flag is bound as isLocationGroup and also controls the
            // separator margin below.
            val locationGroup = item.group.visualType == FilterGroup.GroupVisualType.LOCATION

            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.item,
                item
            )
            binding.setVariable(
                BR.viewModel,
                viewModel
            )
            binding.setVariable(
                BR.isLast,
                isLast
            )
            binding.setVariable(
                BR.isLocationGroup,
                locationGroup
            )

            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)

            // A null title becomes the text "null". When extraValue is present, it must be a
            // FilterCitiesEntity, or the cast throws, and its resultType is appended after a
            // space.
            var title = item.title.toString()
            if (item.extraValue != null) {
                title += " ${(item.extraValue as FilterCitiesEntity).resultType}"
            }

            val spanString = SpannableString(title)
            applySpans(
                spanString,
                item.title
            )

            val textLine = containerView.findViewById<TextView>(ViewIds.filterGroupName)
            textLine.text = spanString

            val lineSpace = containerView.findViewById<View>(ViewIds.separator_bottom)
            val params = lineSpace.layoutParams as ViewGroup.MarginLayoutParams
            // Non-location groups always get separatorTopMargin. Location groups get it only on
            // their last row and 0 on every other row.
            params.topMargin = if (!locationGroup || isLast) {
                containerView.findViewById<View>(ViewIds.separator_bottom)
                    .context.resources.getDimension(DimenRes.separatorTopMargin).toInt()
            } else {
                0
            }

            // Assigning the params back makes the view lay out again with the new margin.
            containerView.findViewById<View>(ViewIds.separator_bottom).layoutParams = params
        }

        private fun applySpans(
            sb: SpannableString,
            title: String?
        ) {
            // Characters before the title length get the city name colour at normal size, and the
            // rest get the type colour at 0.8 size. For example, "Oslo town" (9 chars) styles 0 to
            // 4 as the name and 4 to 9 as the type. A null title gives offset 0, so the whole text
            // takes the type style.
            val color1 = itemView.context.getColorCompat(
                ColorRes.cityNameText
            )

            sb.setSpan(ForegroundColorSpan(color1), 0, title?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            sb.setSpan(RelativeSizeSpan(1.0f), 0, title?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val color2 = itemView.context.getColorCompat(
                ColorRes.cityTypeText
            )
            sb.setSpan(
                ForegroundColorSpan(color2),
                title?.length ?: 0,
                sb.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            sb.setSpan(RelativeSizeSpan(0.8f), title?.length ?: 0, sb.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Stretches only the character right after the title, 4 times wider. In "Oslo town"
            // that is the separating space at 4 to 5.
            sb.setSpan(ScaleXSpan(4f), title?.length ?: 0, getSpanEnd(sb, title), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        private fun getSpanEnd(sb: SpannableString, title: String?) =
            if (title != null && sb.length >= title.length + 1) {
                title.length + 1
            } else {
                sb.toString().length
            }
    }

    // ViewHolders for the location search box item
    inner class BindingItemHolder(
        private val binding: ViewDataBinding
    ) : ItemViewHolder(binding.root) {

        fun bindItem(
            item: FilterExpandedChild,
            isLast: Boolean
        ) {
            // Sets item, viewModel and isLast, with no view adjustments afterwards.
            binding.setVariable(
                BR.item,
                item
            )
            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.viewModel,
                viewModel
            )
            binding.setVariable(
                BR.isLast,
                isLast
            )

            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)
        }
    }

    // ViewHolders for the city search group. These viewHolder are related to @layout resources
    inner class CitySearchGroupHolder(private val binding2: ViewDataBinding) : ArrowGroupHolder(binding2) {
        @SuppressLint("ClickableViewAccessibility")
        override fun bindClick(group: FilterGroup) {
            // Runs the arrow setup and the base click handling before the search input is wired.
            super.bindClick(group)

            // Can be the common for all itemViews in the list
            binding2.setVariable(
                BR.viewModel,
                viewModel
            )

            // Only the first city field found is kept. Later binds leave cityInput unchanged.
            if (cityInput == null) {
                cityInput = containerView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.citySearchInput)
            }

            if (!this@FilterExpandedAdapter::cityInputChanged.isInitialized) {
                cityInputChanged = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Filters only when the text really changed. Children marked
                        // VISIBLE_WHEN_EMPTY or ALWAYS_VISIBLE are left alone. Every other child
                        // becomes VISIBLE if its title contains the text, ignoring case, and
                        // INVISIBLE otherwise. Typing "os" keeps "Oslo" and hides "Bergen", while
                        // clearing the text matches every title.
                        if (s != null && s.toString() != lastCitiesText) {
                            group.items.filterNot {
                                it.visibility == Visibility.VISIBLE_WHEN_EMPTY ||
                                        it.visibility == Visibility.ALWAYS_VISIBLE
                            }.forEach {
                                val assertion = if (it.title?.contains(s.toString(), true) == true) {
                                    Visibility.VISIBLE
                                } else {
                                    Visibility.INVISIBLE
                                }
                                it.visibility = assertion
                            }

                            // Posting defers the full rebind to a later main-thread message. This
                            // keeps it out of a bind or layout in progress, such as when the
                            // setText below fires this watcher.
                            recyclerView.post {
                                notifyDataSetChanged()
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Runs before each change, so afterTextChanged compares the new text with
                        // the old one.
                        lastCitiesText = s.toString()
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            }

            // Removing before adding keeps the watcher attached to this field only once, however
            // often the holder is rebound.
            containerView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.citySearchInput)
                .removeTextChangedListener(cityInputChanged)
            containerView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.citySearchInput)
                .addTextChangedListener(cityInputChanged)

            // The prefill runs only while lastCitiesText is still uninitialized. The input gets
            // the title of a selected VISIBLE child, and if several match, the last one wins. That
            // setText fires beforeTextChanged, which initializes lastCitiesText and so stops later
            // prefills.
            if (!this@FilterExpandedAdapter::lastCitiesText.isInitialized) {
                (0 until group.items.size).forEach { index ->

                    val item = group.items[index]
                    if (item.selected == true && item.visibility == Visibility.VISIBLE) {
                        containerView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.citySearchInput).setText(item.title)
                    }
                }
            }

            containerView.findViewById<AppCompatAutoCompleteTextView>(ViewIds.citySearchInput)
                .setOnTouchListener(object : View.OnTouchListener {
                    private var downX = 0f
                    private var downY = 0f
                    // Max distance in px between down and up for a touch to count as a tap
                    private val slop = 200
                    private fun isTap(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
                        val dx = abs(x1 - x2)
                        val dy = abs(y1 - y2)
                        // Counts as a tap only if both axes moved at most slop pixels. For
                        // example, down at (10,10) and up at (150,250) gives dy 240, which is more
                        // than 200, so it is not a tap.
                        return !(dx > slop || dy > slop)
                    }

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        // Only a tap ending in ACTION_UP acts. All other events fall through to
                        // return false, so the field still handles them normally.
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                downX = event.x
                                downY = event.y
                            }

                            MotionEvent.ACTION_UP -> {
                                val upX = event.x
                                val upY = event.y
                                if (isTap(downX, upX, downY, upY)) {
                                    // On an expanded group the tap scrolls the header into view,
                                    // opens the keyboard and consumes the event. On a collapsed
                                    // group performClick on the header runs the base click
                                    // listener, which expands it, and the field still receives the
                                    // event.
                                    if (this@FilterExpandedAdapter.isGroupExpanded(group)) {
                                        val groupPosition = this@FilterExpandedAdapter.expandableList.getFlattenedGroupIndex(group)
                                        recyclerView.scrollToPosition(groupPosition)
                                        // Show the keyboard on the city input
                                        cityInput?.let { it.context.showKeyboard(it) }
                                        return true
                                    } else binding2.root.performClick()
                                }
                            }
                        }

                        return false
                    }
                })
        }
    }

    // ViewHolders for the browser group. These viewHolder are related to @layout resources
    inner class ActionGroupHolder(
        private val binding: ViewDataBinding
    ) : GroupViewHolder(binding.root) {

        override fun bindClick(group: FilterGroup) {
            super.bindClick(group)

            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.viewModel,
                viewModel
            )

            binding.setVariable(
                BR.item,
                group
            )
            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)

            // Overrides the listener set by super.bindClick, so tapping this header only calls
            // enableClearAndHideLoaders and never expands or collapses the group.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.enableClearAndHideLoaders()
                }
            })
        }
    }

    inner class GroupBindingHolder(
        private val binding: ViewDataBinding
    ) : GroupViewHolder(binding.root) {

        override fun bindClick(group: FilterGroup) {
            // Keeps the base click handling and binds only viewModel. The group itself is not
            // passed to this header's layout.
            super.bindClick(group)

            // Can be the common for all itemViews in the list
            binding.setVariable(
                BR.viewModel,
                viewModel
            )

            binding.executePendingBindings()
            binding.setLifecycleOwner(lifecycleOwner)
        }
    }
}
