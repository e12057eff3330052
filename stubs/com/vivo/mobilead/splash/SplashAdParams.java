// Stand-in for the vivo ad SDK (ad service): splash ad request parameters. Not the real SDK.
package com.vivo.mobilead.splash;

/** Parameters of a splash ad request; only the position id matters to the stand-in. */
public class SplashAdParams {
    private final String positionId;

    private SplashAdParams(Builder builder) {
        this.positionId = builder.positionId;
    }

    /** Returns the position id (stand-in helper). */
    public String getPositionId() {
        return positionId;
    }

    /** Builds the parameters for one position id. */
    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** The fetch timeout in milliseconds; the stand-in answers at once. */
        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        /** The app title the real splash shows; the stand-in shows none. */
        public Builder setAppTitle(String appTitle) {
            return this;
        }

        /** The app description the real splash shows; the stand-in shows none. */
        public Builder setAppDesc(String appDesc) {
            return this;
        }

        /** The splash orientation; the stand-in covers the activity as it is. */
        public Builder setSplashOrientation(int splashOrientation) {
            return this;
        }

        /** Creates the parameters. */
        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
