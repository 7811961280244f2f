package com.xqhy.gamesdk.login.bean

/**
 * The login result handed to ILoginCallback.loginSuccess: the saved X-Token the login used.
 */
data class LoginBean(val token: String)
