/*
 * Stand-in for the first ad network's process setting.
 */
package com.qq.e.ads.cfg;

public class MultiProcessFlag {
    public static void setMultiProcess(boolean multiProcess) {
    }
}
