/*
 * Inflates a data-bound layout for a dialog, binds the subclass's variables to it and returns its
 * root as the dialog's view. The dialog is made without a title and is sized to the full screen
 * width once view state is restored. A subclass cache is emptied whenever the view is destroyed.
 */
package net.wellavik.launcher.presentation.base.mvvm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel

@Suppress("UNCHECKED_CAST")
abstract class BindingDialogFragment<VM : ViewModel> : DialogFragment() {
    private lateinit var binding: ViewDataBinding
    /**
     * Maps binding variable ids to view models. The default getter returns a fresh empty map, so
     * nothing is bound unless a subclass overrides it.
     */
    protected open val bindingVariables: Map<Int, ViewModel>
        get() = mutableMapOf()
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutResId, container, false)
        // The lifecycle owner is set inside the loop, so it is assigned only when at least one
        // variable is supplied.
        bindingVariables.forEach {
            binding.setVariable(it.key, it.value)
            binding.lifecycleOwner = this
        }
        return binding.root
    }

    protected abstract val layoutResId: Int

    abstract val viewModel: VM

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val width = resources.displayMetrics.widthPixels
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    protected var cache: HashMap<Any, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    protected fun clearCache() {
        cache?.clear()
    }
}
