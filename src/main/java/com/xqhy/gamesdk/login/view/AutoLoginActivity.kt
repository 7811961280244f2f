/*
 * Sets no content and decides the result inside onCreate alone, so the activity finishes before it
 * is ever shown.
 */
package com.xqhy.gamesdk.login.view

import android.app.Activity
import android.os.Bundle
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.login.bean.LoginBean
import sdk.login.flow.LoginManager

/**
 * Signs in with the saved X-Token, reports the result to LoginManager and finishes.
 */
class AutoLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing header is treated as empty, so both cases take the failure path.
        val token = LoginManager.tokenHeaders["X-Token"] ?: ""
        if (token.isEmpty()) {
            LoginManager.notifyLoginFailed(-1, getString(R.string.auto_login_failed))
        } else {
            LoginManager.notifyLoginSuccess(LoginBean(token))
        }
        finish()
    }
}
