package com.tf.miraclebox.ui.activity

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.miraclebox.R

// Helpers of layout activity_old_screen, shared by the screens the old tabs start.

/** Sets the title; the back button finishes. */
internal fun Activity.oldScreen(title: String) {
    findViewById<TextView>(R.id.old_screen_title).text = title
    findViewById<View>(R.id.old_screen_back).setOnClickListener { finish() }
}

/** Adds a row of text; with an action it is tappable. */
internal fun Activity.row(text: String, onClick: (() -> Unit)? = null): TextView = TextView(this).also {
    it.text = text
    it.setPadding(0, 24, 0, 24)
    if (onClick != null) it.setOnClickListener { onClick() }
    findViewById<LinearLayout>(R.id.old_screen_content).addView(it)
}

internal fun Activity.clearRows() = findViewById<LinearLayout>(R.id.old_screen_content).removeAllViews()

/** Shows the action button with this text and action. */
internal fun Activity.action(text: String, onClick: () -> Unit) {
    val action = findViewById<TextView>(R.id.old_screen_action)
    action.text = text
    action.visibility = View.VISIBLE
    action.setOnClickListener { onClick() }
}
