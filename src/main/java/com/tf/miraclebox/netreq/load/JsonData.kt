/*
 * Holds one server reply: its code, message, trackId and payload data.
 */
package com.tf.miraclebox.netreq.load

/**
 * 数据是Json对象的BaseBean
 *
 */
class JsonData<T> {
    var code: Int? = null
    var message: String? = null
    var trackId: String = ""
    var data: T? = null

    /**
     * Seven codes count as success; a null code never does.
     */
    fun isSuccess() = code == 200 ||
            code == 0 ||
            code == 1 ||
            code == 4 ||
            code == 2 ||
            code == 3 ||
            code == 14
}
