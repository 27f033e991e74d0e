/*
 * Stand-in for the first ad network's reward verification options: the data the ad server would
 * hand back with the reward.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        customData = builder.customData;
    }

    public static class Builder {
        private String customData;

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
