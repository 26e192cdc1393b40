/*
 * Sets up screen-reader behaviour for the edit-profile dialog in two phases. prepareAccessibility
 * sets the activity title, passes each view in accessibilityViews to hideFromAccessibility and
 * moves accessibility focus to the primary button. Two seconds later, a coroutine passes the same
 * views to makeAccessible. It also gives the input fields and the selection row spoken text that
 * joins a label string with their content. Both phases share this one list, so a view added to it
 * takes part in both.
 */
package net.wellavik.launcher.presentation.homescreen.dialog.editprofile

import android.app.Activity
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.wellavik.launcher.presentation.LauncherStrings
import net.wellavik.launcher.presentation.ViewIds
import net.wellavik.libraries.android.extensions.focusForAccessibility
import net.wellavik.libraries.android.extensions.hideFromAccessibility
import net.wellavik.libraries.android.extensions.makeAccessible
import net.wellavik.libraries.android.extensions.setActivityTitle

internal interface EditProfileAccessibility {

    /**
     * Both loops walk this list in order, and ids not found under the root view are skipped, so
     * the list can hold views that a given layout lacks.
     */
    val accessibilityViews: List<Int>
        get() = listOf(
            ViewIds.headerView,
            ViewIds.headerView,
            ViewIds.primaryButton,
            ViewIds.titleView,
            ViewIds.subtitleView,
            ViewIds.descriptionView,
            ViewIds.firstSectionLabel,
            ViewIds.firstInputLayout,
            ViewIds.secondSectionLabel,
            ViewIds.secondInputLayout,
            ViewIds.thirdInputLayout,
            ViewIds.fourthInput,
            ViewIds.fifthInput,
            ViewIds.selectionLayout
        )

    /**
     * Call with the dialog's root view; this order means focus moves to the button after the hide
     * pass and before the delayed restore pass.
     */
    fun View.prepareAccessibility(coroutineScope: LifecycleCoroutineScope) {

        // If the context is not an Activity, such as a wrapper, the as? cast yields null and the
        // title step is skipped.
        val activity: Activity? = context as? Activity

        activity?.let {
            val title: String = it.getString(LauncherStrings.accHscWeddingProfile)
            it.setActivityTitle(title)
        }


        hideAccessibilityViews(this)

        // The lookup is nullable: without a primary button, no focus is requested, but the delayed
        // restore still runs.
        val button = findViewById<Button?>(ViewIds.primaryButton)
        button?.focusForAccessibility()

        resetAccessibilityFocus(rootView = this, coroutineScope)
    }

    private fun hideAccessibilityViews(view: View) {
        accessibilityViews.forEach { subviewId ->
            val subview: View? = view.findViewById(subviewId)
            subview?.hideFromAccessibility()
        }
    }

    private fun resetAccessibilityFocus(
        rootView: View,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) {
        // Runs on Main because it changes views; the lifecycle scope is cancelled on destroy, so a
        // dialog gone before the delay ends skips the restore.
        lifecycleCoroutineScope.launch(Dispatchers.Main) {
            // Two-second wait, in milliseconds, before the views are restored.
            delay(2000)
            accessibilityViews.forEach { subviewId ->
                val subview: View? = rootView.findViewById(subviewId)
                subview?.let { view ->
                    view.makeAccessible()
                    when (subviewId) {
                        // Layout rows get a fixed contentDescription built from the label, a colon
                        // and the EditText's text at this moment. For example, label Name with
                        // text Ann gives "Name: Ann"; a missing EditText gives "Name: ".
                        ViewIds.firstInputLayout -> {
                            val hintText = view.context?.getString(LauncherStrings.firstInputLabel) ?: ""
                            val text = rootView.findViewById<EditText>(ViewIds.firstInput)?.text ?: ""
                            "$hintText: $text".also { view.contentDescription = it }
                        }
                        ViewIds.secondInputLayout -> {
                            val hintText = view.context?.getString(LauncherStrings.secondInputLabel) ?: ""
                            val text = rootView.findViewById<EditText>(ViewIds.secondInput)?.text ?: ""
                            "$hintText: $text".also { view.contentDescription = it }
                        }
                        ViewIds.thirdInputLayout -> {
                            val hintText = view.context?.getString(LauncherStrings.thirdInputLabel) ?: ""
                            val text = rootView.findViewById<EditText>(ViewIds.thirdInput)?.text ?: ""
                            "$hintText: $text".also { view.contentDescription = it }
                        }
                        // These fields get a delegate instead, so their spoken text is rebuilt
                        // from the current content each time node info is requested.
                        ViewIds.fourthInput -> {
                            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfo
                                ) {
                                    // The hint is only kept while the field is empty
                                    (view as? EditText)?.let { editText ->
                                        editText.hint = editText.context?.getString(LauncherStrings.emptyInputHint)
                                            ?.takeIf { editText.text.isNullOrEmpty() }
                                    }

                                    // Called after the hint update, so the node is built from the
                                    // adjusted hint; its text is then replaced, e.g. "Label: Ann".
                                    // If the view is not an EditText, text is null and the
                                    // template renders "Label: null".
                                    super.onInitializeAccessibilityNodeInfo(host, info)

                                    val hintText =
                                        view.context?.getString(LauncherStrings.fourthInputLabel) ?: ""
                                    val text = (view as? EditText)?.text

                                    info.text = "$hintText: $text"
                                }
                            }
                        }
                        // Same delegate as the fourth input, but with the fifth label.
                        ViewIds.fifthInput -> {
                            view.accessibilityDelegate = object : View.AccessibilityDelegate() {
                                override fun onInitializeAccessibilityNodeInfo(
                                    host: View,
                                    info: AccessibilityNodeInfo
                                ) {
                                    // The hint is only kept while the field is empty
                                    (view as? EditText)?.let { editText ->
                                        editText.hint = editText.context?.getString(LauncherStrings.emptyInputHint)
                                            ?.takeIf { editText.text.isNullOrEmpty() }
                                    }
                                    super.onInitializeAccessibilityNodeInfo(host, info)
                                    val hintText =
                                        view.context?.getString(LauncherStrings.fifthInputLabel) ?: ""
                                    val text = (view as? EditText)?.text

                                    info.text = "$hintText: $text"
                                }
                            }
                        }
                        // Reads the selection's TextView rather than an EditText; as with the
                        // layout rows, the description is fixed at this moment.
                        ViewIds.selectionLayout -> {
                            val hintText = view.context?.getString(LauncherStrings.selectionLabel) ?: ""
                            val text = rootView.findViewById<TextView>(ViewIds.selectionText)?.text ?: ""

                            "$hintText: $text".also { view.contentDescription = it }
                        }
                    }
                }
            }
        }
    }
}
