/*
 * Builds a native ad view inside a RelativeLayout. The constructor inflates a portrait or
 * landscape template, resolves the ad id from the given id and location, and requests one native
 * ad straight away. The SDK answers through the NativeAdListener callbacks: onADLoaded keeps the
 * first response, signals ready, and then showAD fills the poster, shows the container and close
 * button, and registers the ad view with the response. Every outcome goes to the static
 * adListener, which all instances share, so the listener of the most recently constructed screen
 * receives events from any instance.
 */
package torsavan.sns.com.admodel;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeScreen2 extends RelativeLayout implements NativeAdListener
{
    /**
     * Created anew on each loadAD call, replacing the previous instance.
     */
    private VivoNativeAd mVivoNativeAd;

    private String id = "";
	private String adId = "";
    private String columnId = "0";
    private String mEffect = "0";

    /**
     * Set to web_relative in the constructor. Showing or hiding it is what shows or hides the ad,
     * and close, click and destory all hide it.
     */
    private ViewGroup mWebSiteAdView;

    private VivoNativeAdContainer ad_view;
    private ImageView mClose_image,img_poster,mClose_image2;
    private final FrameLayout web_relative;

    private final ImageView native_background;
    private Activity myActivity;
    private int location;
    /**
     * Screen coordinates of the last finger lift, updated by dispatchTouchEvent on every
     * ACTION_UP.
     */
    private int mRawX,mRawY;

    /**
     * The ad chosen in onADLoaded. It stays null until then, and while it is null showAD returns
     * without doing anything.
     */
    private NativeResponse adItem;

	/**
	 * Static, so each constructor call replaces the listener for every NativeScreen2, including
	 * earlier ones still waiting for their ad.
	 */
	public static AdListener adListener;

    /**
     * The template is chosen from the orientation at construction time, and a later rotation does
     * not re-inflate it. The load request is issued before the constructor returns, so the
     * listener must be ready for events from that point.
     */
    public NativeScreen2(Activity activity, String id, int location, AdListener listener, AttributeSet attrs)
    {
        super(activity, attrs);
        myActivity = activity;
        adListener = listener;
        this.id = id;
        this.location = location;
        View view;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            view = activity.getLayoutInflater().inflate(R.layout.native_video_template_portrait, null);//从xml中填充“容器”
        } else
        {
            view = activity.getLayoutInflater().inflate(R.layout.native_video_template, null);//从xml中填充“容器”
        }
        // Inflated with a null parent, so the template root's layout params are dropped and this
        // layout applies its defaults.
        addView(view);
        // Looks up an optional drawable by name. A result of 0 means none exists, and the
        // template's own background is kept.
        int id_image = MResource.getIdByName(myActivity, "drawable", "native_ad");
        //xml组件与控件进行绑定
        img_poster = view.findViewById(R.id.ad_media);
        web_relative = view.findViewById(R.id.native_video_view);
        ad_view = view.findViewById(R.id.ad_view);
        native_background = view.findViewById(R.id.native_backound);
        if (id_image != 0)
            native_background.setBackgroundResource(id_image);
        mClose_image = view.findViewById(R.id.native_close);
        mWebSiteAdView = web_relative;

        // Must run before loadAD, which builds its request from adId; adId stays empty until this
        // call.
        getAdId();
        loadAD();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only records where the finger lifted. The event is always passed on, so children still
        // receive their touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            mRawX = (int) event.getRawX();
            mRawY = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

	/**
	 * Overload for code-created views, with no XML attributes.
	 */
	public NativeScreen2(Activity context, String id, int location,AdListener listener)
	{
		this(context, id,location,listener, null);

	}

	/**
	 * Each call builds a new request with this screen as the listener, so calling it again starts
	 * another load.
	 */
	public void loadAD(){
        NativeAdParams.Builder builder = new NativeAdParams.Builder(adId);
        mVivoNativeAd = new VivoNativeAd(myActivity, builder
                .build(), this);
        //发起广告请求
        mVivoNativeAd.loadAd();
    }

    /**
     * Resolves adId through ChannelTool from the constructor's id and location.
     */
    public void getAdId(){
        adId = ChannelTool.getADID(id,location);
    }
	
	/**
	 * Branches on ad type: 1, 2, or any other value. Each branch reports a show to the listener
	 * before any image has loaded, makes the container and close button visible, and registers
	 * ad_view last. Most branches choose the poster image only after the next layout pass.
	 */
	private void showAD()
	{
		if(adItem == null)
			return;

		Log.i("yswNative", "原生开始展示"+(adItem.getAdType()));
		if (adItem.getAdType() == 1)
        {
            Log.i("yswNative", "网址类原生开始展示");
            showListener();
            Log.i("test111","7 mWebSiteAdView  NativeScreen = " + ad_view.isShown());
            // The listener removes itself on its first call, so the image is chosen once, after
            // ad_view has been laid out and fit() has a size to scale to.
            ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // removeOnGlobalLayoutListener exists from API 16 on; older devices use the
                    // deprecated name.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        ad_view.getViewTreeObserver().removeOnGlobalLayoutListener( this);
                    }
                    else
                    {
                        ad_view.getViewTreeObserver().removeGlobalOnLayoutListener( this);
                    }
                    // Material mode -1 with a non-empty icon uses the icon. Otherwise the first
                    // image URL is used, and no image or an empty first URL is reported as a
                    // failure instead of a blank poster.
                    if (adItem.getMaterialMode() == -1&&!adItem.getIconUrl().isEmpty()) {
                        MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                        Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                    } else {
                        if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty()) {
                            Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                        } else {
                            adListener.onAdFailed("Image path is null");
                        }
                    }
                }
            });
        	mWebSiteAdView.setVisibility(View.VISIBLE);
            mClose_image.setVisibility(VISIBLE);
            // Closing reports to the listener and hides the container. The response and the SDK
            // object are not released.
            mClose_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClosed();
                    mWebSiteAdView.setVisibility(GONE);
                }
            });
        	// Done after the container is visible, in the same way in all three branches.
        	adItem.registerView(ad_view, null, null);
        	
        }
        else if (adItem.getAdType() == 2)
        {
            Log.i("yswNative", "下载类原生开始展示");
            showListener();
            // Material mode -1 loads the icon right away instead of waiting for layout, and its
            // layout listener only unregisters itself. An empty icon URL leaves the poster
            // unchanged and, unlike the other paths, reports no failure.
            if (adItem.getMaterialMode() == -1) {
                Log.i("yswNative", "下载类原生展示1");
                Log.i("zxl", "" + adItem.getIconUrl());
                ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        {
                            ad_view.getViewTreeObserver().removeOnGlobalLayoutListener( this);
                        }
                        else
                        {
                            ad_view.getViewTreeObserver().removeGlobalOnLayoutListener( this);
                        }
                    }
                });
                if (!adItem.getIconUrl().isEmpty()) {
                    Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                }
            } else {
                Log.i("yswNative", "下载类原生展示2");
                // This branch runs only when the mode was not -1, so the icon check inside
                // normally fails and the first image URL is used or a failure is reported.
                ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        {
                            ad_view.getViewTreeObserver().removeOnGlobalLayoutListener( this);
                        }
                        else
                        {
                            ad_view.getViewTreeObserver().removeGlobalOnLayoutListener( this);
                        }
                        if (adItem.getMaterialMode() == -1&&!adItem.getIconUrl().isEmpty()) {
                            MLog.i("ysw", "xybNativeAdActivity showNoneImageAd" + adItem.getIconUrl());
                            Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                        } else {
                            if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty()) {
                                MLog.i("ysw", "xybNativeAdActivity showNoneImageAd" + adItem.getImgUrl().get(0));
                                Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                            } else {
                                adListener.onAdFailed("Image path is null");
                            }
                        }
                    }
                });
                // This is the only path that sets the poster visible explicitly.
                img_poster.setVisibility(View.VISIBLE);
            }
            Log.e("test111", "7 mWebSiteAdView  NativeScreen = " + ad_view.isShown());
        	mWebSiteAdView.setVisibility(View.VISIBLE);
            mClose_image.setVisibility(VISIBLE);
            mClose_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClosed();
                    mWebSiteAdView.setVisibility(GONE);
                }
            });
        	adItem.registerView(ad_view, null, null);
        }
        else
        {
            Log.i("yswNative", "第三类原生开始展示");
            showListener();
            // Any ad type other than 1 or 2 gets the same handling as type 1.
            ad_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        ad_view.getViewTreeObserver().removeOnGlobalLayoutListener( this);
                    }
                    else
                    {
                        ad_view.getViewTreeObserver().removeGlobalOnLayoutListener( this);
                    }
                    if (adItem.getMaterialMode() == -1&&!adItem.getIconUrl().isEmpty())
                    {
                        MLog.i("ysw", "xybNativeAdActivity showNoneImageAd");
                        Picasso.with(myActivity).load(adItem.getIconUrl()).fit().into(img_poster);
                    }
                    else
                    {
                        if (!adItem.getImgUrl().isEmpty() && !adItem.getImgUrl().get(0).isEmpty())
                        {
                            Picasso.with(myActivity).load(adItem.getImgUrl().get(0)).noFade().fit().into(img_poster);
                        }
                        else
                        {
                            adListener.onAdFailed("Image path is null");
                        }
                    }
                }
            });
        	mWebSiteAdView.setVisibility(View.VISIBLE);
            mClose_image.setVisibility(VISIBLE);
            mClose_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClosed();
                    mWebSiteAdView.setVisibility(GONE);
                }
            });
        	adItem.registerView(ad_view, null, null);
        }
	}

	/**
	 * Called as soon as showAD picks a branch, before the poster image has loaded.
	 */
	public void showListener(){

        MLog.i("ysw","xybNativeScreen onShow");
        adListener.onAdShow();
    }

    public void onClickListener() {
        MLog.i("ysw","xybNativeScreen onClick");
        adListener.onAdClick();
    }

    /**
     * Called from onADLoaded just before showAD, so onAdReady always comes before onAdShow.
     */
    public void onReadyListener() {
        MLog.i("ysw","xybNativeScreen onReady");
        adListener.onAdReady();
    }
	
	/**
	 * Only hides the container; the loaded response and the SDK object are kept.
	 */
	public void destory()
	{
        if(null != mWebSiteAdView)
        {
        	mWebSiteAdView.setVisibility(GONE);
        }
	}


    /**
     * Only the first response is used. A null or empty list, or a null first entry, is reported as
     * a failure and nothing is shown.
     */
    @Override
    public void onADLoaded(List<NativeResponse> list) {
        if(list != null && list.size() > 0 && list.get(0) != null)
        {
            adItem = list.get(0);
            onReadyListener();
            showAD();
        }else
            adListener.onAdFailed("原生广告列表为空");
    }

    @Override
    public void onNoAD(AdError adError) {
        MLog.i("ysw", "xybNativeScreen onNoAD "+adError);
        adListener.onAdFailed(adError.getErrorMsg());
    }

    /**
     * A click both reports to the listener and hides the ad, so it stays on screen only until the
     * first click.
     */
    @Override
    public void onClick(NativeResponse nativeResponse) {
        adListener.onAdClick();
        mWebSiteAdView.setVisibility(GONE);
    }

}
