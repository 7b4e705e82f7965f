/*
 * Plain holder for one advert item: an image, a redirect target and a flag saying whether a tap
 * should redirect. It also holds an item id and a field with either an in-app view name or an
 * external address. Only the constructor and the setters fill it.
 */
package com.zalmevel.mblnepal.model;

public class AdsModel {

    public String itemImage;
    public String redirectUrl;
    public String appViewNameOrExternalURL;
    /**
     * The false default never shows, since the only constructor always overwrites it.
     */
    public boolean shouldRedirect = false;

    public AdsModel(String itemImage, String redirectUrl, boolean shouldRedirect, int itemId, String appViewNameOrExternalURL) {
        this.itemImage = itemImage;
        this.itemId = itemId;
        this.redirectUrl = redirectUrl;
        this.shouldRedirect = shouldRedirect;
        this.appViewNameOrExternalURL = appViewNameOrExternalURL;
    }

    public String getAppViewNameOrExternalURL() {
        return appViewNameOrExternalURL;
    }

    public void setAppViewNameOrExternalURL(String appViewNameOrExternalURL) {
        this.appViewNameOrExternalURL = appViewNameOrExternalURL;
    }

    /**
     * Declared after the constructor but assigned by it like every other field.
     */
    public int itemId;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isShouldRedirect() {
        return shouldRedirect;
    }

    public void setShouldRedirect(boolean shouldRedirect) {
        this.shouldRedirect = shouldRedirect;
    }
}
