/* Stand-in for the GroMore mediation ad SDK (vendor SDK, not served by any registry): an ad request; keeps the
 * count, image size and reward that the stand-in ads use. */
package com.bytedance.msdk.api;

public class AdSlot {
    private int adCount = 1;
    private int imageWidth;
    private int imageHeight;
    private String rewardName;
    private int rewardAmount;

    public int getAdCount() {
        return adCount;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setImageAdSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        /**
         * The ad style is dropped here, while the public SDK's builder keeps it for the request.
         */
        public Builder setAdStyleType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setBannerSize(int size) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
