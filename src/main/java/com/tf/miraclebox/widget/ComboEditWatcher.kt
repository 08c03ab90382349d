package com.tf.miraclebox.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.tf.miraclebox.utils.Utils

/**
 * Keeps an edit field within maxLength characters: longer input is cut back and overToast shown.
 * Every change is reported to the listener.
 */
class ComboEditWatcher(
    context: Context, edit: EditText, type: Int,
    private val maxLength: Int, private val overToast: String
) : TextWatcher {

    interface IEditContentChangeListener {
        fun onChange(editable: Editable?)
    }

    private var listener: IEditContentChangeListener? = null

    fun setIEditContentChangeListener(listener: IEditContentChangeListener) {
        this.listener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s != null && s.length > maxLength) {
            s.delete(maxLength, s.length)
            Utils.showToast(overToast)
        }
        listener?.onChange(s)
    }
}
