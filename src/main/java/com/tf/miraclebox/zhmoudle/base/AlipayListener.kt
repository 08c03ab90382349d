/*
 * Callback reporting whether an Alipay payment succeeded or failed.
 */
package com.tf.miraclebox.zhmoudle.base

interface AlipayListener {

  //支付成功
  fun paymentSuccessful()

  //支付失败
  fun paymentFailed(errorCode:Int,errorMsg:String?)

}
