/*
 * Builds a transparent popup with an account icon and an exit icon side by side in a
 * RelativeLayout. A click on either icon hides the popup through AccountPopupHost, using the host
 * taken from the listener. The account icon then also opens AccountActivity. Before each showing,
 * the icons are mirrored to match the left or right screen edge.
 */
package sdk.ui.popup

import android.content.Intent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.xqhy.gamesdk.R
import com.xqhy.gamesdk.ui.account.AccountActivity
import sdk.utils.AppUtils

open class AccountPopupWindow(context: Context) : PopupWindow() {

    /**
     * While this is null, clicks do nothing. Once set, it is cast to AccountPopupHost.HostListener
     * on click, so any other implementation throws ClassCastException.
     */
    var listener: ActionListener? = null
    private val iconSize = AppUtils.dpToPx(44)
    private val iconMargin = AppUtils.dpToPx(6)

    private val accountIcon: ImageView
    private val exitIcon: ImageView

    init {
        val popupViewLayout = RelativeLayout(context)
        popupViewLayout.gravity = Gravity.CENTER_VERTICAL
        accountIcon = popupViewLayout.let { rl ->
            ImageView(rl.context).also {
                // The generated id lets the exit icon's RIGHT_OF and LEFT_OF rules refer to the
                // account icon.
                it.id = View.generateViewId()
                it.setImageResource(R.drawable.xqhy_icon_gamesdk_account)
            }.also { imageView ->
                rl.addView(imageView, RelativeLayout.LayoutParams(iconSize, iconSize).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    setMargins(iconMargin, 0, iconMargin, 0)
                })
            }
        }
        exitIcon = popupViewLayout.let { rl ->
            ImageView(rl.context).also {
                it.id = View.generateViewId()
                it.setImageResource(R.drawable.xqhy_icon_gamesdk_exit)
            }.also { imageView ->
                rl.addView(imageView, RelativeLayout.LayoutParams(iconSize, iconSize).apply {
                    addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
                })
            }
        }
        contentView = popupViewLayout
        // Width covers both icons and the account icon's two margins: 2 × 44dp + 2 × 6dp = 100dp.
        width = 2 * iconSize + 2 * iconMargin
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        accountIcon.setOnClickListener {
            listener?.let {
                AccountPopupHost.hidePopup((it as AccountPopupHost.HostListener).host)
                AccountPopupHost.activity.startActivity(Intent(AccountPopupHost.activity, AccountActivity::class.java))
            }
        }
        exitIcon.setOnClickListener {
            listener?.let {
                AccountPopupHost.hidePopup((it as AccountPopupHost.HostListener).host)
            }
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Dismissing first means the window can be shown again at a new location with new rules,
        // even if it is already visible.
        if (isShowing) dismiss()
        val accountIconLp = accountIcon.layoutParams as RelativeLayout.LayoutParams
        val exitIconLp = exitIcon.layoutParams as RelativeLayout.LayoutParams
        // Mirror the icons depending on which screen edge the popup is anchored to
        if (gravity == Gravity.LEFT or Gravity.TOP) {
            // Each branch removes the opposite rule before adding its own, because
            // RelativeLayout.LayoutParams keeps every rule set before, and conflicting alignments
            // would otherwise stay.
            accountIconLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            accountIconLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            exitIconLp.removeRule(RelativeLayout.LEFT_OF)
            exitIconLp.addRule(RelativeLayout.RIGHT_OF, accountIcon.id)
        } else if (gravity == Gravity.RIGHT or Gravity.TOP) {
            accountIconLp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            accountIconLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            exitIconLp.removeRule(RelativeLayout.RIGHT_OF)
            exitIconLp.addRule(RelativeLayout.LEFT_OF, accountIcon.id)
        }
        super.showAtLocation(parent, gravity, x, y)
    }

    interface ActionListener

}
