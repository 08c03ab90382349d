/*
 * Singleton that hands out one shared ShoppingOpenDocking, typed as its interface.
 */
package com.tf.miraclebox.zhmoudle.base

object ModuleOutFactory {

  private val shoppingOpenDocking= ShoppingOpenDocking()


  //购物模块对开发的接口
  fun getShoppingOpenDocking():ShoppingOpenDockingInterface{
    return shoppingOpenDocking
  }


}
