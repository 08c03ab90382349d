package com.tf.miraclebox.ui.activity

import android.os.Bundle
import com.tf.miraclebox.R
import com.tf.miraclebox.base.YXBaseActivity
import com.tf.miraclebox.utils.CommonInfo
import com.tf.miraclebox.utils.Utils

/**
 * Invite friends: the user's invite link (the config's share URL with the user's id), to copy.
 */
class InviteActivity : YXBaseActivity() {
    override fun getLayoutId() = R.layout.activity_old_screen

    override fun initPresenter() {}

    override fun init(savedInstanceState: Bundle?) {
        oldScreen("邀请好友")
        val link = CommonInfo.appConfig!!.shareUrl + "?inviteId=" + CommonInfo.userId()
        row("邀请好友一起答题开宝箱，好友用你的链接注册即可。")
        row(link)
        action("复制邀请链接") {
            Utils.copy(link, this)
            Utils.showToast("复制成功")
        }
    }
}
