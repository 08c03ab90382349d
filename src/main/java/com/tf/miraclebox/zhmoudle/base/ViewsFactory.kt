/*
 * Groups the shopping module's view contracts; the user, warehouse and mall fragments each add the
 * same loading and network-error hooks on top of YXBaseMvpView.
 */
package com.tf.miraclebox.zhmoudle.base

import com.tf.miraclebox.base.YXBaseMvpView
import com.tf.miraclebox.view.CommonView

class ViewsFactory:CommonView() {

  /*
  * 购物模块视图接口
  * */
  interface UserFragment : YXBaseMvpView {

    fun showLoading()

    fun showNetError()


  }

  interface WarehouseFragment : YXBaseMvpView {

    fun showLoading()

    fun showNetError()


  }

  interface ShoppingMallFragment : YXBaseMvpView {

    fun showLoading()

    fun showNetError()


  }


}
