/*
 * Splits loading into overridable steps so that a subclass can put a bid round in front of the
 * real load. onBidResult stores the bid's price and notice URLs into shared fields and then
 * continues at loadWithoutBidding. Showing reuses or replaces one render, which release destroys.
 * Bid settlement records the winner, then calls the notify hooks, which do nothing by default.
 */
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.StatisticsAdBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.base.utils.log.LogUtils;

import unnamed.AdRender;
import unnamed.AdRequestConfig;

/**
 * Base of the loaders that load by themselves, or after a server-to-server bid (S2S).
 * load -> doLoad -> loadWithoutBidding -> startLoad; show -> createRender, showAdView, collectAdInfo.
 */
public abstract class BaseAdLoader extends AdLoader {
    protected final String tag = logTag;
    protected final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    protected final String codeId;
    protected final String adPositionId;
    protected final String primeRit;
    protected final int adLoadSeq;
    protected String winNoticeUrls;
    protected String lossNoticeUrls;
    /**
     * load clears this, while resetState and release set it; it is volatile so SDK callbacks
     * running on other threads see the latest value.
     */
    protected volatile boolean loadStopped;
    private AdRender render;

    protected BaseAdLoader(Context context, AdRequestConfig source, PositionConfigBean.PositionConfigItem item,
                           AdListener adListener, AdContainerParams container, String sid) {
        super(context, source, item, adListener, container, sid);
        // The constructor reads the item's fields directly, so a null item throws here.
        codeId = item.placementId;
        adPositionId = item.positionId;
        primeRit = item.primeRit;
        adLoadSeq = item.loadSeq;
    }

    @Override
    public void load() {
        // Cleared before every load, so a loader stopped by release or resetState can load again.
        loadStopped = false;
        // The source type is recorded before doLoad, so the statistics carry it even when the load
        // fails.
        statisticsAdBean.setAdSourceType(String.valueOf(getAdSourceType()));
        doLoad();
    }

    protected void doLoad() {
        loadWithoutBidding();
    }

    protected void loadWithoutBidding() {
        startLoad();
    }

    protected abstract void startLoad();

    /**
     * True only for an item whose biddingType is 5; the default doLoad does not consult it, so
     * subclasses decide what it changes.
     */
    protected boolean isS2SBidding() {
        return positionConfigItem.biddingType == 5;
    }

    /** The bid came back: keep its price and notice URLs, then load the ad it names. */
    protected void onBidResult(String adm, double price, String winUrls, String lossUrls) {
        // The bid price overwrites ecpm, which getEcpm and biddingWin read afterwards; for
        // example, a price of 12.5 becomes winnerPrice 12.5 if this loader wins.
        ecpm = price;
        winNoticeUrls = winUrls;
        lossNoticeUrls = lossUrls;
        loadWithoutBidding();
    }

    /** The load has ended. */
    protected void resetState() {
        loadStopped = true;
    }

    protected void onLoadFail(String msg) {
        LogUtils.logw(tag, msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    @Override
    public void show(Activity activity) {
        // createRender receives the render from the previous show, so a subclass can reuse it; the
        // default returns it unchanged, which is null on the first show.
        render = createRender(render);
        showAdView(activity);
        // Info is gathered after showAdView returns, and any failure during extraction is logged
        // here rather than passed to the caller.
        collectAdInfo();
    }

    protected AdRender createRender(AdRender render) {
        return render;
    }

    protected abstract void showAdView(Activity activity);

    protected Object getAdObject() {
        return null;
    }

    protected Object extractAdInfo() throws Throwable {
        return null;
    }

    /**
     * Catches Throwable, so even errors raised in extractAdInfo only log; sdkAdInfo then keeps its
     * earlier value.
     */
    protected void collectAdInfo() {
        try {
            statisticsAdBean.setSdkAdInfo(extractAdInfo());
        } catch (Throwable throwable) {
            LogUtils.loge(tag, String.valueOf(throwable));
            if (getAdObject() != null) {
                statisticsAdBean.setAdReflectionAbnormalClassName(getAdObject().getClass().getName());
            }
        }
    }

    @Override
    public StatisticsAdBean getAdInfo() {
        return statisticsAdBean;
    }

    @Override
    public void biddingWin() {
        winnerLoader = this;
        // A winner records its own ecpm as the winning price.
        winnerPrice = ecpm;
        onBiddingWin();
    }

    protected void onBiddingWin() {
        notifyWin();
    }

    protected void notifyWin() {
    }

    @Override
    public void biddingLoss(AdLoader winner, double price) {
        winnerLoader = winner;
        winnerPrice = price;
        // The loss is reported before the loss URLs are tracked; both hooks are empty or log-only
        // by default.
        reportLoss();
        trackLossUrls();
    }

    protected void reportLoss() {
    }

    protected void trackLossUrls() {
        LogUtils.logd(tag, "lost to " + winnerPrice);
    }

    @Override
    public void release() {
        loadStopped = true;
        // The render is destroyed once and then nulled, so a second release only sets loadStopped.
        if (render != null) {
            render.destroy();
            render = null;
        }
    }
}
