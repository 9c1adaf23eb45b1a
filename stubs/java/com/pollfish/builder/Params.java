// Stand-in for the Pollfish SDK (com.pollfish:pollfish-googleplay): init parameters (the stand-in never shows
// a survey, so none of them is used).
package com.pollfish.builder;

public final class Params {

    private Params() {
    }

    public static final class Builder {
        public Builder(String apiKey) {
        }

        public Builder userId(String userId) {
            return this;
        }

        public Builder requestUUID(String requestUUID) {
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder userProperties(UserProperties userProperties) {
            return this;
        }

        public Builder offerwallMode(boolean offerwallMode) {
            return this;
        }

        public Params build() {
            return new Params();
        }
    }
}
