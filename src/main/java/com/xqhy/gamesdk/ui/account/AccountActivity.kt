package com.xqhy.gamesdk.ui.account

import android.app.Activity

/**
 * The account screen, opened from the account icon of AccountPopupWindow.
 */
class AccountActivity : Activity()
