/* Stand-in for the Pangle open ad SDK (vendor SDK, not served by any registry): a dislike reason (only
 * named in the app's listener). */
package com.bytedance.sdk.openadsdk;

public class FilterWord {
}
