// Stand-in for the vivo ad SDK (ad service): unified ad request parameters. Not the real SDK.
package com.vivo.mobilead.unified.base;

/** Parameters of a unified ad request. */
public class AdParams {
    private final String positionId;

    private AdParams(Builder builder) {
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

        /** The video play policy; the stand-in plays no video. */
        public Builder setVideoPolicy(int videoPolicy) {
            return this;
        }

        /** Creates the parameters. */
        public AdParams build() {
            return new AdParams(this);
        }
    }
}
