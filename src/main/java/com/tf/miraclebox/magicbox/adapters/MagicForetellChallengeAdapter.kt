/*
 * Lists challenge records in a RecyclerView, one row per ForetellChallengeInfo. Each bind writes
 * two nicknames, a result message picked by the record's status, and the creation time as given.
 * The list is swapped through setPaperAdapter or setData and grown through addData; only setData
 * and the list form of addData refresh the view.
 */
package com.tf.miraclebox.magicbox.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.magicbox.bean.ForetellChallengeInfo

import java.util.ArrayList

class MagicForetellChallengeAdapter(context: Context) : RecyclerView.Adapter<MagicForetellChallengeAdapter.ViewHolder>() {


    /**
     * The caller's list itself is kept, not a copy, so getData returns that same object and
     * outside edits appear after the next refresh.
     */
    private var converList = ArrayList<ForetellChallengeInfo>()
    private var mContext: Context = context

    protected var mView: View? = null
    protected var mIOnItemClickListener: IOnItemClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_magic_foretell_challenge, parent, false)
        return ViewHolder(mView!!)
    }

    /**
     * No notifyDataSetChanged here, unlike setData, so the screen changes only on a later refresh.
     */
    fun setPaperAdapter(fruitList: ArrayList<ForetellChallengeInfo>) {
        this.converList = fruitList
    }


    fun getData(): ArrayList<ForetellChallengeInfo> {
        return converList
    }

    /**
     * Ignores an item already present by equality and leaves the view unrefreshed.
     */
    fun addData(info: ForetellChallengeInfo) {
        if (!converList.contains(info)) {
            converList.add(info)
        }
    }

    /**
     * Appends the whole list unless every element is already held, so a partly overlapping list
     * brings its duplicates in too.
     */
    fun addData(info: ArrayList<ForetellChallengeInfo>) {
        if (!converList.containsAll(info)) {
            converList.addAll(info)
        }
        notifyDataSetChanged()
    }

    fun setData(info: ArrayList<ForetellChallengeInfo>) {
        this.converList = info
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(iEditContentChangeListener: IOnItemClickListener) {
        this.mIOnItemClickListener = iEditContentChangeListener
    }


    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // 基础数据绑定
        val info = converList[position]


        holder.item_magic_foretell_record_pre_nick.text = info.nickName
        holder.item_magic_foretell_record_nick.text = info.originGuesserName

        // Status 0 shows the lost-challenge message and 1 the won one; any other value sets
        // nothing, so a recycled holder keeps the previous row's text.
        when (info.status) {
            0 -> {
                holder.item_magic_foretell_record_toast.text =  "发起挑战，遗憾落败"
            }
            1 -> {
                holder.item_magic_foretell_record_toast.text =  "发起挑战，恭喜成功"
            }
        }

        // Shown unformatted, exactly as the record carries it.
        holder.item_magic_foretell_record_time.text = info.createTime

    }

    interface IOnItemClickListener {
        fun onItemViewClick(view: View, position: Int)
    }


    class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        internal var item_magic_foretell_record_pre_nick: TextView =
            item.findViewById<View>(R.id.item_magic_foretell_record_pre_nick) as TextView
        internal var item_magic_foretell_record_nick: TextView =
            item.findViewById<View>(R.id.item_magic_foretell_record_nick) as TextView
        internal var item_magic_foretell_record_toast: TextView =
            item.findViewById<View>(R.id.item_magic_foretell_record_toast) as TextView
        internal var item_magic_foretell_record_time: TextView =
            item.findViewById<View>(R.id.item_magic_foretell_record_time) as TextView


    }


    override fun getItemCount(): Int {
        return converList.size
    }


}
