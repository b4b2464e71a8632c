/*
 * Fixed set of pack categories, each pairing a lookup key with a display label; fromKey maps
 * stored keys back to a constant, and next cycles through the constants in declaration order.
 */
package com.example.mymod.data;

public enum PackCategory {
    TEXTURES("textures", "Texture Packs"),
    OVERLAYS("overlays", "Overlays"),
    OTHER("other", "Other");

    private final String key;
    private final String displayName;

    PackCategory(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Any key that matches no constant, including null, falls back to OTHER.
     */
    public static PackCategory fromKey(String key) {
        for (PackCategory cat : values()) {
            if (cat.key.equals(key)) {
                return cat;
            }
        }
        return OTHER;
    }

    public PackCategory next() {
        // Wraps around at the end: OTHER has ordinal 2, so (2 + 1) % 3 = 0 gives TEXTURES.
        PackCategory[] values = values();
        return values[(ordinal() + 1) % values.length];
    }
}
