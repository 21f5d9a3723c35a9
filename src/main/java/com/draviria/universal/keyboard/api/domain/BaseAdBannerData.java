package com.draviria.universal.keyboard.api.domain;

import common.support.model.AdListData;

/**
 * A banner item, which the banner adapters show either as the server's picture or as an own ad.
 */
public abstract class BaseAdBannerData {
    /**
     * Both default to false and null; this class has only getters.
     */
    private boolean isAd;
    private AdListData adData;

    public boolean isAd() {
        return isAd;
    }

    public AdListData getAdData() {
        return adData;
    }
}
