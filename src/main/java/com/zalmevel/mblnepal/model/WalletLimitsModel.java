/*
 * Pairs a limit's label with its used and maximum amounts, all kept as strings, so nothing here
 * parses, adds or compares them.
 */
package com.zalmevel.mblnepal.model;

public class WalletLimitsModel {
    public String name;
    public String used;
    public String max;

    /**
     * This is the only constructor, so an instance cannot be created without passing all three
     * values.
     */
    public WalletLimitsModel(String name, String used, String max) {
        this.name = name;
        this.used = used;
        this.max = max;
    }

    public String getMax() {
        return max;
    }

    public String getName() {
        return name;
    }

    public String getUsed() {
        return used;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
