/*
 * Recolours rows 3 and 4 of the overlay image to the configured hit colour, at the head of
 * method_76037. The four last-colour fields cache the last written RGBA, so the image is rewritten
 * and method_4524 is called only when the config colour changes. A value of -1 in them means no
 * custom colour is applied. When the feature is switched off after use, resetOverlay writes red at
 * alpha 77 back and clears the cache.
 */
package com.example.mymod.mixin;

import com.example.mymod.config.ModConfig;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_4608;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4608.class)
public abstract class OverlayTextureMixin {

    @Shadow @Final private class_1043 field_21013;

    /**
     * All four fields are set and cleared together, so checking only mymod_lastR for -1 is enough
     * to tell whether a custom colour is applied.
     */
    @Unique
    private int mymod_lastR = -1;
    @Unique
    private int mymod_lastG = -1;
    @Unique
    private int mymod_lastB = -1;
    @Unique
    private int mymod_lastA = -1;

    @Inject(method = "method_76037", at = @At("HEAD"))
    private void updateHitColour(CallbackInfoReturnable<GpuTextureView> cir) {
        ModConfig config = ModConfig.get();

        if (!config.isHitColourEnabled()) {
            // Restore vanilla red if just disabled
            if (mymod_lastR != -1) {
                resetOverlay();
            }
            return;
        }

        int r = config.getHitColourR();
        int g = config.getHitColourG();
        int b = config.getHitColourB();
        int a = config.getHitColourAlpha();

        if (r == mymod_lastR && g == mymod_lastG && b == mymod_lastB && a == mymod_lastA) {
            return;
        }

        class_1011 image = field_21013.method_4525();
        // A null image returns before the cache is updated, so the next call tries again.
        if (image == null) return;

        int color = hitColourToOverlayARGB(r, g, b, a);
        
        // Rows 3 and 4 of the overlay image hold the hit colour
        int width = image.method_4307();
        int entityY = 3;
        int armorY = 4;

        for (int x = 0; x < width; x++) {
            image.method_61941(x, entityY, color);
            image.method_61941(x, armorY, color);
        }
        
        field_21013.method_4524();

        // The cache is updated only after the rows are written and method_4524 is called, so an
        // early return never records a colour that was not applied.
        mymod_lastR = r;
        mymod_lastG = g;
        mymod_lastB = b;
        mymod_lastA = a;
    }

    @Unique
    private void resetOverlay() {
        class_1011 image = field_21013.method_4525();
        if (image == null) return;
        
        int width = image.method_4307();
        // Red with alpha 77 packs to 0x4DFF0000, and the alpha inversion turns it into 0xB2FF0000.
        int vanillaColor = hitColourToOverlayARGB(255, 0, 0, 77);

        int entityY = 3;
        int armorY = 4;

        for (int x = 0; x < width; x++) {
            image.method_61941(x, entityY, vanillaColor);
            image.method_61941(x, armorY, vanillaColor);
        }
        field_21013.method_4524();
        mymod_lastR = -1;
        mymod_lastG = -1;
        mymod_lastB = -1;
        mymod_lastA = -1;
    }

    @Unique
    private static int hitColourToOverlayARGB(int r, int g, int b, int alpha) {
        // Each channel must be within 0–255, or it spills into the neighbouring byte. The XOR then
        // flips the alpha byte, e.g. alpha 77 is stored as 178.
        int argb = (alpha << 24) | (r << 16) | (g << 8) | b;
        // The overlay stores alpha inverted
        return argb ^ 0xFF000000;
    }
}
