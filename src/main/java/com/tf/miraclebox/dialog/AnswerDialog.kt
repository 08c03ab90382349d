package com.tf.miraclebox.dialog

import android.content.Context

/**
 * Invites to answer questions for boxes; "去答题" runs the given action.
 */
class AnswerDialog(context: Context?, onAnswer: (() -> Unit)?) : LinesDialog(context) {
    init {
        line("答题开宝箱，赢取金币~")
        button("去答题") { onAnswer?.invoke() }
    }
}
