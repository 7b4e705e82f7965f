/*
 * Gson shape of the language dictionary response: status texts, a fresh access token, the
 * dictionary version as an Integer and the list of key-value entries.
 */
package com.zalmevel.mblnepal.language;

import com.zalmevel.mblnepal.model.LanguageModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response_lang {

    @SerializedName("success")
    public String success;
    @SerializedName("TokenStatus")
    public String tokenStatus;
    @SerializedName("message")
    public String message;
    @SerializedName("AccessToken")
    public String accessToken;
    /**
     * An Integer rather than an int, so a missing field stays null; the presenter relies on that
     * to fall back to version "1".
     */
    @SerializedName("intLanguageVersionNumber")
    public Integer intLanguageVersionNumber;
    /**
     * Null when the response has no data array, and the presenter then passes that null on to the
     * view unchanged.
     */
    @SerializedName("data")
    public List<LanguageModel> data = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getIntLanguageVersionNumber() {
        return intLanguageVersionNumber;
    }

    public void setIntLanguageVersionNumber(Integer intLanguageVersionNumber) {
        this.intLanguageVersionNumber = intLanguageVersionNumber;
    }

    public List<LanguageModel> getData() {
        return data;
    }

    public void setData(List<LanguageModel> data) {
        this.data = data;
    }

}
