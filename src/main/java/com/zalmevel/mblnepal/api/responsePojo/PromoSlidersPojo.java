/*
 * Holds the banner reply: status strings plus a list of banners, each with an image address, a
 * target and a text flag saying how to read the target.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Promotion banners for the side menu. The reply is cached as JSON in bannersCustomer /
 * bannersMerchant and read back with this class.
 */
public class PromoSlidersPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance; check for null and for size 0 before showing any banner.
     */
    public List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTokenStatus() {
        return TokenStatus;
    }

    public void setTokenStatus(String TokenStatus) {
        this.TokenStatus = TokenStatus;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner: its image, and either an app screen name or an external URL (isExternalURL
     * "true").
     */
    public static class DataBean {

        public String sliderURL;
        /**
         * One field serves two meanings, and only isExternalURL below decides which applies, so
         * the two must always be read together.
         */
        public String appViewNameOrExternalURL;
        /**
         * Text, not a boolean: Boolean.parseBoolean accepts "true" in any letter case while
         * equals("true") rejects "TRUE"; null or any other text means the target is read as an app
         * screen name.
         */
        public String isExternalURL;

        public String getSliderURL() {
            return sliderURL;
        }

        public void setSliderURL(String sliderURL) {
            this.sliderURL = sliderURL;
        }

        public String getAppViewNameOrExternalURL() {
            return appViewNameOrExternalURL;
        }

        public void setAppViewNameOrExternalURL(String appViewNameOrExternalURL) {
            this.appViewNameOrExternalURL = appViewNameOrExternalURL;
        }

        public String getIsExternalURL() {
            return isExternalURL;
        }

        public void setIsExternalURL(String isExternalURL) {
            this.isExternalURL = isExternalURL;
        }
    }
}
