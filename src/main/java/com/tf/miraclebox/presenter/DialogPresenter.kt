package com.tf.miraclebox.presenter

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * The small confirm and edit dialogs of the profile screen.
 */
object DialogPresenter {

    /** The nickname editor: "确定" hands the entered text to onOk. */
    fun editUpdateInfo(activity: Activity, onOk: (String) -> Unit) {
        val edit = EditText(activity)
        AlertDialog.Builder(activity)
            .setTitle("修改昵称")
            .setView(edit)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onOk(edit.text.toString()) }
            .show()
    }

    fun showConfirmCancleDialog(
        type: Int, cancel: String, ok: String, title: String, msg: String, activity: Activity,
        res: Resources, onCancel: (Dialog) -> Unit, onOk: (Dialog) -> Unit
    ) {
        val dialog = AlertDialog.Builder(activity).setTitle(title).setMessage(msg).create()
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancel) { _, _ -> onCancel(dialog) }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, ok) { _, _ -> onOk(dialog) }
        dialog.show()
    }
}
