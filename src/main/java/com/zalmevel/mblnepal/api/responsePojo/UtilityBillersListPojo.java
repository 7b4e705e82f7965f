/*
 * Carries a reply listing the billers of one provider, nested three levels deep: each DataBean
 * biller holds its FieldsBean inputs, and each input may hold FieldValueBean options. A JSON
 * mapping fills the public fields by name. The getters and setters only read and write those
 * fields, and each list getter hands back the stored list itself. Nothing is validated, so a
 * missing key leaves its String or List field null and its boolean false.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * The billers (apps) of a utility service provider, each with the input fields its payment form
 * needs.
 */
public class UtilityBillersListPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Callers must test for both null and empty before iterating, since either can come through
     * unchanged.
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
     * One biller. supportedAmount holds either a list of amounts or a minimum and a maximum, as
     * told by supportedAmountRangeOrList ("list" or a range).
     */
    public static class DataBean {

        /**
         * The biller id is kept as text; it is not parsed or checked here.
         */
        public String appId;
        public String appName;
        public String iconURL;
        /**
         * A List keeps the order in which the inputs arrived, so the form can lay them out in that
         * order.
         */
        public List<FieldsBean> fields;
        /**
         * Both flags read false when never set, because a Java boolean field starts as false.
         */
        public boolean isGetDetailsRequired;
        public boolean isAnyOffers;
        public String supportedAmountRangeOrList;
        /**
         * With "list", a value such as ["100","200","500"] offers three fixed amounts; with a
         * range, two entries such as ["10","5000"] give a minimum of 10 and a maximum of 5000.
         * Either way the amounts are strings and must be parsed before comparing.
         */
        public List<String> supportedAmount;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getIconURL() {
            return iconURL;
        }

        public void setIconURL(String iconURL) {
            this.iconURL = iconURL;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        /**
         * The isIs prefix comes from the bean rule of adding "is" to a boolean field whose own
         * name already starts with "is"; the JSON keys match the field names, not these method
         * names.
         */
        public boolean isIsGetDetailsRequired() {
            return isGetDetailsRequired;
        }

        public void setIsGetDetailsRequired(boolean isGetDetailsRequired) {
            this.isGetDetailsRequired = isGetDetailsRequired;
        }

        public boolean isIsAnyOffers() {
            return isAnyOffers;
        }

        public void setIsAnyOffers(boolean isAnyOffers) {
            this.isAnyOffers = isAnyOffers;
        }

        public String getSupportedAmountRangeOrList() {
            return supportedAmountRangeOrList;
        }

        public void setSupportedAmountRangeOrList(String supportedAmountRangeOrList) {
            this.supportedAmountRangeOrList = supportedAmountRangeOrList;
        }

        public List<String> getSupportedAmount() {
            return supportedAmount;
        }

        public void setSupportedAmount(List<String> supportedAmount) {
            this.supportedAmount = supportedAmount;
        }

        /**
         * One input field of the biller form. A non-null fieldValue makes it a spinner of those
         * options.
         */
        public static class FieldsBean {

            /**
             * All three are plain strings with no checks; inputFormat is kept as text rather than
             * an enum, so any new format value passes through unchanged.
             */
            public String fieldName;
            public String placeHolder;
            public String inputFormat;
            /**
             * An empty but non-null list still counts as non-null for the spinner rule.
             */
            public List<FieldValueBean> fieldValue;

            public String getFieldName() {
                return fieldName;
            }

            public void setFieldName(String fieldName) {
                this.fieldName = fieldName;
            }

            public String getPlaceHolder() {
                return placeHolder;
            }

            public void setPlaceHolder(String placeHolder) {
                this.placeHolder = placeHolder;
            }

            public String getInputFormat() {
                return inputFormat;
            }

            public void setInputFormat(String inputFormat) {
                this.inputFormat = inputFormat;
            }

            public List<FieldValueBean> getFieldValue() {
                return fieldValue;
            }

            public void setFieldValue(List<FieldValueBean> fieldValue) {
                this.fieldValue = fieldValue;
            }

            /**
             * One spinner option: the shown name and the value that is sent.
             */
            public static class FieldValueBean {

                /**
                 * The shown name and the sent value can differ, so a choice picked by its shown
                 * text must be mapped back to value before sending.
                 */
                public String name;
                public String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
