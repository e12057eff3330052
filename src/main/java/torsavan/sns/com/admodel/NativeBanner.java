package torsavan.sns.com.admodel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * Native-ad banner: loads the vivo native ad at (id, location), shows its image in the ad's
 * container with a close control, and reports to its own listener. The listener is kept per
 * instance, so a banner never takes over another native ad's callbacks.
 */
public class NativeBanner extends FrameLayout implements NativeAdListener {
    private final Activity myActivity;
    private final AdListener adListener;
    private final VivoNativeAdContainer ad_view;
    private final ImageView img_poster;
    private VivoNativeAd mVivoNativeAd;

    public NativeBanner(Activity activity, Activity context, String id, int location, AdListener adListener) {
        super(activity);
        myActivity = activity;
        this.adListener = adListener;
        float density = activity.getResources().getDisplayMetrics().density;
        ad_view = new VivoNativeAdContainer(activity);
        img_poster = new ImageView(activity);
        img_poster.setScaleType(ImageView.ScaleType.FIT_XY);
        img_poster.setBackgroundResource(R.drawable.sns_native_media);
        // Without a configured banner size the poster keeps a banner's usual size.
        img_poster.setMinimumWidth((int) (320 * density));
        img_poster.setMinimumHeight((int) (50 * density));
        ad_view.addView(img_poster, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(ad_view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView close = new ImageView(activity);
        close.setImageResource(R.drawable.sns_close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeBanner.this.adListener.onAdClosed();
                setVisibility(GONE);
            }
        });
        addView(close, new LayoutParams((int) (20 * density), (int) (20 * density), Gravity.TOP | Gravity.END));
        setVisibility(GONE);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(ChannelTool.getADID(id, location));
        mVivoNativeAd = new VivoNativeAd(activity, builder.build(), this);
        mVivoNativeAd.loadAd();
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if (list == null || list.size() == 0 || list.get(0) == null) {
            adListener.onAdFailed("原生广告列表为空");
            return;
        }
        NativeResponse adItem = list.get(0);
        adListener.onAdReady();
        String url = adItem.getImgUrl().isEmpty() ? "" : adItem.getImgUrl().get(0);
        if (adItem.getMaterialMode() == -1 && !adItem.getIconUrl().isEmpty()) {
            url = adItem.getIconUrl();
        }
        if (url.isEmpty()) {
            adListener.onAdFailed("Image path is null");
            return;
        }
        setVisibility(VISIBLE);
        Picasso.with(myActivity).load(url).noFade().fit().into(img_poster);
        adListener.onAdShow();
        adItem.registerView(ad_view, null, null);
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw", "xybNativeBanner onNoAD " + adError.getErrorMsg());
        adListener.onAdFailed(adError.getErrorMsg());
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
        adListener.onAdClick();
        setVisibility(GONE);
    }
}
