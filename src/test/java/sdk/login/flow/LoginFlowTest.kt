/*
 * Robolectric tests of LoginManager's auto-login flow and of SendCodeCallback's countdown and
 * toasts. LoginManager starts AutoLoginActivity from the game Activity, and runStarted launches
 * that Intent so its result reaches callback. LoginManager's context and callbacks outlive each
 * test, so init resets them first.
 */
package sdk.login.flow

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.callback.ILoginCallback
import com.xqhy.gamesdk.login.bean.LoginBean
import com.xqhy.gamesdk.login.view.AutoLoginActivity
import com.xqhy.gamesdk.network.bean.ResponseBean
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * Records outcomes in order: the token on success, the message on failure.
     */
    private val results = mutableListOf<String>()
    private val callback = object : ILoginCallback {
        override fun loginSuccess(data: LoginBean) { results.add(data.token) }
        override fun loginDefeat(errCode: Int, errMsg: String) { results.add(errMsg) }
    }
    private val game = Robolectric.buildActivity(Activity::class.java).setup().get()

    init {
        LoginManager.mContext = game.application
        LoginManager.loginCallbacks.clear()
    }

    private fun saveToken(token: String) {
        // Writes the value tokenHeaders reads; commit writes synchronously, so the next read sees
        // it.
        game.getSharedPreferences("sp_login", Context.MODE_PRIVATE).edit().putString("X-Token", token).commit()
    }

    // Runs the AutoLoginActivity that the game was asked to start, as the system would.
    private fun runStarted() {
        // Reading nextStartedActivity removes that Intent, so each started activity is checked
        // only once.
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(AutoLoginActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(AutoLoginActivity::class.java, intent).setup()
    }

    @Test
    fun tokenHeaders() {
        assertEquals(mapOf("X-Token" to ""), LoginManager.tokenHeaders)
        saveToken("t1")
        assertEquals(mapOf("X-Token" to "t1"), LoginManager.tokenHeaders)
    }

    @Test
    fun startAutoLogin() {
        saveToken("t1")
        LoginManager.startAutoLogin(game, callback)
        runStarted()
        assertEquals(listOf("t1"), results)
        // A success leaves LoginManager holding no callback, while the failure below leaves it
        // registered.
        assertTrue(LoginManager.loginCallbacks.isEmpty())
        // An empty saved token takes the same failure path as a missing one.
        saveToken("")
        LoginManager.startAutoLogin(game, callback)
        runStarted()
        assertEquals(listOf("t1", "No saved login, please sign in"), results)
        assertEquals(listOf(callback), LoginManager.loginCallbacks)
    }

    @Test
    fun checkClipboardAndLogin() {
        assertFalse(LoginManager.checkClipboardAndLogin(game, callback))
        assertNull(shadowOf(game).nextStartedActivity)
        (game.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("", "code"))
        // Once a plain-text clip is present, it returns true and starts AutoLoginActivity.
        assertTrue(LoginManager.checkClipboardAndLogin(game, callback))
        runStarted()
    }

    @Test
    fun sendCodeCallback() {
        val codeView = TextView(game).apply { text = "Send" }
        val callback = SendCodeCallback(codeView)
        // Robolectric's main looper runs posted work, such as toasts and timer ticks, only when
        // the test idles it.
        val looper = shadowOf(Looper.getMainLooper())

        callback.onSendSuccess(ResponseBean("ok"))
        looper.idle()
        assertEquals(game.getString(R.string.code_send_success), ShadowToast.getTextOfLatestToast())
        // Adding 999 rounds up, so even 59001 ms left shows 60s.
        assertEquals("60s", codeView.text.toString())
        assertFalse(codeView.isEnabled)
        looper.idleFor(Duration.ofSeconds(59))
        // About 1000 ms remain, and (1000 + 999) / 1000 is 1, so it shows 1s.
        assertEquals("1s", codeView.text.toString())
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals("Send", codeView.text.toString())
        assertTrue(codeView.isEnabled)

        callback.showFailure(ResponseBean("too often"))
        assertEquals("too often", ShadowToast.getTextOfLatestToast())
        callback.showFailure(null)
        assertEquals("", ShadowToast.getTextOfLatestToast())
        SendCodeCallback(null).showFailure(ResponseBean("hidden"))
        // Without a code view, showFailure shows no toast: the count stays at three, the success
        // toast and the two failures.
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
