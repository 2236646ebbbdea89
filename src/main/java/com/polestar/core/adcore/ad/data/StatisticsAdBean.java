/*
 * A write-mostly record that loaders fill while loading and showing, and only sdkAdInfo can be
 * read back. Both BaseAdLoader.load and BiddingAdLoader.load set the source type from the resolved
 * AdSourceType before loading starts. BaseAdLoader.collectAdInfo fills the SDK info after each
 * show.
 */
package com.polestar.core.adcore.ad.data;

/**
 * What a loader learns about the ad it shows, for statistics.
 */
public class StatisticsAdBean {
    private String adSourceType;
    private String adAppName;
    private String adAppDeveloperName;
    private String adAppPackageName;
    private String adDesc;
    private String adTitle;
    private String csjRequestId;
    private String placementRequestId;
    /**
     * BaseAdLoader.collectAdInfo sets this only when extractAdInfo throws and the loader has an ad
     * object; it then holds that object's runtime class name.
     */
    private String adReflectionAbnormalClassName;
    /**
     * Holds whatever extractAdInfo returned, which is null when a loader does not override it; if
     * extraction throws, the earlier value stays.
     */
    private Object sdkAdInfo;

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public void setAdReflectionAbnormalClassName(String className) {
        this.adReflectionAbnormalClassName = className;
    }

    public void setSdkAdInfo(Object sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public Object getSdkAdInfo() {
        return sdkAdInfo;
    }
}
