// Stand-in for the vivo ad SDK (ad service): shared plain ad view used by all ad types. Not the real SDK.
package com.vivo.mobilead;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A solid colour rectangle with a centred "广告" label and a "关闭" control in its top-right corner.
 * A tap on the view posts onClick; a tap on the close control removes the view and posts onClose.
 */
public class AdView extends FrameLayout {
    /** The message of the one failure: a request whose position id is empty. */
    public static final String EMPTY_ID = "position id is empty";

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The stand-in's rule: an empty position id fails, any other fills; the answer comes on the main looper. */
    public static void answer(String positionId, Runnable onFill, Runnable onFail) {
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(positionId) ? onFail : onFill);
    }

    public AdView(Context context, final Runnable onClick, final Runnable onClose) {
        super(context);
        setBackgroundColor(0xFF3F51B5);
        setClickable(true);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0xCC000000);
        close.setPadding(8, 4, 8, 4);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));

        setOnClickListener(v -> {
            if (onClick != null) {
                handler.post(onClick);
            }
        });
        close.setOnClickListener(v -> {
            removeFromParent();
            if (onClose != null) {
                handler.post(onClose);
            }
        });
    }

    /** Removes this view from its parent, if it has one. */
    public void removeFromParent() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }
}
