package com.zalmevel.mblnepal.model;

/**
 * One row of LMTBottomSheetListSelector: the text shown, the index of the item it stands for and
 * an optional value.
 */
public class LMTBottomSheetSelectorModel {

    public String name;
    public int position;
    public String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
