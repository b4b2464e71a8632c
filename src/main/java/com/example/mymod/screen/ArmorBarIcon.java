/*
 * Loads a PNG from the mod's assets and registers it as a texture, while getId does this lazily
 * for the armor bar icon and caches the resulting id.
 */
package com.example.mymod.screen;

import java.io.InputStream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmorBarIcon {
    private static final Logger LOGGER = LoggerFactory.getLogger("mymod");
    private static class_2960 registeredId = null;
    private static boolean attempted = false;

    public static class_2960 getId() {
        // The attempted flag makes loading run at most once, so after a failure getId keeps
        // returning null without retrying or logging again.
        if (!attempted) {
            attempted = true;
            load();
        }
        return registeredId;
    }

    private static void load() {
        registeredId = register("textures/armor_full.png", "armor_bar_icon");
    }

    /**
     * Loads assets/mymod/path and registers it as a texture under mymod:name. Returns that id, or
     * null when loading failed.
     */
    public static class_2960 register(String path, String name) {
        try {
            class_2960 resId = class_2960.method_60655("mymod", path);
            // try-with-resources closes the stream whether reading succeeds or throws; any
            // exception, including a missing file, is logged and turned into a null result.
            try (InputStream inputStream = class_310.method_1551().method_1478().open(resId)) {
                class_1011 image = class_1011.method_4309(inputStream);
                class_2960 id = class_2960.method_60655("mymod", name);
                class_310.method_1551().method_1531().method_4616(id,
                    new class_1043(id::toString, image));
                LOGGER.info("Loaded {}", name);
                return id;
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load {}", name, e);
            return null;
        }
    }
}
