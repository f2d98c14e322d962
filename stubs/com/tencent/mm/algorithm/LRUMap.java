/* Stand-in for the Tencent (WeChat) SDK's com.tencent.mm types: only the outer type holding the
 * listener that a Mono peer under mono/com/tencent implements, with the method it implements. */
package com.tencent.mm.algorithm;

public final class LRUMap {
    private LRUMap() {
    }

    public interface OnClearListener {
        void onClear(Object key, Object value);
    }
}
