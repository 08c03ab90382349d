/*
 * Shows a long toast asking the user to watch the complete video.
 */
package com.tf.miraclebox.lottery.activitys

import com.tf.miraclebox.utils.Utils

internal object CompleteVideoHintRunnable : Runnable {
    override fun run() {
        Utils.showLong("观看完整视频即可获得抢购码")
    }
}
