/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the SDK's setup config and its builder.
 */
package com.bytedance.sdk.openadsdk;

public class o_2 {
    public static class b_2 {
        public b_2 a(String appId) {
            return this;
        }

        public b_2 b(String appName) {
            return this;
        }

        public b_2 h(boolean flag) {
            return this;
        }

        public b_2 e(boolean flag) {
            return this;
        }

        public b_2 g(int value) {
            return this;
        }

        public b_2 f(boolean flag) {
            return this;
        }

        public b_2 d(z_2 options) {
            return this;
        }

        public o_2 c() {
            return new o_2();
        }
    }
}
