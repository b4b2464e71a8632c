package com.example.mymod.data;

import java.util.List;

/**
 * A saved pack set: the enabled pack ids in load order, and every assigned pack as
 * "categoryKey:packId".
 */
public class Profile {
    private final String name;
    private List<String> enabledPackIds;
    private List<String> categoryOrder;

    public Profile(String name, List<String> enabledPackIds, List<String> categoryOrder) {
        this.name = name;
        this.enabledPackIds = enabledPackIds;
        this.categoryOrder = categoryOrder;
    }

    public String getName() { return name; }
    public List<String> getEnabledPackIds() { return enabledPackIds; }
    public List<String> getCategoryOrder() { return categoryOrder; }
    public void setEnabledPackIds(List<String> enabledPackIds) { this.enabledPackIds = enabledPackIds; }
    public void setCategoryOrder(List<String> categoryOrder) { this.categoryOrder = categoryOrder; }
}
