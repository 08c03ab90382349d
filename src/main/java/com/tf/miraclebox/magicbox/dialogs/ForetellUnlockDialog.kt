/*
 * Tells the user how many more draws remain before the foretell feature unlocks, using three step
 * markers, a text line, a delayed coin tag and two actions. After initView has bound the views,
 * setForetellUnLockCont fills in the markers and the text. It reveals the coin tag 200 ms later,
 * wires the left view to a plain dismiss and wires the right view to run onUnLock and then
 * dismiss. Like the sibling dialogs, it is full-screen height and non-cancelable, so those two
 * listeners are its only exits.
 */
package com.tf.miraclebox.magicbox.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tf.miraclebox.R
import com.tf.miraclebox.dialog.CCenterDialog

// 解锁预言功能

class ForetellUnlockDialog(context: Context?): CCenterDialog(context) {

    private lateinit var foretell_unlock_dialog_toast: TextView
    private lateinit var foretell_unlock_coin_tag: TextView
    private lateinit var foretell_unlock_dialog_left: ConstraintLayout
    private lateinit var foretell_unlock_dialog_right: TextView

    private lateinit var foretell_unlock_step_one: View
    private lateinit var foretell_unlock_step_two: View
    private lateinit var foretell_unlock_step_three: View

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_foretell_unlock

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        foretell_unlock_dialog_toast = contentView.findViewById(R.id.foretell_unlock_dialog_toast)
        foretell_unlock_coin_tag = contentView.findViewById(R.id.foretell_unlock_coin_tag)
        foretell_unlock_dialog_left = contentView.findViewById(R.id.foretell_unlock_dialog_left)
        foretell_unlock_dialog_right = contentView.findViewById(R.id.foretell_unlock_dialog_right)

        foretell_unlock_step_one = contentView.findViewById(R.id.foretell_unlock_step_one)
        foretell_unlock_step_two = contentView.findViewById(R.id.foretell_unlock_step_two)
        foretell_unlock_step_three = contentView.findViewById(R.id.foretell_unlock_step_three)

    }

    /**
     * unLockNum is the number of draws still needed, and the markers fill from the first. With 3
     * none are ok, with 2 one is ok and with 1 two are ok. Any other value, such as 0 or 4,
     * matches no branch and leaves the backgrounds as the layout or an earlier call set them,
     * while the text still shows that number.
     */
    fun setForetellUnLockCont(unLockNum: Int, onUnLock: () -> Unit) {

        when (unLockNum) {
            1-> {
                foretell_unlock_step_one.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_ok)
                foretell_unlock_step_two.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_ok)
                foretell_unlock_step_three.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
            }
            2-> {
                foretell_unlock_step_one.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_ok)
                foretell_unlock_step_two.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
                foretell_unlock_step_three.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
            }
            3-> {
                foretell_unlock_step_one.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
                foretell_unlock_step_two.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
                foretell_unlock_step_three.setBackgroundResource(R.drawable.icon_magic_foretell_unlock_step_none)
            }
        }

        // Reads "draw N more times to unlock foretell", so unLockNum = 2 gives "再抽取2次解锁预言功能".
        foretell_unlock_dialog_toast.text =  "再抽取${unLockNum}次解锁预言功能"

        // Posted on the toast view's queue, so the coin tag appears about 200 ms after the call.
        // Each repeated call posts its own runnable, and all of them only set VISIBLE.
        foretell_unlock_dialog_toast.postDelayed(object : Runnable {
            override fun run() {
                foretell_unlock_coin_tag.visibility = View.VISIBLE
            }

        }, 200)

        foretell_unlock_dialog_left.setOnClickListener {
            dismiss()
        }
        // onUnLock runs while the dialog is still showing. If it throws, dismiss() is not reached.
        foretell_unlock_dialog_right.setOnClickListener {
            onUnLock()
            dismiss()
        }

    }

    override fun getWidthScale(): Float = 1.0f

    override fun getHeightScale(): Float = 1.0f

    override fun getDimAmount(): Float = 0.5f

    override fun initSize() {
        super.initSize()

        val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.apply {
            this.height = height
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int = R.style.CenterDialogAnimation
}
