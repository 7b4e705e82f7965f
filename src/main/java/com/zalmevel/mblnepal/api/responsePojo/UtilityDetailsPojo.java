/*
 * Carries the reply to a bill lookup: the standard status and token strings plus one DataBean that
 * gathers everything a payment screen may need. DataBean mixes plain numbers with six lists, each
 * typed by its own nested bean. additionalFields reuses the biller option type from
 * UtilityBillersListPojo, so both kinds of form field share one option class. A JSON mapping fills
 * the public fields by name and keeps the server's snake_case keys. No method here computes or
 * checks anything, so unset numbers read as 0 and unset strings and lists as null.
 */
package com.zalmevel.mblnepal.api.responsePojo;

import java.util.List;

/**
 * Bill details looked up for a utility payment: amounts, due bills, renew, package and plan
 * options, extra information and additional input fields.
 */
public class UtilityDetailsPojo {

    public String success;
    public String message;
    public String TokenStatus;
    public String AccessToken;
    /**
     * Null until set, so getData must be checked before any bill field is read.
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
     * The looked-up bill. serviceId is sent as text with the payment and can be replaced by the
     * service-charge reply.
     */
    public static class DataBean {

        /**
         * Reads 0 when absent; for a value of 42 the text sent is "42", and a later setServiceId
         * call replaces the value before the payment goes out.
         */
        public int serviceId;
        public String customerName;
        /**
         * Both amounts are doubles that read 0.0 when absent and can hold binary fractions, so
         * format them before showing them and avoid exact equality tests.
         */
        public double totalDueAmount;
        public double amountToPay;
        /**
         * The allowed amounts arrive as strings, for example ["500","1000"], and must be parsed
         * before any arithmetic.
         */
        public List<String> paymentAllowedAmount;
        /**
         * Lines of extra information are kept as plain strings in the order received.
         */
        public List<String> additionalData;
        /**
         * due_bills keeps the server's snake_case key; renaming the field would change the key it
         * is filled from.
         */
        public List<DueBillsBean> due_bills;
        /**
         * Each of these lists may be null on its own, so a bill can carry any mix of renew,
         * package and plan options, and each one needs its own null check.
         */
        public List<RenewOptionsBean> renewOptions;
        public List<PackageOrOfferOption> packageOrOfferOption;
        public List<PlanOptions> planOptions;
        /**
         * Its entries use the biller option class for their spinner values, not the package option
         * class of UtilityOffersPojo.
         */
        public List<AdditionalFieldsBean> additionalFields;

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public double getTotalDueAmount() {
            return totalDueAmount;
        }

        public void setTotalDueAmount(double totalDueAmount) {
            this.totalDueAmount = totalDueAmount;
        }

        public double getAmountToPay() {
            return amountToPay;
        }

        public void setAmountToPay(double amountToPay) {
            this.amountToPay = amountToPay;
        }

        public List<String> getPaymentAllowedAmount() {
            return paymentAllowedAmount;
        }

        public void setPaymentAllowedAmount(List<String> paymentAllowedAmount) {
            this.paymentAllowedAmount = paymentAllowedAmount;
        }

        public List<String> getAdditionalData() {
            return additionalData;
        }

        public void setAdditionalData(List<String> additionalData) {
            this.additionalData = additionalData;
        }

        public List<DueBillsBean> getDue_bills() {
            return due_bills;
        }

        public void setDue_bills(List<DueBillsBean> due_bills) {
            this.due_bills = due_bills;
        }

        public List<RenewOptionsBean> getRenewOptions() {
            return renewOptions;
        }

        public void setRenewOptions(List<RenewOptionsBean> renewOptions) {
            this.renewOptions = renewOptions;
        }

        public List<PackageOrOfferOption> getPackageOrOfferOption() {
            return packageOrOfferOption;
        }

        public void setPackageOrOfferOption(List<PackageOrOfferOption> packageOrOfferOption) {
            this.packageOrOfferOption = packageOrOfferOption;
        }

        public List<PlanOptions> getPlanOptions() {
            return planOptions;
        }

        public void setPlanOptions(List<PlanOptions> planOptions) {
            this.planOptions = planOptions;
        }

        public List<AdditionalFieldsBean> getAdditionalFields() {
            return additionalFields;
        }

        public void setAdditionalFields(List<AdditionalFieldsBean> additionalFields) {
            this.additionalFields = additionalFields;
        }

        /**
         * One due bill. bill_amount is formatted as text; days is a number of days.
         */
        public static class DueBillsBean {

            /**
             * bill_date and due_bill_of are kept as text, so no date parsing happens here.
             */
            public String bill_date;
            public String due_bill_of;
            public String status;
            /**
             * Reads 0 when absent, which cannot be told apart from a real value of 0.
             */
            public int days;
            /**
             * bill_amount is text while payable_amount is a number, so sums should use
             * payable_amount rather than parse the formatted string.
             */
            public String bill_amount;
            public double payable_amount;

            public String getBill_date() {
                return bill_date;
            }

            public void setBill_date(String bill_date) {
                this.bill_date = bill_date;
            }

            public String getDue_bill_of() {
                return due_bill_of;
            }

            public void setDue_bill_of(String due_bill_of) {
                this.due_bill_of = due_bill_of;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getBill_amount() {
                return bill_amount;
            }

            public void setBill_amount(String bill_amount) {
                this.bill_amount = bill_amount;
            }

            public double getPayable_amount() {
                return payable_amount;
            }

            public void setPayable_amount(double payable_amount) {
                this.payable_amount = payable_amount;
            }
        }

        /**
         * One renew option; plan_category_id is sent as planCategoryId.
         */
        public static class RenewOptionsBean {

            public String plan_name;
            /**
             * rate and plan_category_id are both text; rate must be parsed before it is used in
             * any sum.
             */
            public String rate;
            public String plan_category_id;

            public String getPlan_name() {
                return plan_name;
            }

            public void setPlan_name(String plan_name) {
                this.plan_name = plan_name;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getPlan_category_id() {
                return plan_category_id;
            }

            public void setPlan_category_id(String plan_category_id) {
                this.plan_category_id = plan_category_id;
            }
        }

        /**
         * One package or offer; product_code is sent as productCode and amount as the amount. The
         * prodcut_type key keeps the server's spelling.
         */
        public static class PackageOrOfferOption {

            public String product_name;
            public String prodcut_type;
            /**
             * validity is an int and reads 0 when absent.
             */
            public int validity;
            public String description;
            /**
             * Text that goes out as the payment amount, so a value such as "299" passes through
             * unchanged, with no parsing.
             */
            public String amount;
            public String product_code;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProdcut_type() {
                return prodcut_type;
            }

            public void setProdcut_type(String prodcut_type) {
                this.prodcut_type = prodcut_type;
            }

            public int getValidity() {
                return validity;
            }

            public void setValidity(int validity) {
                this.validity = validity;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getProduct_code() {
                return product_code;
            }

            public void setProduct_code(String product_code) {
                this.product_code = product_code;
            }
        }

        /**
         * One plan; packageX is sent as packageId, planCode only when it is not empty.
         */
        public static class PlanOptions {

            public String packageX;
            /**
             * duration and amount are both text; nothing here relates them to each other or to the
             * bill amounts.
             */
            public String duration;
            public String amount;
            public String planCode;

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPlanCode() {
                return planCode;
            }

            public void setPlanCode(String planCode) {
                this.planCode = planCode;
            }
        }

        /**
         * One additional input field. A non-null fieldValue makes it a spinner whose options are
         * the biller option type.
         */
        public static class AdditionalFieldsBean {

            public String fieldName;
            public String placeHolder;
            public String inputFormat;
            /**
             * Fully qualified because the option class belongs to the biller list reply; each
             * option pairs a shown name with a sent value.
             */
            public List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> fieldValue;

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

            /**
             * Returns the stored list itself, so edits made through it change this field.
             */
            public List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> getFieldValue() {
                return fieldValue;
            }

            public void setFieldValue(List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> fieldValue) {
                this.fieldValue = fieldValue;
            }
        }
    }
}
