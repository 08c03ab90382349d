/*
 * setText(highlight, full) colours the first occurrence of highlight inside full with the accent
 * colour and leaves the rest in the view's normal colour.
 */
package com.tf.miraclebox.widget

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.tf.miraclebox.R

/**
 * A TextView that shows a text with one part of it in the accent colour.
 */
class RSpannableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setText(highlight: String, full: String) {
        val text = SpannableString(full)
        // indexOf finds only the first match; when highlight does not occur, the text is set with
        // no span.
        val start = full.indexOf(highlight)
        if (start >= 0) {
            text.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                start, start + highlight.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // This resolves to the inherited setText(CharSequence), not to this two-argument method.
        setText(text)
    }
}
