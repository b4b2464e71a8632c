package com.example.mymod;

import com.example.mymod.screen.ArmorBarIcon;

import net.minecraft.class_2960;

public class WatermarkIcon {
    private static class_2960 registeredId = null;
    private static boolean attempted = false;

    /**
     * Loads the mod icon on the first call only; a failed load is not retried and this keeps
     * returning null.
     */
    public static class_2960 getId() {
        if (!attempted) {
            attempted = true;
            registeredId = ArmorBarIcon.register("icon.png", "watermark_icon");
        }
        return registeredId;
    }
}
