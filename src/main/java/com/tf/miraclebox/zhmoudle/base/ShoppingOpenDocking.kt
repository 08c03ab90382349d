/*
 * Implements the shopping module's outward interface by showing a long toast for each navigation,
 * status or payment request, while the login queries report no user.
 */
package com.tf.miraclebox.zhmoudle.base

import com.blankj.utilcode.util.ToastUtils
import com.tf.miraclebox.entity.shopbeandata.UserBean
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

class ShoppingOpenDocking : ShoppingOpenDockingInterface {

  //跳转登录
  override fun goToLogin(listener: LoginListener?) {
    ToastUtils.showLong("去登陆")
  }

  //用户状态消息更改
  override fun userInfoStatusChange(status: Int) {
    ToastUtils.showLong("用户状态更改了")

  }

  //跳转首页
  override fun goToMainTab(type: Int) {
    ToastUtils.showLong("跳转首页第${type} 模块")

  }

  //跳转拆盒页面
  override fun goToBoxUi(boxBean: MagicBoxGoodsInfo?) {
    ToastUtils.showLong("跳转去开启魔盒")

  }

  //跳转联系客服
  override fun goToCustomer() {
    ToastUtils.showLong("跳转联系客服")

  }

  //跳转支付宝
  override fun toAlipay(payInfo: String?, alipayListener: AlipayListener) {
    ToastUtils.showLong("跳转支付宝支付")

  }

  //用户是否登录
  override fun isLogin(): Boolean {
    // Always false, so callers must treat the user as logged out.
    return false


  }

  //获取用户登录信息
  override fun getUserInfo(): UserBean? {
    // Null here is consistent with isLogin returning false.
    return null


  }


}
