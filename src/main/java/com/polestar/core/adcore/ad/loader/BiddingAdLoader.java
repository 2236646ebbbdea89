/*
 * Runs a load through overridable steps and takes part in client or server bidding. A bid answer
 * is stored in bidToken, bidPrice and adOption, and then doLoad runs again. The host's listener is
 * wrapped so that a reward first triggers sendRewardCallback. Errors are recorded first and
 * reported later through notifyLoadFailed.
 */
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.StatisticsAdBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.DetailedAdListener;
import com.polestar.core.adcore.core.ForwardingAdListener;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import unnamed.AdAdapter;
import unnamed.AdRender;
import unnamed.AdRequestConfig;

/**
 * Base of the loaders that take part in bidding, by the client or by the bid server.
 * load -> beginLoad -> doLoad -> loadAd; show -> showAd; a reward sends the reward callback.
 */
public abstract class BiddingAdLoader extends AdLoader {
    /**
     * Application context, taken so the loader does not hold the Context passed in.
     */
    protected final Context appContext;
    protected final StatisticsAdBean adInfo = new StatisticsAdBean();
    protected final String positionId;
    protected final String placementId;
    protected final int biddingType;
    protected final int muteMode;
    /**
     * Taken from the item's loadSeq.
     */
    protected final int bidIndex;
    protected String reportUrl;
    protected String rewardCallbackUrl;
    protected int showCount;
    protected String bidToken;
    /**
     * A boxed value that stays null until onBidSuccess sets it.
     */
    protected Double bidPrice;
    protected String adOption;
    /**
     * release sets this and load clears it; it is volatile so SDK callbacks on other threads see a
     * cancel.
     */
    protected volatile boolean isCancelled;
    protected boolean loadSucceeded;
    private String loadError;
    private String showError;

    protected BiddingAdLoader(Context context, AdRequestConfig source, PositionConfigBean.PositionConfigItem item,
                              AdListener adListener, AdContainerParams container, String sid) {
        // super gets null; a non-null host is then wrapped, while a null host stays null and every
        // listener call below is skipped.
        super(context, source, item, null, container, sid);
        this.adListener = adListener == null ? null : new RewardingListener(adListener);
        appContext = context.getApplicationContext();
        positionId = item.positionId;
        placementId = item.placementId;
        biddingType = item.biddingType;
        muteMode = item.muteMode;
        bidIndex = item.loadSeq;
        reportUrl = item.reportUrl;
        rewardCallbackUrl = item.rewardCallbackUrl;
    }

    @Override
    public void load() {
        // Both flags are reset, so a released or earlier-loaded loader starts a fresh load.
        isCancelled = false;
        loadSucceeded = false;
        adInfo.setAdSourceType(String.valueOf(getAdSourceType()));
        beginLoad();
    }

    protected void beginLoad() {
        doLoad();
    }

    protected void doLoad() {
        loadAd();
    }

    protected abstract void loadAd();

    /** The bid server answered with a price: load the ad it chose. */
    protected void onBidSuccess(String token, Double price, String adm, String ext) {
        // The bid's values are stored before doLoad runs, so loadAd sees them; ext is not kept.
        bidToken = token;
        bidPrice = price;
        adOption = adm;
        doLoad();
    }

    protected boolean isBidding() {
        // Any positive biddingType counts as bidding, including 5.
        return biddingType > 0;
    }

    protected boolean isServerBidding() {
        return false;
    }

    protected void updateEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    protected void recordLoadError(String msg) {
        loadError = msg;
    }

    protected void recordShowError(String msg) {
        showError = msg;
    }

    /**
     * Passes the last message from recordLoadError, or null if none was recorded.
     */
    protected void notifyLoadFailed() {
        if (adListener != null) {
            adListener.onAdFailed(loadError);
        }
    }

    @Override
    public void show(Activity activity) {
        // Counts every show call, including calls whose showAd then fails.
        showCount++;
        showAd(activity);
    }

    protected abstract void showAd(Activity activity);

    protected Object getExtraJson() throws Throwable {
        return null;
    }

    protected void fillAdInfo() {
    }

    @Override
    public StatisticsAdBean getAdInfo() {
        // fillAdInfo runs on every call, so each read can refresh the fields before the shared
        // adInfo is returned.
        fillAdInfo();
        return adInfo;
    }

    /** The adapter a host handles this loaded ad by. */
    public AdAdapter getAdapter() {
        // The lambda returns this loader, and wrapAdapter lets a subclass decorate it.
        return wrapAdapter(() -> this);
    }

    /** The render this loader shows its ad with, given the host's. */
    public AdRender getRender(AdRender render) {
        return wrapRender(render);
    }

    protected AdAdapter wrapAdapter(AdAdapter adapter) {
        return adapter;
    }

    protected AdRender wrapRender(AdRender render) {
        return render;
    }

    @Override
    public void biddingWin() {
        winnerLoader = this;
        winnerPrice = ecpm;
        // A winner passes itself, so onBidWin receives this loader.
        onBidWin(this);
    }

    protected void onBidWin(AdLoader loader) {
        if (supportsWinNotice()) {
            reportWinner();
        }
    }

    @Override
    public void biddingLoss(AdLoader winner, double price) {
        winnerLoader = winner;
        winnerPrice = price;
        // A loser passes the winner, not itself, to onBidLoss.
        onBidLoss(winner);
    }

    protected void onBidLoss(AdLoader loader) {
        if (supportsLossNotice()) {
            reportWinner();
        }
    }

    protected void reportWinner() {
    }

    public boolean supportsWinNotice() {
        return false;
    }

    protected boolean supportsLossNotice() {
        return false;
    }

    protected void sendRewardCallback() {
    }

    @Override
    public void release() {
        // Only flags cancellation; unlike BaseAdLoader it holds no render to destroy here.
        isCancelled = true;
    }

    /** Hands every event on to the host's listener, and sends the reward callback when the reward comes. */
    private class RewardingListener extends ForwardingAdListener implements DetailedAdListener {

        RewardingListener(AdListener host) {
            super(host);
        }

        @Override
        public void onStimulateSuccess() {
            // The reward callback is sent before the host hears of the reward.
            sendRewardCallback();
            host.onStimulateSuccess();
        }

        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            // A host that takes ErrorInfo gets it; any other host gets the plain callback, and the
            // error is dropped.
            if (host instanceof DetailedAdListener) {
                ((DetailedAdListener) host).onAdShowFailed(errorInfo);
            } else {
                host.onAdShowFailed();
            }
        }
    }
}
