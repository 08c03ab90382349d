/* Stand-in for the Kwai attribution (Turbo) SDK (vendor SDK, not served by any registry): told the device's OAID
 * (never told by this stand-in). */
package com.kwai.monitor.log;

public interface OAIDListener {
    void onOAIDValid(String oaid);
}
