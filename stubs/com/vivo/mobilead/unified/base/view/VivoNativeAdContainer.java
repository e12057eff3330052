// Stand-in for the vivo ad SDK (ad service): container that a native ad is registered on. Not the real SDK.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain FrameLayout that holds the app's own native ad layout. */
public class VivoNativeAdContainer extends FrameLayout {
    public VivoNativeAdContainer(Context context) {
        super(context);
    }

    public VivoNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VivoNativeAdContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
