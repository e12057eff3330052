// Stand-in for the vivo ad SDK (ad service): one filled native ad. Not the real SDK.
package com.vivo.ad.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** A native ad whose image and icon are a placeholder PNG in the app's cache folder. */
public class NativeResponse {
    private static final String FILE_NAME = "vivo_native_ad.png";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeAdListener listener;
    private final String imageUrl;

    /** Stand-in constructor: writes the placeholder image once if it is missing. */
    public NativeResponse(Context context, NativeAdListener listener) {
        this.listener = listener;
        File file = new File(context.getCacheDir(), FILE_NAME);
        if (!file.exists()) {
            writePlaceholder(file);
        }
        this.imageUrl = Uri.fromFile(file).toString();
    }

    private static void writePlaceholder(File file) {
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFF9800);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("VivoNativeAd", "cannot write placeholder image", e);
        } finally {
            bitmap.recycle();
        }
    }

    /** Returns the ad type (always 1). */
    public int getAdType() {
        return 1;
    }

    /** Returns the material mode (always 0). */
    public int getMaterialMode() {
        return 0;
    }

    /** Returns the icon URL (the placeholder image). */
    public String getIconUrl() {
        return imageUrl;
    }

    /** Returns a list of one image URL (the placeholder image). */
    public List<String> getImgUrl() {
        List<String> urls = new ArrayList<>();
        urls.add(imageUrl);
        return urls;
    }

    /** After this, a tap on the container reports onClick(this). */
    public void registerView(VivoNativeAdContainer container, FrameLayout.LayoutParams params, View clickView) {
        if (container == null) {
            return;
        }
        container.setOnClickListener(v -> handler.post(() -> listener.onClick(this)));
    }
}
