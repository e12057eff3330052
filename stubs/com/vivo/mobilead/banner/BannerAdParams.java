// Stand-in for the vivo ad SDK (ad service): banner ad request parameters. Not the real SDK.
package com.vivo.mobilead.banner;

/** Parameters of a banner ad request. */
public class BannerAdParams {
    private final String positionId;

    private BannerAdParams(Builder builder) {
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
        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}
