// Stand-in for the Pollfish SDK (com.pollfish:pollfish-googleplay): user properties passed with init.
package com.pollfish.builder;

public final class UserProperties {

    public enum SpokenLanguage {
        PORTUGUESE
    }

    private UserProperties() {
    }

    public static final class Builder {
        public Builder addSpokenLanguage(SpokenLanguage language) {
            return this;
        }

        public UserProperties build() {
            return new UserProperties();
        }
    }
}
