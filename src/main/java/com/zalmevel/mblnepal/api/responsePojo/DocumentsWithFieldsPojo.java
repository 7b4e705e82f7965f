/*
 * Holds a reply listing document types, each with its own list of input descriptions, all as
 * public fields with matching getters and setters that add no checks.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * KYC document types and the input fields each one asks for.
 */
public class DocumentsWithFieldsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null on a new instance; check it for null as well as for size 0 before building the document
     * choices.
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
     * One document type; documentID is passed on to the KYC submission.
     */
    public static class DataBean {

        /**
         * A primitive int, so it reads 0 when never set and can never be null; ids above
         * 2147483647 do not fit.
         */
        public int documentID;
        public String documentName;
        /**
         * Null until set, so a document type without this list gives null, not an empty list;
         * check before looping over its inputs.
         */
        public List<FieldsBean> fields;

        public int getDocumentID() {
            return documentID;
        }

        public void setDocumentID(int documentID) {
            this.documentID = documentID;
        }

        public String getDocumentName() {
            return documentName;
        }

        public void setDocumentName(String documentName) {
            this.documentName = documentName;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        /**
         * One input of the document: the field's type name and keyboard kind (Text, Mobile,
         * Amount...).
         */
        public static class FieldsBean {

            public String typeName;
            /**
             * Free text, not an enum; values such as Text, Mobile or Amount are told apart only by
             * exact string comparison, and an unknown value passes through unchanged.
             */
            public String keyboard;

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getKeyboard() {
                return keyboard;
            }

            public void setKeyboard(String keyboard) {
                this.keyboard = keyboard;
            }
        }
    }
}
