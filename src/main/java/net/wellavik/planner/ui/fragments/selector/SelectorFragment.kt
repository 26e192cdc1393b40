/*
 * Shows a dialog listing a header and the given items, reports the chosen item's index within the
 * original list through selectionListener, and then dismisses. newInstance builds the adapter
 * before the fragment is shown, and onViewCreated attaches it only if it has been initialised.
 */
package net.wellavik.planner.ui.fragments.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.FragmentSimpleSelectorBinding

class SelectorFragment : DialogFragment() {

  companion object {
    fun newInstance(title: String, items: List<SelectorItem>): SelectorFragment {
      return SelectorFragment().apply { initAdapter(title, items) }
    }
  }

  var selectionListener: ((Int) -> Unit)? = null

  private var binding: FragmentSimpleSelectorBinding? = null
  private lateinit var adapter: SelectorAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.AlertDialogTheme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentSimpleSelectorBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding keeps the fragment from holding a destroyed view; onCreateView inflates
    // a new one.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (::adapter.isInitialized) binding?.run { setupRecyclerView(this) }
  }

  /**
   * A null id, which comes from a header tap, closes the dialog without notifying the listener.
   */
  private fun selectItem(id: Int? = null) {
    if (id != null) selectionListener?.invoke(id)
    dismiss()
  }

  private fun setupRecyclerView(binding: FragmentSimpleSelectorBinding) {
    binding.rvVendorCategories.adapter = adapter
  }

  private fun initAdapter(title: String, items: List<SelectorItem>) {
    adapter = SelectorAdapter((listOf(SelectorItem.Header(title)) + items)).also {
      // The header takes position 0, so item indices are shifted by one
      it.onItemClick = { position -> selectItem(position -1) }
      it.onHeaderClick = { selectItem(null) }
    }
  }
}
