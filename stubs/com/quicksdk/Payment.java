/*
 * Billing stand-in: writes the order to the device log and answers unpaid through the pay
 * notifier's onFailed.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Unlike the channel SDK, no payment screen opens; onSuccess and onCancel never reach the
 * notifier.
 */
public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        Log.i("QuickSDK", "pay cpOrderID=" + order.getCpOrderID() + " goods=" + order.getGoodsName()
                + " goodsID=" + order.getGoodsID() + " amount=" + order.getAmount() + " extras=" + order.getExtrasParams());
        QuickSDK.later(new Runnable() {
            public void run() {
                if (QuickSDK.getInstance().payNotifier != null) {
                    QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "unpaid", "");
                }
            }
        });
    }
}
