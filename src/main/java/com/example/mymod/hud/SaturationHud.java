/*
 * Draws a row of saturation icons near the bottom of the screen from a texture the mod loads
 * itself, but only when enabled, when a player exists and when field_1755 is null. The texture is
 * loaded once, on the first frame that gets that far; if loading fails, modIconsId stays null and
 * nothing is drawn afterward.
 */
package com.example.mymod.hud;

import com.example.mymod.config.ModConfig;

import java.io.InputStream;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaturationHud {

    private static final Logger LOGGER = LoggerFactory.getLogger("mymod");
    private static final int ICON_SIZE = 9;

    private static class_2960 modIconsId = null;
    private static boolean attempted = false;

    public static void render(class_332 g) {
        ModConfig config = ModConfig.get();
        if (!config.isSaturationEnabled()) return;

        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        if (mc.field_1755 != null) return;

        if (!attempted) {
            attempted = true;
            loadTexture();
        }
        if (modIconsId == null) return;

        float saturation = player.method_7344().method_7589();
        int scaledWidth = g.method_51421();
        int scaledHeight = g.method_51443();
        int top = scaledHeight - 39;

        // Saturation is clamped to 0 to 20, and each icon stands for 2 points rounded up: 7.3
        // gives ceil(3.65) = 4 icons.
        float modifiedSaturation = Math.max(0.0f, Math.min(saturation, 20.0f));
        int endSaturationBar = (int) Math.ceil(modifiedSaturation / 2.0);

        for (int i = 0; i < endSaturationBar; ++i) {
            // Icons run right to left from the center plus 82, 8 pixels apart, 39 pixels above the
            // bottom edge.
            int x = scaledWidth / 2 + 82 - i * 8;
            float effectiveSaturationOfBar = modifiedSaturation / 2.0f - i;

            float u;
            // What is left of saturation for this icon picks one of four 9-pixel columns in a
            // 256-pixel texture: in the 7.3 example icon 3 has 0.65 left, which gives u 18.
            if (effectiveSaturationOfBar >= 1) {
                u = 27.0f;
            } else if (effectiveSaturationOfBar > 0.5f) {
                u = 18.0f;
            } else if (effectiveSaturationOfBar > 0.25f) {
                u = 9.0f;
            } else {
                u = 0.0f;
            }

            float texSize = 256.0f;
            g.method_70845(modIconsId, x, top,
                x + ICON_SIZE, top + ICON_SIZE,
                u / texSize, (u + ICON_SIZE) / texSize,
                0.0f, ICON_SIZE / texSize);
        }
    }

    private static void loadTexture() {
        try {
            class_2960 resId = class_2960.method_60655("mymod", "textures/saturation_icons.png");
            // try-with-resources closes the stream, and any exception is logged while modIconsId
            // stays null.
            try (InputStream is = class_310.method_1551().method_1478().open(resId)) {
                class_1011 image = class_1011.method_4309(is);
                class_2960 id = class_2960.method_60655("mymod", "saturation_icons");
                class_310.method_1551().method_1531().method_4616(id,
                    new class_1043(id::toString, image));
                modIconsId = id;
                LOGGER.info("Loaded saturation icons texture");
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load saturation icons texture", e);
        }
    }
}
