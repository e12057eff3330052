// Stand-in for the vivo ad SDK (ad service): native ad request parameters. Not the real SDK.
package com.vivo.mobilead.nativead;

/** Parameters of a native ad request. */
public class NativeAdParams {
    private final String positionId;

    private NativeAdParams(Builder builder) {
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
        public NativeAdParams build() {
            return new NativeAdParams(this);
        }
    }
}
