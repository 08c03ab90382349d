package com.tf.miraclebox.install.download

/**
 * Told the percentage of a download read so far.
 */
interface FileProgressListener {
    fun onProgress(progress: Int)
}
