/*
 * Carries the reply that lists offers or packages for a biller: the standard status and token
 * strings plus a DataBean whose only content is a list of additional input fields. Unlike the bill
 * lookup fields, each option here is a package with an id, a name and a day count rather than a
 * name and value pair, so this class has its own FieldValueBean. A JSON mapping fills the public
 * fields by name, and nothing here checks or computes values.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Offers or packages of a utility biller, given as additional input fields whose options are
 * packages.
 */
public class UtilityOffersPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until set, so callers must check it before reading additionalFields.
     */
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The offer fields.
     */
    public static class DataBean {

        /**
         * Can be null or empty even when data is present, so both cases need a check before the
         * spinner is built.
         */
        public List<AdditionalFieldsBean> additionalFields;

        public List<AdditionalFieldsBean> getAdditionalFields() {
            return additionalFields;
        }

        public void setAdditionalFields(List<AdditionalFieldsBean> additionalFields) {
            this.additionalFields = additionalFields;
        }

        /**
         * One offer field. A non-null fieldValue makes it a spinner of packages.
         */
        public static class AdditionalFieldsBean {

            public String fieldName;
            public String placeHolder;
            public String inputFormat;
            /**
             * An empty but non-null list still counts as non-null for the spinner rule, and then
             * yields a spinner with no packages.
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
             * One package: its name is shown, its id is sent as packageId and number_of_days as
             * noOfDays.
             */
            public static class FieldValueBean {

                /**
                 * package_id and package_name are text and are never converted, so an id such as
                 * "P10" is sent exactly as received.
                 */
                public String package_id;
                public String package_name;
                /**
                 * Reads 0 when absent, so a package whose day count is missing sends 0 as
                 * noOfDays.
                 */
                public int number_of_days;

                public String getPackage_id() {
                    return package_id;
                }

                public void setPackage_id(String package_id) {
                    this.package_id = package_id;
                }

                public String getPackage_name() {
                    return package_name;
                }

                public void setPackage_name(String package_name) {
                    this.package_name = package_name;
                }

                public int getNumber_of_days() {
                    return number_of_days;
                }

                public void setNumber_of_days(int number_of_days) {
                    this.number_of_days = number_of_days;
                }
            }
        }
    }
}
