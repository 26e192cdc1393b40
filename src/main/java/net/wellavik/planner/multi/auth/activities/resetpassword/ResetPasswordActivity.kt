/*
 * Screen where the user asks for a password reset email. Submit passes the field's text to the
 * view model, and observeViewModel maps each view state to loading, an error or a success result.
 * On success the activity sets RESULT_OK with the email but stays open, fading the form
 * (contentStep1) out and the confirmation (contentStep2) in. Back and the toolbar Up button are
 * refused while the submit button shows loading.
 */
package net.wellavik.planner.multi.auth.activities.resetpassword

import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.libraries.android.extensions.hide
import net.wellavik.libraries.android.extensions.hideKeyboard
import net.wellavik.libraries.android.extensions.show
import net.wellavik.libraries.android.extensions.showKeyboard
import net.wellavik.libraries.base.classes.ViewState
import net.wellavik.planner.multi.auth.AuthStrings
import net.wellavik.planner.multi.auth.activities.resetpassword.model.ResetPasswordError
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordContract
import net.wellavik.planner.multi.auth.activities.resetpassword.viewmodel.ResetPasswordViewModel
import net.wellavik.planner.multi.auth.databinding.ActivityResetPasswordBinding
import net.wellavik.planner.ui.classes.alertdialog.AlertDialogButton
import net.wellavik.planner.ui.extensions.showAlertDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel

internal class ResetPasswordActivity : AppCompatActivity() {

    /**
     * Resolved through Koin on first use, which is the observeViewModel call in onCreate.
     */
    private val viewModel: ResetPasswordContract by lazy {
        getViewModel<ResetPasswordViewModel>()
    }

    private lateinit var viewBinding: ActivityResetPasswordBinding

    /**
     * Builds a 300 ms fade to the given alpha but does not start it; the AnimatorSet starts it,
     * and the delay staggers the views.
     */
    private fun animateAlpha(view: View, alpha: Float, delay: Long) = ObjectAnimator
        .ofFloat(view, View.ALPHA, alpha)
        .setDuration(300)
        .apply {
            startDelay = delay
        }

    /**
     * Loading is cleared first so the button works again. ResetPasswordError.UnexpectedError is
     * shown inline on the email field, and every other throwable opens an alert dialog.
     */
    private fun handleError(throwable: Throwable) {
        setLoading(false)
        if (throwable is ResetPasswordError.UnexpectedError) {
            viewBinding.email.error = getString(AuthStrings.emailError)
        } else {
            showAlertDialog(
                positiveButton = AlertDialogButton(AuthStrings.dialogButton),
                message = getString(AuthStrings.errorMessage)
            )
        }
    }

    /**
     * Sets the result without finishing, so the user leaves through the back button that the
     * animation reveals. The extra key "email" must match ResetPasswordContract.parseResult.
     */
    private fun finishWithResult(result: ResetPasswordResult) {
        setLoading(false)
        when (result) {
            is ResetPasswordResult.EmailSent -> setResult(
                Activity.RESULT_OK,
                Intent().apply { putExtra("email", result.email) }
            ).also {
                playSuccessAnimation()
            }
        }
    }

    private fun setupViews(binding: ActivityResetPasswordBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        binding.submit.setSafeOnClickListener {
            // Null field text becomes an empty string, so the view model always receives a
            // non-null value.
            viewModel.recoverPassword(binding.email.text.orEmpty())
        }
        binding.back.setSafeOnClickListener {
            finish()
        }
        // The keyboard Done action goes through the same path as tapping submit.
        binding.email.onDoneActionClick = {
            binding.submit.performClick()
        }
        showKeyboard(this, binding.email.viewBinding.input)
    }

    private fun setLoading(loading: Boolean) {
        viewBinding.submit.loading = loading
    }

    private fun observeViewModel() {
        // A Content value that is not a ResetPasswordResult is ignored, and any state other than
        // Error or Content turns on loading.
        viewModel.viewState.observe(this) { viewState ->
            when (viewState) {
                is ViewState.Error<*> -> handleError(viewState.error)
                is ViewState.Content<*> -> (viewState.value as? ResetPasswordResult)?.let {
                    finishWithResult(it)
                }

                else -> setLoading(true)
            }
        }
    }

    private fun playSuccessAnimation() {
        viewBinding.run {
            hideKeyboard(this@ResetPasswordActivity, email)
            // All six fades play together and differ only by delay: the form fades out between 75
            // and 525 ms, and the confirmation fades in from 525 ms.
            val forgotAnimator = animateAlpha(submit, 0f, 75)
            val emailAnimator = animateAlpha(email, 0f, 150)
            val subtitleAnimator = animateAlpha(subtitle, 0f, 225)
                .apply {
                    // The subtitle fade ends at 525 ms (225 ms delay plus 300 ms). The form
                    // container is then hidden and the back button shown before its own fade
                    // starts at 675 ms.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            contentStep1.hide()
                            back.show()
                        }
                    })
                }
            val logoAnimator = animateAlpha(success, 1f, 525)
                .apply {
                    addListener(object : AnimatorListenerAdapter() {
                        // Makes the confirmation container visible when the logo fade begins.
                        override fun onAnimationStart(animation: android.animation.Animator) {
                            contentStep2.show()
                        }
                    })
                }
            val titleAnimator = animateAlpha(confirmation, 1f, 600)
            val signInAnimator = animateAlpha(back, 1f, 675)
            AnimatorSet().apply {
                play(forgotAnimator)
                    .with(emailAnimator)
                    .with(subtitleAnimator)
                    .with(logoAnimator)
                    .with(titleAnimator)
                    .with(signInAnimator)
                start()
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the request is in progress
        if (!viewBinding.submit.loading) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityResetPasswordBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            setupViews(it)
        }
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is routed through onBackPressed, so it is blocked during loading in the same
                // way.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
