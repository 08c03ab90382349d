/*
 * The dialog's next action, which starts loadADVideo on the outer lambda's activity.
 */
package com.tf.miraclebox.lottery.activitys

internal class GenerateNumbersNextLambda(private val outer: GenerateNumbersLambda) : () -> Unit  {
    override fun invoke() {
        outer.activity.loadADVideo()
    }
}
