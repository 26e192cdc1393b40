/*
 * Hosts the login and registration screens in one frame under a collapsing toolbar. onCreate
 * inflates the binding, and initView picks the first screen from the "isRegister" extra. Each
 * fragment gets a callback that swaps in the other fragment, so users can move between login and
 * register with only one fragment in the frame at a time. Back presses are offered first to
 * fragments that implement BackHandler. Activity results are passed on to the shared
 * ActivityResultManager.
 */
package net.wellavik.planner.multi.auth.activities.auth

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import net.wellavik.libraries.android.extensions.hideKeyboardWhenTapOutside
import net.wellavik.libs.lib_oauth.managers.callback.ActivityResultManager
import net.wellavik.libs.lib_oauth.managers.model.UserInfo
import net.wellavik.planner.multi.auth.AuthStrings
import net.wellavik.planner.multi.auth.activities.auth.login.LoginFragment
import net.wellavik.planner.multi.auth.activities.auth.model.AuthType
import net.wellavik.planner.multi.auth.activities.auth.register.RegisterFragment
import net.wellavik.planner.multi.auth.databinding.CollapsingToolbarBinding
import org.koin.android.ext.android.getKoin

class AuthActivity : AppCompatActivity() {
    /**
     * Fetched from Koin on first use, which is the first activity result.
     */
    private val callbackManager: ActivityResultManager by lazy { getKoin().get() }

    private fun showLoginFragment(binding: CollapsingToolbarBinding) {
        // The login fragment's callback opens registration, passing along any UserInfo and
        // AuthType it collected.
        val loginFragment = LoginFragment.newInstance { info, type ->
            showRegisterFragment(binding, info, type)
        }

        val transaction = supportFragmentManager.beginTransaction()
        // replace removes the current fragment from the frame before adding this one.
        transaction.replace(binding.contentFrame.id, loginFragment)
        transaction.commit()

        binding.collapsingToolbar.title = getString(AuthStrings.loginTitle)
    }

    private fun showRegisterFragment(
        binding: CollapsingToolbarBinding,
        info: UserInfo? = null,
        type: AuthType? = null
    ) {
        // With no arguments, info and type are null, as when the activity opens straight into
        // registration.
        val registerFragment = RegisterFragment.newInstance({ showLoginFragment(binding) }, info, type)

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.contentFrame.id, registerFragment)
        transaction.commit()

        binding.collapsingToolbar.title = getString(AuthStrings.registerTitle)
    }

    private fun initView(binding: CollapsingToolbarBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing bundle, a missing key or false all lead to the login screen.
        if (intent.extras?.getBoolean("isRegister") == true) {
            showRegisterFragment(binding)
        } else {
            showLoginFragment(binding)
        }

        hideKeyboardWhenTapOutside(binding.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super is called first, and then the result is passed to the manager, which is needed for
        // sign-in flows started from the fragments.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // any stops at the first BackHandler that returns true. Fragments that don't implement it
        // are skipped.
        val handled = supportFragmentManager.fragments.any { it is BackHandler && it.handleBackPress() }
        if (!handled) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = CollapsingToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView(binding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow goes through the same back logic, so fragments can
                // intercept it too.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
