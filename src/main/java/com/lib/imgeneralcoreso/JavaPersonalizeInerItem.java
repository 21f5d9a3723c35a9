/*
 * Item passed to and returned from ImGeneralCore.InferPersonalizedSort, carrying a name, an
 * integer value, a base URL, an ispure flag and optional ad data; the ad data is reachable both as
 * a public field and through the getter and setter.
 */
package com.lib.imgeneralcoreso;

import common.support.model.AdListData;

public class JavaPersonalizeInerItem {
    public String itemName;
    public int intValue;

    public String baseurl;
    public boolean ispure;
    public AdListData mAdListData;

    public JavaPersonalizeInerItem(String itemName, int intValue) {
        this.itemName = itemName;
        this.intValue = intValue;
    }

    public AdListData getmAdListdata() {
        return mAdListData;
    }

    public void setmAdListdata(AdListData mAdListdata) {
        this.mAdListData = mAdListdata;
    }

    public JavaPersonalizeInerItem(String baseurl, String itemName, int intValue,boolean ispure) {
        this.baseurl = baseurl;
        this.itemName = itemName;
        this.intValue = intValue;
        this.ispure = ispure;
    }
    /**
     * Sets only the ad data; itemName and baseurl stay null, intValue 0 and ispure false.
     */
    public JavaPersonalizeInerItem(AdListData adListData) {
              mAdListData = adListData;
    }
}
