/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): a rewarded-video request and its builder; the stand-in keeps the slot id.
 */
package com.bytedance.sdk.openadsdk;

import s2.g_2;

public class b_2 {
    final String slotId;

    b_2(String slotId) {
        this.slotId = slotId;
    }

    public static class b_3 {
        private String slotId;

        public b_3 g(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public b_3 p(int count) {
            return this;
        }

        public b_3 o(g_2 extras) {
            return this;
        }

        public b_2 a() {
            return new b_2(slotId);
        }
    }
}
