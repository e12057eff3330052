// Stand-in for the vivo ad SDK (ad service): rewarded video ad request parameters. Not the real SDK.
package com.vivo.mobilead.video;

/** Parameters of a rewarded video ad request. */
public class VideoAdParams {
    private final String positionId;

    private VideoAdParams(Builder builder) {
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
        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}
