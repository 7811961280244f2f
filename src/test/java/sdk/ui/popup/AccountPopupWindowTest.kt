/*
 * Robolectric tests of where AccountPopupWindow places its two icons for each display side, and of
 * icon taps with and without a listener.
 */
package sdk.ui.popup

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import com.xqhy.gamesdk.ui.account.AccountActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountPopupWindowTest {
    private val game = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val popup = AccountPopupWindow(game)
    private val account get() = (popup.contentView as ViewGroup).getChildAt(0)
    private val exit get() = (popup.contentView as ViewGroup).getChildAt(1)

    private fun show(gravity: Int) {
        popup.showAtLocation(game.window.decorView, gravity, 0, 0)
        // Idling runs layout, so child edges are set before they are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // At density 1, dp equal px.
    private fun edges() = listOf(account.left, account.right, exit.left, exit.right)

    @Test
    fun showAtLocation() {
        show(Gravity.LEFT or Gravity.TOP)
        assertEquals(100, popup.contentView.width)
        // At the left, account starts 6 px in and exit ends at the edge; each icon is 44 wide.
        assertEquals(listOf(6, 50, 56, 100), edges())
        show(Gravity.RIGHT or Gravity.TOP)
        // At the right, the order flips, and account ends 6 px short of the edge.
        assertEquals(listOf(50, 94, 0, 44), edges())
        show(Gravity.BOTTOM)
        // Bottom alone lays out like the right case.
        assertEquals(listOf(50, 94, 0, 44), edges())
    }

    @Test
    fun iconTaps() {
        AccountPopupHost.activity = game
        show(Gravity.LEFT or Gravity.TOP)
        account.performClick()
        // With no listener set, tapping account neither hides the popup nor starts an activity.
        assertTrue(popup.isShowing)
        assertNull(shadowOf(game).nextStartedActivity)

        // With HostListener set, the tap hides this popup, and AccountActivity starts from
        // AccountPopupHost.activity, here the game.
        popup.listener = AccountPopupHost.HostListener(popup)
        account.performClick()
        assertFalse(popup.isShowing)
        assertEquals(AccountActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)
        show(Gravity.LEFT or Gravity.TOP)
        // Exit hides the popup without starting anything.
        exit.performClick()
        assertFalse(popup.isShowing)
        assertNull(shadowOf(game).nextStartedActivity)
    }
}
