/* Stand-in for the Tencent (WeChat) SDK's com.tencent.mm types: only the outer type holding the
 * listener that a Mono peer under mono/com/tencent implements, with the method it implements. */
package com.tencent.mm.sdk.platformtools;

public final class PhoneStatusWatcher {
    private PhoneStatusWatcher() {
    }

    public interface PhoneCallListener {
        void onPhoneCall(int state);
    }
}
