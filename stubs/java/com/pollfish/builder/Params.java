// Stand-in for the Pollfish SDK (com.pollfish:pollfish-googleplay): init parameters (the stand-in uses the API key
// alone).
package com.pollfish.builder;

public final class Params {

    private final String apiKey;

    private Params(String apiKey) {
        this.apiKey = apiKey;
    }

    public String apiKey() {
        return apiKey;
    }

    public static final class Builder {
        private final String apiKey;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        /**
         * Ignored here, like each setting below; the real Pollfish builder keeps them in Params.
         */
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
            return new Params(apiKey);
        }
    }
}
