/*
 * Callback for login outcome; success returns a nullable user bean.
 */
package com.tf.miraclebox.zhmoudle.base

import com.tf.miraclebox.entity.shopbeandata.UserBean

interface LoginListener {

  //登录成功
  fun loginSuccess():UserBean?

  //登录失败
  fun loginError(errorCode:Int,errorMsg:String?)

}
