/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): the binding of a custom
 * native ad layout (only declared by the app). */
package com.bytedance.msdk.api.nativeAd;

public class TTViewBinder {
}
