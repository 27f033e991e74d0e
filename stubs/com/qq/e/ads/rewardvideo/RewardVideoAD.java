/*
 * Stand-in for the first ad network's rewarded video. There is no ad server: loadAD reports a
 * loaded, cached ad; the ad is valid from then until it is shown or 30 minutes have passed;
 * showAD plays nothing and reports show, expose, reward (with the verification data), video
 * complete and close. Every result reaches the listener later, on the main looper, and loads and
 * shows are written to the device log.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ServerSideVerificationOptions options;
    private boolean valid;
    private long expiresAt;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setNegativeFeedbackListener(NegativeFeedbackListener feedbackListener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        Log.i("GDTAdSdk", "loadAD " + posId);
        handler.post(new Runnable() {
            public void run() {
                valid = true;
                expiresAt = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean isValid() {
        return valid && SystemClock.elapsedRealtime() < expiresAt;
    }

    /**
     * 0 is a video ad, the only kind the stand-in serves.
     */
    public int getRewardAdType() {
        return 0;
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public int getVideoDuration() {
        return 0;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void showAD() {
        Log.i("GDTAdSdk", "showAD " + posId);
        valid = false;
        handler.post(new Runnable() {
            public void run() {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", options == null ? null : options.customData);
                listener.onADShow();
                listener.onADExpose();
                listener.onReward(reward);
                listener.onVideoComplete();
                listener.onADClose();
            }
        });
    }
}
