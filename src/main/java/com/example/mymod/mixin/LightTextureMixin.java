/*
 * Hooks the head of method_3313. While fullbright is enabled it sets the shadowed field_4135 flag
 * to true before the original body runs; with fullbright off, the flag is left to the original
 * code.
 */
package com.example.mymod.mixin;

import com.example.mymod.config.ModConfig;

import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Forces the lightmap texture to rebuild on every update when fullbright is enabled.
 */
@Mixin(class_765.class)
public class LightTextureMixin {

    @Shadow
    private boolean field_4135;

    @Inject(method = "method_3313", at = @At("HEAD"))
    private void forceFullbrightUpdate(float partialTick, CallbackInfo ci) {
        if (ModConfig.get().isFullbrightEnabled()) {
            // The config is read on each call, so turning fullbright on takes effect at the next
            // update.
            field_4135 = true;
        }
    }
}
