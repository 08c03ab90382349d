/*
 * Contract through which the shopping module requests login, navigation, customer service, Alipay
 * payment and user state, with results returned through LoginListener and AlipayListener.
 */
package com.tf.miraclebox.zhmoudle.base

import com.tf.miraclebox.entity.shopbeandata.UserBean
import com.tf.miraclebox.magicbox.bean.MagicBoxGoodsInfo

interface ShoppingOpenDockingInterface {

  //跳转登录
  fun goToLogin(listener:LoginListener?)

  //用户状态消息更改
  fun userInfoStatusChange(status:Int)

  //跳转首页
  fun goToMainTab(type: Int)

  //跳转拆盒页面
  fun goToBoxUi(boxBean: MagicBoxGoodsInfo?)

  //跳转联系客服
  fun goToCustomer()

  //跳转支付宝
  fun toAlipay(payInfo: String?,alipayListener: AlipayListener)

  //用户是否登录
  fun isLogin():Boolean

  //获取用户登录信息
fun getUserInfo():UserBean?

}
