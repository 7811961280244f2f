package sdk.ui.popup

import android.app.Activity

object AccountPopupHost {
    // The game's Activity, from which the account screen is started; the game sets it.
    lateinit var activity: Activity

    fun hidePopup(host: AccountPopupWindow) {
        host.dismiss()
    }

    // host is the popup that this listener is set on.
    class HostListener(val host: AccountPopupWindow) : AccountPopupWindow.ActionListener
}
