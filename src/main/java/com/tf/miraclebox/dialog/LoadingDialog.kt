package com.tf.miraclebox.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar
import com.tf.miraclebox.R

/**
 * The loading spinner that the MVP bases show while a request runs.
 */
class LoadingDialog(context: Context?) : Dialog(context!!, R.style.CCenterDialogStyle) {
    init {
        setContentView(ProgressBar(context))
    }
}
