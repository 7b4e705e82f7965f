/*
 * Holds a tab's label and a single icon value, with a selected flag that starts false and is set
 * only through setSelected; unlike InnerTabItemModel it has no id or second icon.
 */
package com.zalmevel.mblnepal.model;

public class TabItemModel {

    public String tabName;
    public boolean isSelected = false;
    public int tabIcon;


    public TabItemModel(String tabName, int tabIcon) {
        this.tabName = tabName;
        this.tabIcon = tabIcon;
    }

    public int getTabIcon() {
        return tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTabIcon(int tabIcon) {
        this.tabIcon = tabIcon;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
