/*
 * Abstract contract a host drives in order: construct with one config item, call load, wait for
 * the listener's onAdLoaded or onAdFailed, then call show. Afterwards the host settles the bid
 * with biddingWin or biddingLoss and frees resources with release. BaseAdLoader and
 * BiddingAdLoader supply the two load paths. The defaults here say the ad can show, is not a draw
 * ad and takes no part in bidding.
 */
package com.polestar.core.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.data.StatisticsAdBean;
import com.polestar.core.adcore.core.AdContainerParams;
import com.polestar.core.adcore.core.AdListener;
import com.polestar.core.adcore.core.AdSdk;
import com.polestar.core.adcore.global.AdSourceType;

import unnamed.AdRequestConfig;

/**
 * An ad source's loader for one item of an ad position: what a host calls to load, show and settle a bid.
 */
public abstract class AdLoader {
    protected final Context context;
    protected final AdRequestConfig source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    /**
     * Not final, because BiddingAdLoader passes null to this constructor and then installs its own
     * wrapping listener.
     */
    protected AdListener adListener;
    protected final AdContainerParams container;
    protected final String sid;
    /**
     * getClass runs on the concrete subclass, so each loader logs under its own simple class name,
     * for example a subclass named FooLoader logs as FooLoader.
     */
    protected final String logTag = getClass().getSimpleName();
    protected double ecpm;
    /**
     * biddingWin sets this to the loader itself, and biddingLoss sets it to the rival; winnerPrice
     * is set together with it.
     */
    protected AdLoader winnerLoader;
    protected double winnerPrice;

    protected AdLoader(Context context, AdRequestConfig source, PositionConfigBean.PositionConfigItem positionConfigItem,
                       AdListener adListener, AdContainerParams container, String sid) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.container = container;
        this.sid = sid;
    }

    public AdRequestConfig getSource() {
        return source;
    }

    public double getEcpm() {
        return ecpm;
    }

    public abstract void load();

    public abstract void show(Activity activity);

    /** This loader's bid won. */
    public abstract void biddingWin();

    /** This loader's bid lost to {@code winner}, which bid {@code price}. */
    public abstract void biddingLoss(AdLoader winner, double price);

    public abstract StatisticsAdBean getAdInfo();

    public void release() {
    }

    public boolean supportsBidding() {
        return false;
    }

    public boolean canShow() {
        return true;
    }

    public boolean isDrawAd() {
        return false;
    }

    protected AdSourceType getAdSourceType() {
        return AdSourceTypeResolver.resolve(this);
    }

    protected String getUserId() {
        return AdSdk.getUserId();
    }

    /**
     * Both the media extra and the custom data default to the sid given at construction, so
     * subclasses get the same value from either.
     */
    protected String getMediaExtra() {
        return sid;
    }

    protected String getCustomData() {
        return sid;
    }

    protected String getSourceName() {
        return source.getSourceType();
    }

    protected String getPositionName() {
        return positionConfigItem.positionId;
    }
}
