/*
 * Chains guide step two into step three, starting three from two's callback.
 */
package com.tf.miraclebox.magicbox.activitys

internal class InitGuideTwo(private val activity: MagicBoxGoodsInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.guideTwo {
            activity.guideThree()
        }
    }
}
