/*
 * Runs the login screen and reads three intent flags in onCreate that steer all later navigation:
 * result mode, the gift-checkout flag and HTTP-error mode. After a successful login it registers
 * the user with Braze when that is enabled. Then it either returns result 110 to its caller or
 * opens MainActivity. Sign-up and forgot-password launches pass the same three flags on, so the
 * next screen keeps the same mode. A 111 result coming back from either launch finishes this
 * screen with that code. In HTTP-error mode the screen cannot be dismissed: it shows no Up
 * indicator and ignores back.
 */
package com.elbevia.app.ui.activities.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.domain.entity.users.UserInfo
import com.elbevia.app.full_service_checkout.checkout.CreateAccountActivity
import com.elbevia.app.push.BrazeManager
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.ForgotPasswordActivity
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.fragments.auth.LoginFragment

class LoginActivity : BaseLoginActivity() {

    /**
     * When true, success and back report a result to the caller through setResult and finish
     * instead of navigating to MainActivity.
     */
    private var isForResult: Boolean = false
    private var shouldClearGiftCheckout = false
    private var isOnHttpError = false

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.toolbar_title_textview)
    lateinit var toolbarTitleTextView: TextView

    override fun shouldUseHttpErrorReceiver(): Boolean = false

    override fun getContentViewId(): Int = R.layout.activity_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra defaults to false when absent, so a plain intent gives a normal, dismissable
        // login that opens MainActivity.
        isForResult = intent.getBooleanExtra("isForResult", false)
        shouldClearGiftCheckout = intent.getBooleanExtra("shouldClearGiftCheckout", false)
        isOnHttpError = intent.getBooleanExtra("httpError", false)

        setSupportActionBar(toolbar)
        toolbarTitleTextView.text = getString(R.string.action_login)
        // The close indicator is hidden in error mode, which matches onBackPressed ignoring back
        // in that mode.
        if (!isOnHttpError) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_x_close)
        }

        if (isOnHttpError) {
            showError(R.string.unable_to_authenticate_message_no_network)
        }
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.trackPage("login")
    }

    override fun onLoginSuccess(userInfo: UserInfo) {
        if (DSCShop.isBrazeEnabled()) {
            BrazeManager.registerUser(applicationContext, userInfo.uuid)
        }
        if (isForResult) {
            // Returns 110 to the activity that called start with isForResult true, under request
            // code 97.
            finishWithResult(110)
        } else {
            MainActivity.startActivity(this, "my_dsc")
            // Finishing after launching MainActivity keeps login off the back stack.
            finish()
        }
    }

    override fun onLoginFailed(throwable: Throwable) {
        loginFragment()?.showError(throwable)
    }

    override fun onNoAccountForUser() {
    }

    override fun onSmartLockLoginCanceled() {
    }

    fun startSignUpActivity() {
        // Eligible users go to CreateAccountActivity and the rest go to SignUpActivity, both under
        // request code 98; login is finished only when not in result mode.
        startActivity(if (starterSetUseCase.isEligibleForStarterFlow()) CreateAccountActivity::class.java else SignUpActivity::class.java, 98, true)
    }

    fun startForgotPasswordActivity() {
        startActivity(ForgotPasswordActivity::class.java, 99, false)
    }

    /**
     * Passes all three flags on so the chain keeps its mode. In result mode this screen stays
     * alive to receive the result and finishCurrent is ignored. Example: sign-up with isForResult
     * false finishes login, then starts sign-up.
     */
    private fun startActivity(destinationClass: Class<*>, requestCode: Int, finishCurrent: Boolean) {
        val intent = Intent(this, destinationClass)
        intent.putExtra("isForResult", isForResult)
        intent.putExtra("shouldClearGiftCheckout", shouldClearGiftCheckout)
        intent.putExtra("httpError", isOnHttpError)

        if (isOnHttpError) {
            // CLEAR_TOP in error mode clears activities above an existing instance of the
            // destination, if one is in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        if (isForResult) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivityForResult(intent, requestCode)
        } else {
            if (finishCurrent) {
                finish()
            }

            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Example: sign-up (98) returning 111 calls finishWithResult(111), which passes 111 on to
        // this screen's caller. The 9005 check below still runs afterwards.
        if (isResultSignedUp(requestCode, resultCode)) {
            finishWithResult(resultCode)
        }
        // Smart Lock credential results are handled by the login fragment
        if (requestCode == 9005) {
            loginFragment()?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun loginFragment(): LoginFragment? {
        return supportFragmentManager.findFragmentById(R.id.login) as? LoginFragment
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Tapping the X runs the same back logic, so it respects error and result modes. The event
        // still goes on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (isOnHttpError) {
            return
        }
        if (isForResult) {
            // Tells the caller that login was abandoned.
            finishWithResult(Activity.RESULT_CANCELED)
        } else {
            super.onBackPressed()
        }
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * Examples: (98, 111) and (99, 111) give true; (98, RESULT_OK) and (97, 111) give false.
     */
    private fun isResultSignedUp(requestCode: Int, resultCode: Int): Boolean {
        return (requestCode == 98
                || requestCode == 99)
                && resultCode == 111
    }

    companion object {

        /**
         * Error mode adds NEW_TASK, which allows a non-Activity context to start it. Result mode
         * needs an Activity and uses request code 97. The gift-checkout extra is not set here, so
         * it reads as false.
         */
        fun start(context: Context, isForResult: Boolean, isOnHttpError: Boolean = false, email: String = "") {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isForResult", isForResult)
            intent.putExtra("httpError", isOnHttpError)

            if (isOnHttpError) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            if (isForResult) {
                if (context is Activity) {
                    context.startActivityForResult(intent, 97)
                } else {
                    throw IllegalArgumentException("Provide Activity to start for result")
                }
            } else {
                context.startActivity(intent)
            }
        }
    }
}
