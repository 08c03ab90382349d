/*
 * Runs guide steps one, two and three in order, starting each step from the previous step's
 * completion callback.
 */
package com.tf.miraclebox.magicbox.activitys

internal class InitGuideOne(private val activity: MagicBoxGoodsInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.guideOne {
            activity.guideTwo {
                activity.guideThree()
            }
        }
    }
}
