/*
 * Keeps process-wide login state: a shared context, the pending login callbacks and the auth
 * helpers. Starting auto-login registers a callback and opens AutoLoginActivity. A success
 * notifies every registered callback and empties the list, while a failure notifies them and keeps
 * them. mContext must be assigned before getContext, tokenHeaders or the clipboard check run.
 */
package sdk.login.flow

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.callback.ILogoutCallback
import com.xqhy.gamesdk.callback.RefreshTokenCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import sdk.auth.AuthHelper

object LoginManager {
    lateinit var mContext: Context

    @JvmStatic
    fun getContext(): Context {
        return mContext
    }

    val loginCallbacks = mutableListOf<ILoginCallback>()

    var logoutCallback: ILogoutCallback? = null

    var refreshTokenCallback: RefreshTokenCallback? = null

    val authHelper = AuthHelper()

    /**
     * A new map is built on each read from the sp_login preferences, so a newly saved token is
     * used at once; a missing token gives an empty value.
     */
    val tokenHeaders: MutableMap<String, String>
        get() {
            return mutableMapOf(
                "X-Token" to getContext().getSharedPreferences(
                    "sp_login",
                    Context.MODE_PRIVATE
                ).getString("X-Token", "")!!
            )
        }

    fun startAutoLogin(activity: Activity, callback: ILoginCallback) {
        loginCallbacks.add(callback)
        activity.startActivity(Intent(activity, AutoLoginActivity::class.java))
    }

    fun checkClipboardAndLogin(activity: Activity, callback: ILoginCallback): Boolean {
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        // Only the first clip item is read; if there is no clip, item or text, the empty string
        // makes the method return false without starting login.
        val text = clipData?.getItemAt(0)?.text?.toString() ?: ""
        return when {
            text.isEmpty() -> {
                false
            }
            else -> {
                startAutoLogin(activity, callback)
                true
            }
        }
    }

    fun notifyLoginSuccess(data: LoginBean) {
        loginCallbacks.forEach {
            it.loginSuccess(data)
        }
        // After a success the list is emptied, so each callback gets at most one success; failures
        // leave the callbacks registered.
        loginCallbacks.clear()
    }

    fun notifyLoginFailed(errCode: Int, errMsg: String) {
        loginCallbacks.forEach {
            it.loginDefeat(errCode, errMsg)
        }
    }
}
