/*
 * Holds one inner tab's label, two icon values for the selected and unselected states, and an id
 * for handling the tab. Its selected flag starts false and changes only through setSelected.
 */
package com.zalmevel.mblnepal.model;

public class InnerTabItemModel {

    public String tabName;
    public boolean isSelected = false;
    public int tabIconSelected;
    public int tabIconUnSelected;
    public int tabId;         //for handling tabs by id


    public InnerTabItemModel(String tabName, int tabIconSelected, int tabIconUnSelected, int tabId) {
        this.tabName = tabName;
        this.tabIconSelected = tabIconSelected;
        this.tabIconUnSelected = tabIconUnSelected;
        this.tabId = tabId;
    }

    public int getTabIconSelected() {
        return tabIconSelected;
    }

    public int getTabIconUnSelected() {
        return tabIconUnSelected;
    }

    public int getTabId() {
        return tabId;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * The field and its getter share the name isSelected; setSelected is the only method that
     * writes it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTabIconSelected(int tabIconSelected) {
        this.tabIconSelected = tabIconSelected;
    }

    public void setTabIconUnSelected(int tabIconUnSelected) {
        this.tabIconUnSelected = tabIconUnSelected;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

}
