package com.example.mymod.data;

/**
 * One assigned resource pack as config.json stores it: its id in resourcepacks/, the name shown,
 * its category, whether it is enabled and its place in the load order.
 */
public class PackInfo {
    private String packId;
    private String displayName;
    private PackCategory category;
    private boolean enabled;
    private int order;

    public PackInfo(String packId, String displayName, PackCategory category, boolean enabled, int order) {
        this.packId = packId;
        this.displayName = displayName;
        this.category = category;
        this.enabled = enabled;
        this.order = order;
    }

    public String getPackId() { return packId; }
    public String getDisplayName() { return displayName; }
    public PackCategory getCategory() { return category; }
    public boolean isEnabled() { return enabled; }
    public int getOrder() { return order; }
    public void setCategory(PackCategory category) { this.category = category; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setOrder(int order) { this.order = order; }
}
