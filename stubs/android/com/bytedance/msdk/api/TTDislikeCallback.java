/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the dislike-dialog callback. */
package com.bytedance.msdk.api;

public interface TTDislikeCallback {
    void onShow();

    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();
}
