/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the media (image/video) area
 * of a native ad layout; a plain FrameLayout here. */
package com.bytedance.msdk.api.format;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TTMediaView extends FrameLayout {
    public TTMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
