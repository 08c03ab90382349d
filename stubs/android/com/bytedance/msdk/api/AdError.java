/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): a load or show error
 * (never produced by this stand-in, whose ads always load). */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
}
