/*
 * Shows ModalWebView inside a DialogFragment and relays dialog dismissal and cancellation to a
 * DialogListener. create stores the URL in the arguments and the listeners in fields. onCreateView
 * inflates the binding, and onViewCreated hands it to bindWebView, which initializes the view,
 * copies the listeners onto it and loads the URL. onDestroyView drops the binding.
 */
package net.wellavik.planner.ui.fragments.modalwebview

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import net.wellavik.planner.ui.R
import net.wellavik.planner.ui.databinding.FragmentModalWebviewBinding

/**
 * Listeners live in plain fields, not in the arguments Bundle, and create assigns them; a fragment
 * the system recreates has none until its host sets webViewListener and userAgentListener again,
 * as MainActivity does.
 */
class ModalWebViewFragment : DialogFragment() {

    private var binding: FragmentModalWebviewBinding? = null
    /**
     * Like the other listeners, this is set only by create, so a recreated fragment loses it;
     * unlike them, it has no public setter.
     */
    private var dismissListener: DialogListener? = null
    var webViewListener: WebViewListener? = null
    var userAgentListener: UserAgentListener? = null
    /**
     * Kept in the arguments set by create, so a fragment the system recreates still loads it.
     * Binding a fragment built with the bare constructor throws on access.
     */
    private val initialUrl: String get() = requireArguments().getString(INITIAL_URL).orEmpty()

    companion object {
        // Argument key shared by create and initialUrl.
        private const val INITIAL_URL = "initialUrl"

        fun create(
            url: String,
            dialogListener: DialogListener?,
            webViewListener: WebViewListener?,
            userAgentListener: UserAgentListener?
        ): ModalWebViewFragment = ModalWebViewFragment().also { modalWebViewFragment ->
            modalWebViewFragment.arguments = Bundle().apply { putString(INITIAL_URL, url) }
            modalWebViewFragment.dismissListener = dialogListener
            modalWebViewFragment.webViewListener = webViewListener
            modalWebViewFragment.userAgentListener = userAgentListener
        }

        // Gives the same result as create with the same arguments.
        fun newInstance(
            url: String,
            dialogListener: DialogListener?,
            webViewListener: WebViewListener?,
            userAgentListener: UserAgentListener?
        ): ModalWebViewFragment = create(url, dialogListener, webViewListener, userAgentListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Takes effect because it is set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.modal_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment returns the root and the framework adds it to
        // the container.
        this.binding = FragmentModalWebviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, WebView included, because the fragment can outlive its
        // view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            bindWebView(it)
        }
    }

    /**
     * The listener hears the cancel before the base class handles it; a cancelled dialog is also
     * dismissed, so onDismiss may follow.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismissListener?.onCancel()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissListener?.onDismiss()
        super.onDismiss(dialog)
    }

    /**
     * Listeners are copied before loadUrl, so the initial load already reaches userAgentListener's
     * onBeforeLoad. The copy is made once, so later changes to the fragment's fields do not reach
     * the view.
     */
    fun bindWebView(binding: FragmentModalWebviewBinding) = with(binding) {
        modalWebView.initialize()
        modalWebView.webViewListener = this@ModalWebViewFragment.webViewListener
        modalWebView.userAgentListener = this@ModalWebViewFragment.userAgentListener
        modalWebView.loadUrl(initialUrl)
    }

    interface DialogListener {

        fun onDismiss()

        fun onCancel()
    }
}
