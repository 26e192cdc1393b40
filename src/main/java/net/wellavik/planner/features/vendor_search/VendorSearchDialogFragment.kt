/*
 * Shows a full-screen vendor search dialog whose view state comes entirely from a
 * VendorSearchContract view model. Configuration travels in the fragment arguments written by
 * create, while host callbacks sit in plain fields that onViewCreated hands to the view model.
 * Observers are registered once in onCreate against the fragment itself and write into the binding
 * only while a view exists. The list and click listeners are wired on the first onStart, which
 * runs after onViewCreated has set the category and callbacks, and user input flows back as view
 * model calls.
 */
package net.wellavik.planner.features.vendor_search

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import net.wellavik.libraries.android.extensions.getDrawableCompat
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libraries.android.extensions.setVisible
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.planner.features.vendor_search.adapter.VendorSearchAdapter
import net.wellavik.planner.features.vendor_search.databinding.VendorSearchFragmentBinding
import net.wellavik.planner.features.vendor_search.models.SearchVendorItem
import net.wellavik.planner.features.vendor_search.models.VendorSearchCategory
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchContract
import net.wellavik.planner.features.vendor_search.viewmodel.VendorSearchViewModel
import net.wellavik.planner.ui.extensions.hideKeyboardOnScroll
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VendorSearchDialogFragment : DialogFragment() {
  /**
   * These settings live in the arguments filled by create, so a fragment recreated by the system
   * keeps them; the callbacks are plain fields and are null then until the host sets them again,
   * as TaskDetailFragment does when its view is created.
   */
  private val titleRes: Int get() = arguments?.getInt(TITLE_RES) ?: 0
  private val subtitleRes: Int get() = arguments?.getInt(SUBTITLE_RES) ?: 0
  private val primaryHintRes: Int get() = arguments?.getInt(PRIMARY_HINT_RES) ?: 0
  private val secondaryHintRes: Int get() = arguments?.getInt(SECONDARY_HINT_RES) ?: 0

  private val category: VendorSearchCategory? get() = arguments?.getParcelable(CATEGORY)
  /**
   * Missing arguments read as expanded, so the search content follows the view model's visibility
   * unless create was given false.
   */
  private val isExpanded: Boolean get() = arguments?.getBoolean(IS_EXPANDED) ?: true
  /**
   * The getter falls back to false without arguments, while create defaults this flag to true.
   */
  private val showKeyboard: Boolean get() = arguments?.getBoolean(SHOW_KEYBOARD) ?: false
  private val hasPreselection: Boolean get() = arguments?.getBoolean(HAS_PRESELECTION) ?: false

  var onTextSelected: ((String) -> Unit)? = null
  var onSearchSubmitted: ((String) -> Unit)? = null
  var onPairSelected: ((String, String) -> Unit)? = null
  var onVendorClicked: ((SearchVendorItem) -> Unit)? = null

  /**
   * Resolved lazily on first use, which is setupList in onStart, reading the hint resources from
   * the arguments create fills. An instance built without create would call getString with
   * resource 0.
   */
  private val vendorAdapter: VendorSearchAdapter by inject {
    parametersOf(getString(primaryHintRes), getString(secondaryHintRes))
  }

  private var binding: VendorSearchFragmentBinding? = null
  /**
   * The preselection flag from the arguments is passed as a view model parameter, so it is fixed
   * when the view model is first created for this fragment.
   */
  private val vendorViewModel: VendorSearchContract by viewModel<VendorSearchViewModel> { parametersOf(hasPreselection) }
  /**
   * Survives view recreation because it lives on the fragment instance, so the work guarded by it
   * in onStart happens once per instance.
   */
  private var isFirstStart = true

  /**
   * Fills subtitleView with the category name through a format string; it reads the view model's
   * category, so it must run after onViewCreated has copied the argument category over.
   */
  private fun updateTitleText() =
    binding?.subtitleView?.setText(
      getString(
        R.string.vendor_search_subtitle,
        this.vendorViewModel.vendorSearchCategory.name,
      ),
    )

  /**
   * Fills countLabel, not a subtitle view, with the same category name in a different format
   * string.
   */
  private fun updateSubtitleText() =
    binding?.countLabel?.setText(
      getString(
        R.string.vendor_search_count_label,
        this.vendorViewModel.vendorSearchCategory.name,
      ),
    )

  private fun refreshTexts() {
    this.updateSubtitleText()
    this.updateTitleText()
  }

  /**
   * Registered from onCreate with the fragment as owner, so these observers outlive each view;
   * every write goes through the nullable binding and is dropped while no view exists.
   */
  private fun observeViewModel() {
    this.vendorViewModel.closeEvent.observe(this) {
      it?.consume {
        context?.hideKeyboard(this.binding?.etVendorSearch)
        this.dismiss()
      }
    }
    this.vendorViewModel.dismissEvent.observe(this) {
      // Clearing the text also fires the text watcher, which sends an empty query to the view
      // model and hides the clear icon.
      it.consume { this.binding?.etVendorSearch?.text = null }
    }
    this.vendorViewModel.loadingState.observe(this) {
      this.binding?.apply {
        // The spinner and the small lens icon swap places: loading true shows the spinner and
        // hides the lens.
        vendorLoading.setVisible(it)
        miniLens.setVisible(!it)
      }
    }

    // The emitted value is used directly as a View visibility constant; when the arguments say not
    // expanded, the content stays hidden whatever the view model emits.
    this.vendorViewModel.searchVisibility.observe(this) {
      if (this.isExpanded) {
        this.binding?.apply {
          contentLayout?.visibility = it
        }
      } else {
        this.binding?.apply {
          contentLayout?.hide()
        }
      }
    }

    this.vendorViewModel.hiredState.observe(this) {
      this.binding?.apply {
        imageView?.setImageResource(
          when (it) {
            true -> R.drawable.ic_vendor_hired
            false -> R.drawable.ic_vendor_not_hired
          },
        )
      }
    }

    this.vendorViewModel.selectedName.observe(this) {
      this.binding?.apply {
        // Setting the text here goes through the text watcher too, so the selected name is pushed
        // back to the view model as the new query.
        etVendorSearch.setText(it)
        btnAdd.text = getString(R.string.vendor_search_add_vendor, it)
      }
    }

    this.vendorViewModel.searchingState.observe(this) {
      this.binding?.headerLayout?.apply {
        visibility = if (it) View.VISIBLE else View.GONE
      }
    }

    this.vendorViewModel.vendorList.observe(this) {
      // The adapter holds the LiveData itself, set in setupList, so a full refresh is enough to
      // show the new value.
      this.vendorAdapter.notifyDataSetChanged()
    }

    this.vendorViewModel.addVisibility.observe(this) {
      this.binding?.resultsList?.apply {
        visibility = it
      }
    }
  }

  private fun setupList(root: VendorSearchFragmentBinding) {
    // The adapter gets the LiveData rather than a snapshot and reads the current list from it on
    // each bind.
    this.vendorAdapter.items = this.vendorViewModel.vendorList
    // The host callback runs before the view model records the selection.
    this.vendorAdapter.onItemClickListener = {
      onVendorClicked?.invoke(it)
      vendorViewModel.selectVendor(it)
    }
    this.vendorAdapter.onNotFoundClick = {
      this.vendorViewModel.submitSearch()
    }
    root.resultsList.apply {
      layoutManager = LinearLayoutManager(
        /* context = */ context,
        /* orientation = */ LinearLayoutManager.VERTICAL,
        /* reverseLayout = */ false,
      )
      adapter = this@VendorSearchDialogFragment.vendorAdapter
      // Guards against stacking a second divider if this list setup runs on a RecyclerView that
      // already has one.
      if (itemDecorationCount == 0) {
        addItemDecoration(
          DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL,
          ).apply {
            setDrawable(context.getDrawableCompat(R.drawable.vendor_search_divider)!!)
          },
        )
      }
    }
    root.resultsList.hideKeyboardOnScroll(root.etVendorSearch)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return super.onCreateDialog(savedInstanceState).apply {
      this.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate so the theme is set before onCreateDialog builds the dialog.
    this.setStyle(DialogFragment.STYLE_NORMAL, R.style.VendorSearchDialogTheme)
    observeViewModel()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return VendorSearchFragmentBinding.inflate(
      /* inflater = */ inflater,
      /* parent = */ container,
      /* attachToParent = */ false,
    ).also {
      this.binding = it
    }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    this.binding = null
  }

  /**
   * Hides the keyboard before the dialog is torn down, whichever path closed it.
   */
  override fun onDismiss(dialog: DialogInterface) {
    context?.hideKeyboard()
    super.onDismiss(dialog)
  }

  private fun bindClickListeners(root: VendorSearchFragmentBinding) {
    root.apply {
      closeButton.setOnClickListener {
        vendorViewModel.onCloseClicked()
      }
      subtitleView.setOnClickListener {
        vendorViewModel.openLink()
      }
      // Adding, toggling and clearing are only reported to the view model; the resulting UI
      // changes arrive back through the observers.
      btnAdd.setOnClickListener {
        vendorViewModel.addSelectedVendor()
      }
      imageView.setOnClickListener {
        vendorViewModel.toggleHired()
      }
      emptyTitle.setOnClickListener {
        vendorViewModel.toggleHired()
      }
      ivInputX.setOnClickListener {
        vendorViewModel.requestClose()
      }
      etVendorSearch.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Every keystroke becomes a new query on the view model's stream, and the clear icon
          // shows only while the field has text.
          vendorViewModel.onTextChanged.onNext(s.toString())
          ivInputX.setVisible(!s.isNullOrEmpty())
        }
      })
    }
  }

  override fun onStart() {
    super.onStart()
    // Runs after onViewStateRestored, so this full-screen size replaces the width and wrap-content
    // height set there.
    this.dialog?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    // Views are bound only on the first start; later starts just swap the window animation.
    if (this.isFirstStart) {
      this.isFirstStart = false
      this.dialog?.window?.setWindowAnimations(R.style.VendorSearchDialogEnterAnimation)

      refreshTexts()

      // Skipped when no view was inflated, in which case the list and listeners stay unbound for
      // this fragment instance.
      this.binding?.apply {
        setupList(this)
        bindClickListeners(this)
      }
    } else {
      this.dialog?.window?.setWindowAnimations(R.style.VendorSearchDialogAnimation)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The argument resource ids go straight to setText; a fragment built without create would pass
    // zero here.
    this.binding?.let {
      it.statusLabel.setText(this.titleRes)
      it.emptyMessage.setText(this.subtitleRes)
    }

    // The category must reach the view model before onStart, where refreshTexts reads it.
    this.category?.let {
      vendorViewModel.vendorSearchCategory = it
    }
    // The showKeyboard argument is only passed on as the selection flag; the keyboard request
    // below happens whenever a context and binding exist.
    vendorViewModel.setSelectionAllowed(this.showKeyboard)
    // Each callback is handed over only when non-null, so a null field leaves the view model's
    // current handler in place.
    onTextSelected?.let { vendorViewModel.setOnLinkClick(it) }
    onSearchSubmitted?.let { vendorViewModel.setOnAddedUrl(it) }
    onPairSelected?.let { vendorViewModel.setOnSearch(it) }
    context?.let { ctx ->
      this.binding?.let {
        ctx.showKeyboard(it.etVendorSearch)
        ctx.hideKeyboardWhenTapOutside(it.root)
      }
    }
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // Sizes the window to the display width and wrapped height; onStart later overrides this with
    // a full-screen layout.
    this.dialog?.window?.setLayout(resources.displayMetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT)
  }

  /**
   * The only place that fills the configuration arguments and callbacks; an instance built any
   * other way reads zero resources and has null handlers.
   */
  companion object Factory {
    private const val TITLE_RES = "titleRes"
    private const val SUBTITLE_RES = "subtitleRes"
    private const val PRIMARY_HINT_RES = "primaryHintRes"
    private const val SECONDARY_HINT_RES = "secondaryHintRes"
    private const val CATEGORY = "category"
    private const val IS_EXPANDED = "isExpanded"
    private const val SHOW_KEYBOARD = "showKeyboard"
    private const val HAS_PRESELECTION = "hasPreselection"

    /**
     * Stores every configuration value in a Bundle so it survives recreation, and assigns the four
     * callbacks as plain fields on the new instance.
     */
    fun create(
      vendorSearchCategory: VendorSearchCategory,
      titleRes: Int,
      subtitleRes: Int,
      primaryHintRes: Int,
      secondaryHintRes: Int,
      isExpanded: Boolean = true,
      showKeyboard: Boolean = true,
      hasPreselection: Boolean = false,
      onTextSelected: ((String) -> Unit)? = null,
      onSearchSubmitted: ((String) -> Unit)? = null,
      onPairSelected: ((String, String) -> Unit)? = null,
      onVendorClicked: ((SearchVendorItem) -> Unit)? = null,
    ): VendorSearchDialogFragment = VendorSearchDialogFragment().apply {
      arguments = Bundle().apply {
        putParcelable(CATEGORY, vendorSearchCategory)
        putInt(TITLE_RES, titleRes)
        putInt(SUBTITLE_RES, subtitleRes)
        putInt(PRIMARY_HINT_RES, primaryHintRes)
        putInt(SECONDARY_HINT_RES, secondaryHintRes)
        putBoolean(IS_EXPANDED, isExpanded)
        putBoolean(SHOW_KEYBOARD, showKeyboard)
        putBoolean(HAS_PRESELECTION, hasPreselection)
      }
      this.onTextSelected = onTextSelected
      this.onSearchSubmitted = onSearchSubmitted
      this.onPairSelected = onPairSelected
      this.onVendorClicked = onVendorClicked
    }
  }
}
