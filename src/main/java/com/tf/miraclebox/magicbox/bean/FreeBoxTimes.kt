/*
 * Mutable holder for a single counter, restTimes, which stays zero until assigned.
 */
package com.tf.miraclebox.magicbox.bean

class FreeBoxTimes {
      /**
       * 免费盲盒的剩余次数
       */
      var restTimes:Int = 0
}
