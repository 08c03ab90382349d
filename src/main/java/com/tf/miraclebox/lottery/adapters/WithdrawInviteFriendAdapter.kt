/*
 * Shows invited friends in a RecyclerView, one row per LotteryWithdrawInvite with nickname,
 * creation time and avatar. The list is filled through setPaperAdapter, setData or addData, and
 * onBindViewHolder reads it by position. When a friend has an empty avatar, it falls back to the
 * avatarUrl from CommonInfo.appConfig.
 */
package com.tf.miraclebox.lottery.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.tf.miraclebox.R
import com.tf.miraclebox.lottery.bean.LotteryWithdrawInvite
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.DateUtils
import com.tf.miraclebox.utils.ImageDisplay

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class WithdrawInviteFriendAdapter : RecyclerView.Adapter<WithdrawInviteFriendAdapter.ViewHolder>() {
    private var inviteFriendList: ArrayList<LotteryWithdrawInvite> = arrayListOf()
    private var mType = 0
    protected var mView: View? = null
    @NonNull
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): WithdrawInviteFriendAdapter.ViewHolder {
        // Keeps only the latest inflated row in mView, replacing it each time.
        mView = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_mine_friend, parent, false)
        return ViewHolder(mView!!)
    }

    /**
     * Stores the caller's list by reference and does not notify, so the caller must refresh the
     * view.
     */
    fun setPaperAdapter(fruitList: ArrayList<LotteryWithdrawInvite>) {
        this@WithdrawInviteFriendAdapter.inviteFriendList = fruitList
    }

    val data: ArrayList<LotteryWithdrawInvite> get() {
        return inviteFriendList
    }

    /**
     * Adds one friend only if no equal entry exists, and does not notify.
     */
    fun addData(info: LotteryWithdrawInvite) {
        if (!inviteFriendList.contains(info)) {
            inviteFriendList.add(info)
        }
    }

    /**
     * Unlike the single-item overload, this appends every element without a duplicate check, then
     * always notifies.
     */
    fun addData(info: ArrayList<LotteryWithdrawInvite>) {
        inviteFriendList.addAll(info)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    fun setData(info: ArrayList<LotteryWithdrawInvite>) {
        inviteFriendList = info
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        mType = type
    }

    override fun onBindViewHolder(
        @NonNull holder: WithdrawInviteFriendAdapter.ViewHolder,
        position: Int
    ) {
        val friend: LotteryWithdrawInvite = inviteFriendList[position]
        holder.invite_award_nick.setText(friend.nickname)

        // A new formatter is built for each bind. It shows month-day and time without a year, for
        // example 03-07 14:05:09, in the device's default locale.
        val format = SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault())
        val time: String = DateUtils.millis2String(friend.createTime, format)

        holder.invite_award_time.setText(time)
        // An empty avatar string uses the configured default, and appConfig!! throws if the config
        // has not been loaded yet.
        if (friend.avatar.length == 0) {
            ImageDisplay.display(holder.invite_award_avatar, CommonInfo.appConfig!!.avatarUrl, 360)
        } else {
            ImageDisplay.display(holder.invite_award_avatar, friend.avatar, 360)
        }
    }

    override fun getItemCount(): Int {
        return inviteFriendList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var invite_award_avatar: ImageView = itemView.findViewById(R.id.invite_award_avatar)
        internal var invite_award_nick: TextView = itemView.findViewById(R.id.invite_award_nick)
        internal var invite_award_time: TextView = itemView.findViewById(R.id.invite_award_time)
        internal var invite_award_line: View = itemView.findViewById(R.id.invite_award_line)
    }
}
