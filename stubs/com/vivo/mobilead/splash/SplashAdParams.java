// Stand-in for the vivo ad SDK (ad service): splash ad request parameters. Not the real SDK.
package com.vivo.mobilead.splash;

/** Parameters of a splash ad request. */
public class SplashAdParams {
    private final String positionId;
    private final int fetchTimeout;
    private final String appTitle;
    private final String appDesc;
    private final int splashOrientation;

    private SplashAdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.fetchTimeout = builder.fetchTimeout;
        this.appTitle = builder.appTitle;
        this.appDesc = builder.appDesc;
        this.splashOrientation = builder.splashOrientation;
    }

    /** Returns the position id (stand-in helper). */
    public String getPositionId() {
        return positionId;
    }

    /** Builds the parameters for one position id. */
    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private String appTitle;
        private String appDesc;
        private int splashOrientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /** Sets the fetch timeout in milliseconds (kept only). */
        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        /** Sets the app title (kept only). */
        public Builder setAppTitle(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        /** Sets the app description (kept only). */
        public Builder setAppDesc(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        /** Sets the splash orientation (kept only). */
        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        /** Creates the parameters. */
        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
