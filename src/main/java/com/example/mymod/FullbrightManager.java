package com.example.mymod;

import net.minecraft.class_310;
import net.minecraft.class_765;

/**
 * Makes a fullbright switch show at once. Neither method writes the gamma option: OptionInstanceMixin
 * reports 1000 while fullbright is on, so rebuilding the lightmap is enough either way.
 */
public class FullbrightManager {

    /** Rebuilds the lightmap now; LightTextureMixin marks it dirty while fullbright is on. */
    public static void apply() {
        lightmap().method_3313(1.0f);
    }

    /** Marks the lightmap dirty and rebuilds it now from the player's own gamma. */
    public static void restore() {
        class_765 lightmap = lightmap();
        lightmap.method_3314();
        lightmap.method_3313(1.0f);
    }

    private static class_765 lightmap() {
        return class_310.method_1551().field_1773.method_22974();
    }
}
