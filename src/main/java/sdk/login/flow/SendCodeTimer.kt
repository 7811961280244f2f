package sdk.login.flow

import android.os.CountDownTimer

/**
 * Disables the callback's code view and shows the seconds left on it, then gives its text back.
 */
class SendCodeTimer(
    private val callback: SendCodeCallback,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    private val text = callback.codeView?.text

    override fun onTick(millisUntilFinished: Long) {
        callback.codeView?.let {
            it.isEnabled = false
            it.text = "${(millisUntilFinished + 999) / 1000}s"
        }
    }

    override fun onFinish() {
        callback.codeView?.let {
            it.isEnabled = true
            it.text = text
        }
    }
}
