/*
 * One dictionary entry as Gson reads it, with textKey and textValue taken from the JSON names
 * "TextKey" and "TextValue". TextId carries no annotation, so Gson matches it only to a field
 * named exactly TextId.
 */
package com.zalmevel.mblnepal.model;

import com.google.gson.annotations.SerializedName;

public class LanguageModel {

    public  String TextId;
    @SerializedName("TextKey")
    public String textKey;
    @SerializedName("TextValue")
    public String textValue;

    public String getTextKey() {
        return textKey;
    }

    public void setTextKey(String textKey) {
        this.textKey = textKey;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public String getTextId() {
        return TextId;
    }

    public void setTextId(String textKey) {
        this.TextId = textKey;
    }


}
