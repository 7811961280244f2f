/*
 * Receives a login's result: a LoginBean, or an error code and message.
 */
package com.xqhy.gamesdk.callback

import com.xqhy.gamesdk.login.bean.LoginBean

interface ILoginCallback {
    fun loginSuccess(data: LoginBean)

    fun loginDefeat(errCode: Int, errMsg: String)
}
