/*
 * Stand-in for the fallback ad network (its obfuscated names kept as the code imports them): the ad options the app answers.
 */
package com.bytedance.sdk.openadsdk;

import x2.d_2;

public interface z_2 {
    boolean h();

    d_2 f();

    boolean l();

    boolean n();

    boolean i();

    boolean m();
}
