package sdk.network.callback

import com.xqhy.gamesdk.network.bean.ResponseBean

/**
 * Base of response callbacks: the caller hands the server's response to onSendSuccess, or to
 * showFailure when the request failed.
 */
abstract class BaseCallback {
    abstract fun onSendSuccess(res: Any?)

    abstract fun showFailure(res: ResponseBean?)
}
