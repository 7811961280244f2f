/*
 * Shows short toasts through LoginManager's context, and converts dp to pixels using the system
 * density.
 */
package sdk.utils

import android.content.res.Resources
import android.widget.Toast
import sdk.login.flow.LoginManager

object AppUtils {
    fun toast(resId: Int) {
        Toast.makeText(LoginManager.getContext(), resId, Toast.LENGTH_SHORT).show()
    }

    fun toast(msg: String) {
        Toast.makeText(LoginManager.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    fun dpToPx(dp: Int): Int {
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5.
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }
}
