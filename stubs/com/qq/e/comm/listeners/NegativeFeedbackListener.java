/*
 * Stand-in for the first ad network's complaint callback.
 */
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
