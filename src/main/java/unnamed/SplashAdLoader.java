/*
 * Loads and shows a CSJ splash ad through TTAdSdk. startLoad builds an ad slot and requests the ad
 * with a 5000 ms timeout. On render success it keeps the ad, records its statistics ids, reports
 * the load and installs a listener that maps show, click and close events onto adListener.
 * showAdView then places the ad in the container. When the position config enables the icon slot,
 * it also registers a SplashClickEyeHelper and hands the ad to the shared SplashClickEyeManager,
 * whose ready flag decides on close whether that manager is cleared.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.utils.SplashClickEyeManager;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/***
 * 穿山甲开屏Loader
 */
public class SplashAdLoader extends CsjAdLoader {

    /**
     * Null until a render succeeds; showAdView, getAdObject and extractAdInfo read it.
     */
    private CSJSplashAd splashAd;
    /**
     * Copied from the position config's isUseIcon at construction. It selects the custom slot in
     * buildSlot and turns on click-eye setup in showAdView.
     */
    private final boolean useIconSlot;
    private SplashClickEyeManager clickEyeManager;

    private SplashClickEyeHelper clickEyeListener;

    /***
     * 开屏点睛的CSJSplashClickEyeListener
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode("");

        private CSJSplashAd splashAd;
        /**
         * Held through a SoftReference so the helper alone does not keep the activity reachable;
         * showClickEyeIfReady skips the animation once the reference is cleared.
         */
        private SoftReference<Activity> activityRef;
        private ViewGroup container;

        private View splashView;

        /**
         * Comes from the container params; when false the click-eye animation never starts.
         */
        private boolean useClickEye = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd, ViewGroup container,View splashView, boolean useClickEye) {
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.splashView = splashView;
            this.useClickEye = useClickEye;
        }

        /**
         * Starts the manager's click-eye animation only when the activity is still held, an ad was
         * given, a container exists and click-eye is enabled. When the animation ends, the ad
         * passed in (which shadows the field) shows its click-eye view in the container, and the
         * shared manager is cleared.
         */
        private void showClickEyeIfReady(CSJSplashAd splashAd) {
            if (activityRef.get() == null || this.splashAd == null || container == null || !useClickEye) {
                // no need to show click eye.
                return;
            }
            SplashClickEyeManager.getInstance().startClickEyeAnimation(splashView, container, new SplashClickEyeManager.AnimationCallback() {
                @Override
                public void onAnimationStart(int status) {

                }

                @Override
                public void onAnimationEnd() {
                    splashAd.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().clear();
                }
            });

        }

        @Override
        public void onSplashClickEyeClose() {
            // clicking X button on click eye
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // Closing the click-eye view clears the shared manager's state.
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeReady();
            manager.clear();
        }

        @Override
        public void onSplashClickEyeClick() {
            LogUtils.logd(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd splashAd) {
            LogUtils.logd(TAG, StringDecoder.decode(""));
            // global flag for knowing click eye state
            SplashClickEyeManager.getInstance().setClickEyeReady(true);
            // The ready flag is set globally before this attempt, so it stays true even when
            // showClickEyeIfReady returns early; the close handler in startLoad reads it later.
            showClickEyeIfReady(splashAd);
        }
    }

    public SplashAdLoader(Context context,
                          AdRequestConfig adRequestConfig,
                          PositionConfigBean.PositionConfigItem configItem,
                          AdListener adStatusCallback,
                          AdContainerParams adContainer, String adUnitId) {
        super(context, adRequestConfig, configItem, adStatusCallback, adContainer,adUnitId);
        useIconSlot = configItem.isUseIcon();
    }


    @Override
    protected void showAdView(final Activity activity) {
        // Nothing is shown unless a render succeeded and the container holds a view group.
        // showSplashView places the ad before the click-eye setup, which needs the ad's splash
        // view.
        if (splashAd != null && container != null && container.getContainer() != null) {
            splashAd.showSplashView(container.getContainer());
            if (useIconSlot) {
                LogUtils.logw(tag, StringDecoder.decode(""));
                showClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtils.logi(tag, StringDecoder.decode(""));
            }
        }
    }

    /**
     * 设置开屏点睛监听
     * @param splashView 开屏广告的view
     */
    private void showClickEye(Activity activity, final CSJSplashAd csjAd, View splashView) {
        // No listener is registered unless both the ad and its view exist.
        if (csjAd == null || splashView == null) {
            return;
        }
        // The helper gets the container params' click-eye flag, and the shared manager is given
        // the ad, its view and the activity's decor view.
        clickEyeListener = new SplashClickEyeHelper(activity, csjAd, container.getContainer(), splashView, container.isUseClickEye());
        csjAd.setSplashClickEyeListener(clickEyeListener);
        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.setSplashInfo(csjAd, splashView, activity.getWindow().getDecorView());
    }


    /**
     * Only logs, and in debug builds shows a toast when the icon slot is used and the manager is
     * not ready; it changes no state.
     */
    private void checkClickEyeState() {
        if(useIconSlot && clickEyeManager != null) {
            boolean clickEyeReady = clickEyeManager.isClickEyeReady();
            String debugMessage = StringDecoder.decode("") + clickEyeReady;

            LogUtils.logw(null, debugMessage);
            if (AdSdk.isDebug() && !clickEyeReady) {
                Toast.makeText(context, debugMessage, Toast.LENGTH_SHORT).show();
            }
        } else if(!useIconSlot) {
            LogUtils.logd(null, StringDecoder.decode(""));
        }
    }

    private AdSlot buildSlot() {
        AdSlot adSlot = null;
        // With the icon slot, the slot is built here. It starts at 1080×1920, then takes the
        // container's size if the container has been laid out, or the app screen size if it
        // reports zero. For example, a 1080×600 container gives 1080×600. Without a container
        // view, the 1080×1920 default stays. Other positions use the base class's buildAdSlot.
        if (useIconSlot) {
            final AdSlot.Builder slotBuilder = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup containerView = container.getContainer();
            if (containerView != null) {
                int adWidth = containerView.getWidth();
                int adHeight = containerView.getHeight();
                if(adWidth > 0 && adHeight > 0){
                    slotBuilder.setImageAcceptedSize(adWidth, adHeight);
                }else{
                    slotBuilder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            // A non-empty adm is passed to withBid, so the slot carries that bid response.
            if(!TextUtils.isEmpty(adm)) {
                slotBuilder.withBid(adm);
            }
            applyBidConfig(slotBuilder);
            adSlot = slotBuilder.build();
        } else {
            adSlot = buildAdSlot();
        }

        return adSlot;
    }

    @Override
    protected String getS2sBidToken() {
        // The bidding token is requested for the same slot that a load would use.
        return TTAdSdk.getAdManager().getBiddingToken(buildSlot(), true, 3);
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    @Override
    protected void startLoad() {
        // Success is reported only from onSplashRenderSuccess, since onSplashLoadSuccess does
        // nothing; the final argument sets a 5000 ms timeout.
        AdSlot adSlot = buildSlot();
        TTAdNative adNative = createAdNative();
        //加载开屏广告，超时时间为5秒
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures both reset state before reporting, with the SDK error
                // code first in the failure text.
                resetState();
                onLoadFail(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                LogUtils.logi(tag, StringDecoder.decode(""));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                LogUtils.logi(tag, StringDecoder.decode(""));
                // Stored before onAdLoaded so that listeners reacting to the load can already show
                // it.
                splashAd = csjSplashAd;
                setStatisticsIds(csjSplashAd.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // A download listener is attached only to ads whose interaction type is download.
                if (csjSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    csjSplashAd.setDownloadListener(new SplashDownloadListener(SplashAdLoader.this));
                }
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        LogUtils.logi(tag, StringDecoder.decode("") + closeType);
                        // Every close first runs checkClickEyeState. Close types 2 and 4 then
                        // report onVideoFinish, while 1, 3 and any other value report onAdClosed.
                        checkClickEyeState();
                        if (closeType == 1){
                            LogUtils.logi(tag, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }else if(closeType == 2 || closeType == 4){
                            LogUtils.logi(tag, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        }else if(closeType == 3){
                            LogUtils.logi(tag, StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }else{
                            if(adListener != null){
                                adListener.onAdClosed();
                            }
                        }

                        // After reporting, the shared manager is cleared when the icon slot is
                        // used but click-eye never became ready; if it is ready, its state is kept
                        // for the click-eye view.
                        boolean hideCover = SplashClickEyeManager.getInstance().isClickEyeReady();
                        if (useIconSlot && !hideCover) {
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }

                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        LogUtils.logi(tag, StringDecoder.decode(""));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                resetState();
                onLoadFail(csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                LogUtils.logi(tag, StringDecoder.decode(""));
            }
        }, 5000);
    }


    @Override
    protected JSONObject extractAdInfo() throws Throwable{
        // Reads a field declared on the ad's superclass and invokes a no-argument method on its
        // value, both named through StringDecoder, then casts the result to JSONObject. A missing
        // member, a null value or a wrong type throws, and the declared Throwable passes that to
        // the caller.
        Field providerField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(""));
        providerField.setAccessible(true);
        Object nativeExpressAd = providerField.get(splashAd);
        Method extraMethod = nativeExpressAd.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) extraMethod.invoke(nativeExpressAd);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }


}
