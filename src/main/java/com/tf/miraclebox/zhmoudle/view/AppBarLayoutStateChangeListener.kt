package com.tf.miraclebox.zhmoudle.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Maps the app bar's offset to a state and reports each change once: expanded at offset 0,
 * collapsed once the bar has scrolled to within statusBarHeight of its whole range.
 */
abstract class AppBarLayoutStateChangeListener(private val statusBarHeight: Int) : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, INTERMEDIATE }

    private var current: State? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange - statusBarHeight -> State.COLLAPSED
            else -> State.INTERMEDIATE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
