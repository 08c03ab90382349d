/*
 * Builds a row of equal-width tabs from titles and icon arrays, and switches fragments in a
 * container of the given activity. setupWithContainer must run before select or selectFragment,
 * because those read the activity, fragments and icons it stores. Choosing a tab recolours every
 * item, hides the shown fragment, and then adds the new one on its first visit or shows it
 * afterwards. A tap then notifies the selected listener and after it the click listener; calling
 * select directly reaches only the selected listener.
 */
package com.tf.miraclebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tf.miraclebox.R

/**
 * The main screen's bottom tabs: one icon and title per tab, each with its fragment in the
 * container. A fragment is added when first selected, then shown and hidden.
 */
class BottomTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface IClickItemMenuListener {
        fun select(postion: Int)
    }

    interface ISelectedListener {
        fun select(position: Int)
    }

    private var activity: FragmentActivity? = null
    private var containerId = 0
    private var fragments: List<Fragment> = emptyList()
    private var normalIcons = IntArray(0)
    private var selectedIcons = IntArray(0)
    /**
     * -1 means no fragment is shown yet, so the first selectFragment hides nothing.
     */
    private var current = -1
    /**
     * Holds the indexes of fragments already added to the container; it is keyed by tab index, not
     * by fragment.
     */
    private val added = HashSet<Int>()
    private var clickListener: IClickItemMenuListener? = null
    private var selectedListener: ISelectedListener? = null

    fun setIClickItemMenuListener(listener: IClickItemMenuListener) {
        clickListener = listener
    }

    fun setISelectedListener(listener: ISelectedListener) {
        selectedListener = listener
    }

    fun setupWithContainer(
        activity: FragmentActivity, containerId: Int, titles: Array<String>, normalIcons: IntArray,
        selectedIcons: IntArray, fragments: MutableList<Fragment>, defaultIndex: Int
    ) {
        this.activity = activity
        this.containerId = containerId
        this.fragments = fragments
        this.normalIcons = normalIcons
        this.selectedIcons = selectedIcons
        orientation = HORIZONTAL
        // Clears the items of any earlier setup before building new ones.
        removeAllViews()
        // The titles set the tab count; the icon arrays and fragments need at least as many
        // entries, or select and selectFragment index past their ends.
        for (i in titles.indices) {
            val item = LinearLayout(context)
            item.orientation = VERTICAL
            item.gravity = Gravity.CENTER
            // The icon is 24 dp square: at density 3.0 that is 72 px.
            val icon = (24 * resources.displayMetrics.density).toInt()
            item.addView(ImageView(context).apply { setImageResource(normalIcons[i]) }, LayoutParams(icon, icon))
            item.addView(TextView(context).apply { text = titles[i]; gravity = Gravity.CENTER })
            item.setOnClickListener {
                select(i)
                clickListener?.select(i)
            }
            // Width 0 with weight 1 splits the bar evenly, so four tabs each get a quarter.
            addView(item, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // With no titles nothing is selected; otherwise defaultIndex must name an existing tab.
        if (titles.isNotEmpty()) select(defaultIndex)
    }

    /** Selects the tab: its icon and title are marked and its fragment shown. */
    fun select(index: Int) {
        for (i in 0 until childCount) {
            // Children follow tab order because items were added in the title loop. In each item,
            // child 0 is the icon and child 1 is the title.
            val item = getChildAt(i) as LinearLayout
            (item.getChildAt(0) as ImageView).setImageResource(if (i == index) selectedIcons[i] else normalIcons[i])
            (item.getChildAt(1) as TextView).setTextColor(
                ContextCompat.getColor(context, if (i == index) R.color.colorPrimary else R.color.tab_normal)
            )
        }
        selectFragment(index)
        selectedListener?.select(index)
    }

    /** Shows the tab's fragment in the container and hides the one shown before. */
    fun selectFragment(index: Int) {
        // Reselecting the shown tab leaves the fragments alone, though select has already
        // recoloured the items and still notifies its listener.
        if (index == current) return
        // The !! throws if setupWithContainer has not run.
        val manager = activity!!.supportFragmentManager
        val transaction = manager.beginTransaction()
        if (current >= 0) transaction.hide(fragments[current])
        val fragment = fragments[index]
        // HashSet.add is true only on a tab's first visit, so each fragment is added once and
        // later only shown again.
        if (added.add(index)) transaction.add(containerId, fragment) else transaction.show(fragment)
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of losing it on restore.
        transaction.commitAllowingStateLoss()
        // current changes as soon as the commit is scheduled, before the transaction actually
        // runs.
        current = index
    }
}
