/*
 * Describes one form field built at runtime: view type, keyboard kind, current value, field name,
 * input format, an amount range, a selected spinner position and, for spinner fields, a list of
 * options. It is Parcelable so it can travel in bundles. writeToParcel and the Parcel constructor
 * move the same eight values in the same order. The option list is not parcelled, so an instance
 * read back from a parcel starts with an empty fieldValueBean.
 */
package com.zalmevel.mblnepal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;

import java.util.ArrayList;
import java.util.List;

public class DynamicViewsModel implements Parcelable {

    public String typeName;
    public String keyboard;
    public String value;
    public String fieldName;
    public String inputFormat;


    /*** for spinner type views **/
    public List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> fieldValueBean = new ArrayList<>();

    /**
     * Inserts an option with the given name and an empty value at index 0 and shifts the rest
     * down, so an option that was at index 0 moves to 1; each call adds another such entry.
     */
    public void addHintToSpinner(String hint) {
        UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean fieldValueBean1 = new UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean();
        fieldValueBean1.setName(hint);
        fieldValueBean1.setValue("");
        fieldValueBean.add(0, fieldValueBean1);
    }





    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Both start at -1 and stay there until a setter or the parcel constructor changes them.
     */
    public int minAmount = -1, maxAmount = -1;
    public int selectedSpinnerPosition;


    public DynamicViewsModel() {

    }

    /**
     * Reads exactly in writeToParcel's order (five strings, then min, max and selected position);
     * changing one side alone shifts every later value.
     */
    public DynamicViewsModel(Parcel in) {
        typeName = in.readString();
        keyboard = in.readString();
        value = in.readString();
        fieldName = in.readString();
        inputFormat = in.readString();
        minAmount = in.readInt();
        maxAmount = in.readInt();
        selectedSpinnerPosition = in.readInt();
    }

    public static final Creator<DynamicViewsModel> CREATOR = new Creator<DynamicViewsModel>() {
        @Override
        public DynamicViewsModel createFromParcel(Parcel in) {
            return new DynamicViewsModel(in);
        }

        @Override
        public DynamicViewsModel[] newArray(int size) {
            return new DynamicViewsModel[size];
        }
    };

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> getFieldValueBean() {
        return fieldValueBean;
    }

    /**
     * Keeps the passed list itself, so later addHintToSpinner calls also change the caller's list.
     */
    public void setFieldValueBean(List<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> fieldValueBean) {
        this.fieldValueBean = fieldValueBean;
    }




    public String getInputFormat() {
        return inputFormat;
    }

    public void setInputFormat(String inputFormat) {
        this.inputFormat = inputFormat;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getSelectedSpinnerPosition() {
        return selectedSpinnerPosition;
    }

    public void setSelectedSpinnerPosition(int selectedSpinnerPosition) {
        this.selectedSpinnerPosition = selectedSpinnerPosition;
    }


    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, hence 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(keyboard);
        dest.writeString(value);
        dest.writeString(fieldName);
        dest.writeString(inputFormat);
        dest.writeInt(minAmount);
        dest.writeInt(maxAmount);
        dest.writeInt(selectedSpinnerPosition);
    }
}
