/*
 * Lists tasks from an inflated row layout, showing each task's name with its coin reward and a
 * button whose label follows the task status. setData copies the given items into the adapter's
 * own list and redraws all rows. Only the button reports clicks, not the whole row, and it passes
 * the listener the row's current position.
 */
package com.tf.miraclebox.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tf.miraclebox.R
import com.tf.miraclebox.entity.common.MineTaskInfo

/**
 * The mine tab's tasks: name, coins and a button by status (to do, claim, done); a tap on the
 * button (item_mine_task_handle) hands the row to the listener.
 */
class MineTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }

    private var listener: IOnItemClickListener? = null
    /**
     * The list object never changes; setData clears and refills it, so anyone holding data sees
     * the new contents.
     */
    val data = ArrayList<MineTaskInfo>()

    fun setData(list: ArrayList<MineTaskInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: IOnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mine_task, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val task = data[position]
        // Two spaces and a plus sign join the name and the coins: a task "Sign in" worth 10 reads
        // "Sign in  +10".
        holder.itemView.findViewById<TextView>(R.id.item_mine_task_name).text = task.taskName + "  +" + task.coins
        val handle = holder.itemView.findViewById<TextView>(R.id.item_mine_task_handle)
        // Status 0 and status 1 each get their own label; every other value falls to the last
        // label.
        handle.text = when (task.status) { 0 -> "去完成"; 1 -> "领取"; else -> "已完成" }
        // Each bind sets a new click listener on the recycled button, replacing the one from its
        // previous row.
        handle.setOnClickListener { listener?.onItemViewClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = data.size
}
