/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the root of a native ad
 * layout; a plain FrameLayout here. */
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTNativeAdView extends FrameLayout {
    public TTNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
