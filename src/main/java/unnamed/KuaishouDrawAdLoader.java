/*
 * Loads one Kuaishou draw ad through KsAdSDK and routes its events into the shared loader
 * callbacks. startLoad hands loadDrawAd to runLoad. The SDK callback keeps the first ad in the
 * result list, attaches an interaction listener that forwards clicks and shows to adListener, and
 * then reports the load. An empty result or an SDK error resets state and reports a failure
 * instead. showAdView later adds the ad's view to the container, and extractAdInfo reads the ad's
 * template by reflection, so both depend on a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.base.utils.log.LogUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 快手Draw广告
 *
 */
public class KuaishouDrawAdLoader extends BaseAdLoader {

    /**
     * Set only by a successful load; showAdView and extractAdInfo both read it.
     */
    private KsDrawAd drawAd;
    /**
     * Kept so showAdView can re-attach the same listener just before adding the view.
     */
    private KsDrawAd.AdInteractionListener drawAdListener;

    public KuaishouDrawAdLoader(Context context, AdRequestConfig requestConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adStatusCallback, AdContainerParams adContainer, String adJson) {
        super(context, requestConfig, positionConfigItem, adStatusCallback, adContainer, adJson);
    }

    private void loadDrawAd() {
        KsScene.Builder sceneBuilder = createSceneBuilder();

        KsAdSDK.getLoadManager().loadDrawAd(sceneBuilder.build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                LogUtils.loge(tag, "onDrawAdLoad");
                // Only the first ad is used; a null list, an empty list or a null first element
                // all count as a failed load.
                if(list != null && list.size() > 0 && list.get(0) != null) {
                    drawAd = list.get(0);
                    // Video playback events are only logged; only clicks and shows reach
                    // adListener.
                    drawAdListener = new KsDrawAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onAdClicked");
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onAdShow");
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onVideoPlayEnd");
                        }

                        @Override
                        public void onVideoPlayError() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onVideoPlayError");
                        }

                        @Override
                        public void onVideoPlayPause() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onVideoPlayPause");
                        }

                        @Override
                        public void onVideoPlayResume() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onVideoPlayResume");
                        }

                        @Override
                        public void onVideoPlayStart() {
                            LogUtils.logi(tag, "KuaiShouLoader5 onVideoPlayStart");
                        }
                    };

                    drawAd.setAdInteractionListener(drawAdListener);

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    resetState();
                    onLoadFail("获取快手展示对象为空");
                }
            }

            @Override
            public void onError(int code, String message) {
                LogUtils.loge(tag, "KuaiShouLoader5 onError, code: " + code + ", message: " + message);
                resetState();
                // The failure reason joins code and message with a dash, so code 1 with message
                // "timeout" gives "1-timeout".
                onLoadFail(code + "-" + message);
            }
        });
    }


    @Override
    public boolean isDrawAd() {
        return true;
    }

    @Override
    protected void showAdView(Activity activity) {
        // Adds the view only when the ad, activity and container view are all present and the draw
        // view has no parent yet, so a repeated call does not add the same view twice.
        if(drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null
                && container != null && container.getContainer() != null) {
            drawAd.setAdInteractionListener(drawAdListener);
            container.getContainer().addView(drawAd.getDrawView(activity));
        }
    }

    @Override
    protected Object extractAdInfo() throws Throwable{
        // Reads the private mAdTemplate field of the ad's own class by reflection. It throws if
        // drawAd is null or the field is absent, and the declared Throwable passes that to the
        // caller.
        Field providerField = drawAd.getClass().getDeclaredField("mAdTemplate");
        providerField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate)providerField.get(drawAd);
        // Returns the first entry of the template's adInfoList, or null when the template is
        // missing or the list is empty.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            return adTemplate.adInfoList.get(0);
        }
        return null;
    }

    @Override
    protected void startLoad() {
        // The SDK request is not made directly; it is handed to runLoad as a task.
        runLoad(()->{ loadDrawAd();});
    }


}
