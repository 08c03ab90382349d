package com.tf.miraclebox.dialog

import android.content.Context

/**
 * A short message in a centred box.
 */
class ToastDialog(context: Context) : LinesDialog(context) {

    fun setMessage(text: String) {
        clear()
        line(text)
    }
}
