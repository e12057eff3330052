// Stand-in for the vivo ad SDK (ad service): interstitial ad request parameters. Not the real SDK.
package com.vivo.mobilead.interstitial;

/** Parameters of a interstitial ad request. */
public class InterstitialAdParams {
    private final String positionId;

    private InterstitialAdParams(Builder builder) {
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

        /** Creates the parameters. */
        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}
