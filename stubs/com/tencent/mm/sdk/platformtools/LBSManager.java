/* Stand-in for the Tencent (WeChat) SDK's com.tencent.mm types: only the outer type holding the
 * listener that a Mono peer under mono/com/tencent implements, with the method it implements. */
package com.tencent.mm.sdk.platformtools;

public final class LBSManager {
    private LBSManager() {
    }

    public interface OnLocationGotListener {
        void onLocationGot(float p0, float p1, int p2, int p3, String p4, String p5, boolean p6);
    }
}
