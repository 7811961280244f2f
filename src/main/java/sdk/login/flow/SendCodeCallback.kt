/*
 * On success it shows a confirmation toast and starts a 60-second countdown that ticks every
 * second; on failure it shows the server's message as a toast.
 */
package sdk.login.flow

import android.widget.TextView
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.network.bean.ResponseBean
import sdk.network.callback.BaseCallback
import sdk.utils.AppUtils

class SendCodeCallback(val codeView: TextView?) : BaseCallback() {
    override fun onSendSuccess(res: Any?) {
        AppUtils.toast(R.string.code_send_success)
        SendCodeTimer(this, 60000L, 1000L).start()
    }

    override fun showFailure(res: ResponseBean?) {
        codeView?.context?.let { AppUtils.toast(res?.msg ?: "") }
    }
}
