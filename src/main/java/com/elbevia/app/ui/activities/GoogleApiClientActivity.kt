/*
 * Base activity for screens that sign in with a Google account. onCreate builds a
 * GoogleSignInClient that asks for email, profile and a server auth code. performGoogleSignIn
 * launches its sign-in intent, and onActivityResult routes the matching result to
 * handleSignInResult. Subclasses receive the account through onGoogleSignInSuccess; when an
 * ApiException occurs, the failure hook runs and LoginActivity is started.
 */
package com.elbevia.app.ui.activities

import android.content.Intent
import android.os.Bundle

import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.activities.auth.LoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import timber.log.Timber

/**
 * Extend this class if you need Google sign-in.
 */
abstract class GoogleApiClientActivity : BaseActivity() {

    /**
     * Assigned in initGoogleSigninClient, so calling performGoogleSignIn before onCreate hits an
     * uninitialized lateinit.
     */
    protected lateinit var googleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initGoogleSigninClient()
    }

    protected fun initGoogleSigninClient() {
        val gso: GoogleSignInOptions.Builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()

        // The false argument means the sign-in does not force a refresh-token grant every time.
        gso.requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com", false)

        googleSignInClient = GoogleSignIn.getClient(this, gso.build())
    }

    fun performGoogleSignIn() {
        val signInIntent = googleSignInClient.signInIntent
        // This request code must match the one checked in onActivityResult.
        startActivityForResult(signInIntent, 9002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the sign-in intent started in performGoogleSignIn()
        if (requestCode == 9002) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    protected fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        // The account stays null when getResult throws, so the success hook runs only for an
        // account that was actually retrieved.
        var account: GoogleSignInAccount? = null
        try {
            account = completedTask.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            onGoogleSignInFailed(e)
            LoginActivity.start(this, true, false)
        }

        if (account != null)
            onGoogleSignInSuccess(account)
    }

    protected abstract fun onGoogleSignInSuccess(account: GoogleSignInAccount)

    /**
     * The default only logs; handleSignInResult still starts LoginActivity whatever an override
     * does.
     */
    protected open fun onGoogleSignInFailed(e: Throwable) {
        Timber.e(e, "Error while retrieving Google Account data")
    }

}
